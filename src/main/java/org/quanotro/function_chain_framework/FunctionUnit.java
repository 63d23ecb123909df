package org.quanotro.function_chain_framework;

/**
 * One step of a FunctionChain: it does its work with the chain's context and then calls success
 * or failure on the result, which moves the chain on or stops it.
 */
public interface FunctionUnit<Context> {
    void execute(Context context, FunctionResult result);
}
