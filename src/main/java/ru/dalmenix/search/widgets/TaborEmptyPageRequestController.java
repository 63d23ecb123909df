/*
 * Wraps a TaborEmptyPageController and sends commands through the shared CoreTaborClient taken
 * from the service locator, passing itself as the requester. A blocking request wraps the caller's
 * callback, so the empty page's progress frame shows from the moment the request is issued until
 * success or failure. The wrapper then forwards the result to the caller's callback. cancelRequest
 * hands the client the same requester object that request() received.
 */
package ru.dalmenix.search.widgets;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.client.api.TaborError;
import ru.dalmenix.client.commands.TaborCommand;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.adapters.TaborCommandRequester;

public class TaborEmptyPageRequestController implements TaborCommandRequester {
    private final CoreTaborClient taborClient = (CoreTaborClient) ServiceLocator.getService(CoreTaborClient.class);
    private final TaborEmptyPageController emptyPageController;

    public TaborEmptyPageRequestController(CoreActivity activity) {
        emptyPageController = new TaborEmptyPageController(activity);
    }

    protected TaborEmptyPageController emptyPageController() {
        return emptyPageController;
    }

    public void cancelRequest() {
        taborClient.unregisterCallbacks(TaborEmptyPageRequestController.this);
    }

    @Override
    public void requestCommand(TaborCommand command, CoreTaborClient.Callback callback) {
        // The short form is always non-blocking, so no progress is shown.
        requestCommand(command, false, callback);
    }

    @Override
    public void requestCommand(TaborCommand command, boolean block, CoreTaborClient.Callback callback) {
        taborClient.request(this, command,
                block ? new BlockCallback(callback) : callback);
    }

    /**
     * Progress appears in the constructor, which requestCommand runs just before calling request.
     * Both outcomes hide the frame before delegating, so the caller's callback runs with progress
     * already gone.
     */
    private class BlockCallback extends CoreTaborClient.BaseCallback {
        private final CoreTaborClient.Callback callback;

        public BlockCallback(CoreTaborClient.Callback callback) {
            this.callback = callback;
            emptyPageController.showProgress(true);
        }

        @Override
        public void onSuccess() {
            emptyPageController.showProgress(false);
            callback.onSuccess();
        }

        @Override
        public void onFailure(TaborError error) {
            emptyPageController.showProgress(false);
            callback.onFailure(error);
        }
    }
}
