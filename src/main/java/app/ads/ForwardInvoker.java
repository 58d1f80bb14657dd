package app.ads;

/**
 * Ignores the given receiver and calls the target on context.forwardTarget. The receiver and
 * params are first combined by an EvalContext helper.
 */
final class ForwardInvoker extends Invoker {
    protected ForwardInvoker(InvocationTarget target, boolean unwrapArgs) {
        super(target, unwrapArgs);
    }

    @Override
    protected final Object invoke(EvalContext context, String functionName, Object receiver, Object[] params) {
        Object[] unwrappedParams = EvalContext.access$2900(context, receiver, params);
        return this.target.call(functionName, context.forwardTarget, EvalContext.access$3000(context, this.unwrapArgs, unwrappedParams));
    }
}
