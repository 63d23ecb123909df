/*
 * Runs a list of units one after another, and each unit decides through its FunctionResult whether
 * the next one starts. The index field is the shared cursor: executeNext advances it, and a unit's
 * success call re-enters executeNext, so asynchronous units continue the chain from their
 * callback. Reaching the end runs the success finisher, while a failure runs the failure finisher
 * and skips the remaining units. Units must be added with next before execute, and a chain runs
 * only once.
 */
package ru.dalmenix.search2.utils.function_chain_framework;

import java.util.ArrayList;

public class FunctionChain<Context> {
    private final ArrayList<FunctionUnit<Context>> functionUnits = new ArrayList<>();
    private final Context context;
    private FinishFunctionUnit<Context> successFunctionUnit;
    private FinishFunctionUnit<Context> failureFunctionUnit;
    /**
     * -1 means not started. After that it holds the position of the running unit, and it equals
     * the unit count once the chain has finished.
     */
    private int index = -1;

    public FunctionChain(Context context) {
        this.context = context;
    }

    private void executeNext() {
        index++;
        // With three units, indices 0, 1 and 2 run the units and 3 triggers success. An empty
        // chain reports success at once.
        if (index == functionUnits.size()) {
            if (successFunctionUnit != null) {
                successFunctionUnit.execute(context);
            }
            return;
        }
        FunctionUnit<Context> nextFunctionUnit = functionUnits.get(index);
        FunctionResult result = new FunctionResult() {
            @Override
            public void success() {
                executeNext();
            }

            @Override
            public void failure() {
                // No further units run after a failure, and the index stays on the unit that
                // failed.
                if (failureFunctionUnit != null) {
                    failureFunctionUnit.execute(context);
                }
            }
        };
        nextFunctionUnit.execute(context, result);
    }

    public void execute() {
        // A second call throws because index is no longer -1.
        if (index != -1) {
            throw new IllegalStateException("index != -1");
        }
        executeNext();
    }

    public FunctionChain next(FunctionUnit<Context> functionUnit) {
        if (index != -1) {
            throw new IllegalStateException("index != -1");
        }
        functionUnits.add(functionUnit);
        return this;
    }

    public FunctionChain onFailure(FinishFunctionUnit<Context> functionUnit) {
        this.failureFunctionUnit = functionUnit;
        return this;
    }

    public FunctionChain onSuccess(FinishFunctionUnit<Context> functionUnit) {
        this.successFunctionUnit = functionUnit;
        return this;
    }
}
