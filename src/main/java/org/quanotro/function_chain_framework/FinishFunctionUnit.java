package org.quanotro.function_chain_framework;

/**
 * What a FunctionChain runs at its end: after the last unit succeeded, or at the first failure.
 */
public interface FinishFunctionUnit<Context> {
    void execute(Context context);
}
