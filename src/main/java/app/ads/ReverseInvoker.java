package app.ads;

/**
 * Like ForwardInvoker, but the call goes to context.reverseTarget instead of the given receiver.
 */
final class ReverseInvoker extends Invoker {
    protected ReverseInvoker(InvocationTarget target, boolean unwrapArgs) {
        super(target, unwrapArgs);
    }

    @Override
    protected final Object invoke(EvalContext context, String functionName, Object receiver, Object[] params) {
        Object[] unwrappedParams = EvalContext.access$2900(context, receiver, params);
        return this.target.call(functionName, context.reverseTarget, EvalContext.access$3000(context, this.unwrapArgs, unwrappedParams));
    }
}
