package app.ads;

/**
 * Base invoker: the receiver passes through unchanged, and unwrapArgs decides how EvalContext
 * converts the arguments.
 */
class Invoker {
    protected final InvocationTarget target;
    protected final boolean unwrapArgs;

    protected Invoker(InvocationTarget target, boolean unwrapArgs) {
        this.target = target;
        this.unwrapArgs = unwrapArgs;
    }

    protected Object invoke(EvalContext context, String functionName, Object receiver, Object[] params) {
        return this.target.call(functionName, receiver, EvalContext.access$3000(context, unwrapArgs, params));
    }
}
