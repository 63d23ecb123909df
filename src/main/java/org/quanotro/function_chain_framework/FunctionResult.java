package org.quanotro.function_chain_framework;

/**
 * How a FunctionUnit reports its outcome to the chain.
 */
public interface FunctionResult {
    void success();

    void failure();
}
