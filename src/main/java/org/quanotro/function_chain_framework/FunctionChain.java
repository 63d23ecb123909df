/*
 * Runs units one after another, each starting only when the previous one reports success. After
 * the last unit, the optional success unit runs; the first failure runs the optional failure unit
 * and stops the chain. index stays -1 until execute, which locks the unit list and allows a single
 * run.
 */
package org.quanotro.function_chain_framework;

import java.util.ArrayList;

public class FunctionChain<Context> {
    private final Context context;
    private final ArrayList<FunctionUnit<Context>> functionUnits = new ArrayList<>();

    private int index = -1;
    private FinishFunctionUnit<Context> successFunctionUnit;
    private FinishFunctionUnit<Context> failureFunctionUnit;

    public FunctionChain(Context context) {
        this.context = context;
    }

    public FunctionChain next(FunctionUnit<Context> functionUnit) {
        if (index != -1) {
            throw new IllegalStateException("index != -1");
        }
        functionUnits.add(functionUnit);
        return this;
    }

    public FunctionChain onSuccess(FinishFunctionUnit<Context> functionUnit) {
        this.successFunctionUnit = functionUnit;
        return this;
    }

    public FunctionChain onFailure(FinishFunctionUnit<Context> functionUnit) {
        this.failureFunctionUnit = functionUnit;
        return this;
    }

    public void execute() {
        if (index != -1) {
            throw new IllegalStateException("index != -1");
        }
        executeNext();
    }

    /**
     * With two units, index goes 0, then 1, then 2 equals the size and the success unit runs; an
     * empty chain goes straight to success. A unit that signals neither outcome leaves the chain
     * stopped there.
     */
    private void executeNext() {
        index++;

        if (index == functionUnits.size()) {
            if (successFunctionUnit != null) {
                successFunctionUnit.execute(context);
            }
            return;
        }
        functionUnits.get(index).execute(context, new FunctionResult() {
            @Override
            public void success() {
                executeNext();
            }

            @Override
            public void failure() {
                if (failureFunctionUnit != null) {
                    failureFunctionUnit.execute(context);
                }
            }
        });
    }
}
