/*
 * Runs a unit's work on an AsyncTask background thread and reports its outcome to the chain's
 * callback on the main thread. Subclasses implement executeAsync, which must call success or
 * failure on the given result before it returns, because the result is read only after it returns.
 */
package ru.dalmenix.search2.utils.function_chain_framework;

import android.os.AsyncTask;

public abstract class AsyncFunctionUnit<Context> implements FunctionUnit<Context> {
    public abstract void executeAsync(Context context, FunctionResult functionResult);

    @Override
    public final void execute(final Context context, final FunctionResult functionResult) {

        new AsyncTask<Void, Void, AsyncFunctionResult>() {
            @Override
            protected AsyncFunctionResult doInBackground(Void[] params) {
                final AsyncFunctionResult asyncFunctionResult = new AsyncFunctionResult();
                AsyncFunctionUnit.this.executeAsync(context, asyncFunctionResult);
                return asyncFunctionResult;
            }

            @Override
            protected void onPostExecute(AsyncFunctionResult result) {
                super.onPostExecute(result);

                // Success wins if both were called. If neither was called, the chain gets no
                // callback and never proceeds.
                if (result.isSuccess) {
                    functionResult.success();
                } else if (result.isFailure) {
                    functionResult.failure();
                }
            }
        }.execute();
    }

    /**
     * Only records which outcome was called, so that the outcome can pass from the background
     * thread to onPostExecute.
     */
    public static class AsyncFunctionResult implements FunctionResult {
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
