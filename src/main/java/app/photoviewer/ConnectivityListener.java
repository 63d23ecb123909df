/*
 * Reacts to connectivity changes for a NewPhotoViewerViewModel. On reconnect it clears the view
 * model's cache, raises its retry counter by one, and asks for the current entry to be retried if
 * there is one.
 */
package app.photoviewer;

import app.flow.v1_2;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {
    public final NewPhotoViewerViewModel viewModel;

    public ConnectivityListener(NewPhotoViewerViewModel viewModel) {
        this.viewModel=viewModel;
    }

    @Override
    public final void onStateChange(boolean connected) {
        if(!connected) {
            ln.k_2<Object>[] properties=NewPhotoViewerViewModel.delegatedProperties;
        }else {
            NewPhotoViewerViewModel viewModel=this.viewModel;            viewModel.cache.clear();
            v1_2 counter=viewModel.retryCounter;
            // Atomically increment the retry counter
            Object value = counter.getValue();
            // When h rejects the update, the value is read again and the step repeats. From 3 one
            // pass gives 4, unless another writer changed the value first, in which case that
            // newer value is used.
            while(!counter.h(value, ((Number) value).intValue() +1)) {value = counter.getValue();}
            NewPhotoViewerViewModel.CacheEntryHolder h=(NewPhotoViewerViewModel.CacheEntryHolder) viewModel.currentEntry.getValue();
            // With no current entry nothing is retried, but the cache clear and counter bump have
            // already taken effect.
            if(h==null) {return;}
            NewPhotoViewerViewModel.retryIfPossible(viewModel, h.entry, 6);
        }
    }
}
