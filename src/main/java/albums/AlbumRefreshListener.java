/*
 * Handles a pull-to-refresh on the albums screen by launching RefreshAlbumsCoroutine in the view
 * model's coroutine scope, so the refresh runs as long as the view model lives rather than the
 * fragment.
 */
package albums;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coroutines.CoroutineBuilders;

/**
 * Event handler.
 */
public final class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AlbumsFragment fragment;

    public AlbumRefreshListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The view model is looked up again on every refresh instead of being kept from
        // construction.
        AlbumsViewModel vm = fragment.getViewModel();
        CoroutineBuilders.launch(
                ViewModelKt.getViewModelScope(vm),
                null, null,
                new RefreshAlbumsCoroutine(null, vm), 3);
    }
}
