/*
 * Runs a chain step's work on an AsyncTask background thread and reports its outcome back on the
 * main thread.
 */
package org.quanotro.function_chain_framework;

import android.os.AsyncTask;

public abstract class AsyncFunctionUnit<Context> implements FunctionUnit<Context> {

    /**
     * The implementation must call success or failure before returning, because the flags are read
     * only after doInBackground returns; calls made later are lost.
     */
    protected abstract void executeAsync(Context context, FunctionResult result);

    @Override
    public final void execute(final Context context, final FunctionResult functionResult) {
        new AsyncTask<Void, Void, AsyncFunctionResult>() {
            @Override
            protected AsyncFunctionResult doInBackground(Void[] params) {
                AsyncFunctionResult result = new AsyncFunctionResult();
                executeAsync(context, result);
                return result;
            }

            @Override
            protected void onPostExecute(AsyncFunctionResult asyncFunctionResult) {
                super.onPostExecute(asyncFunctionResult);
                // Success wins if both flags were set. If neither was set, the caller's result is
                // never signalled and the chain does not continue.
                if (asyncFunctionResult.isSuccess) {
                    functionResult.success();
                } else if (asyncFunctionResult.isFailure) {
                    functionResult.failure();
                }
            }
        }.execute();
    }

    private static class AsyncFunctionResult implements FunctionResult {
        boolean isSuccess;
        boolean isFailure;

        @Override
        public void success() {
            isSuccess = true;
        }

        @Override
        public void failure() {
            isFailure = true;
        }
    }
}
