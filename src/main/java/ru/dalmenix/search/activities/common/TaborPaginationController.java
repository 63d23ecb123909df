/*
 * Configures the framework's PaginationController with an inflated RecyclerView, a page timeout, a
 * prefetch threshold and refresh/fetch views, and re-requests the current pages when connectivity
 * reports true. resume() registers the connectivity listener and pause() unregisters it, so the
 * two must be called in pairs.
 */
package ru.dalmenix.search.activities.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.quanotro.pagination_framework.PaginationController;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.ConnectivityService;
import ru.dalmenix.search.R;

public class TaborPaginationController<T> extends PaginationController<T>
{
    private final ConnectivityService connectivityService = ServiceLocator.getService(ConnectivityService.class);

    private ConnectivityService.OnStateChangeListener onNetworkStateListener;

    public TaborPaginationController(FrameLayout parent)
    {
        super(inflateRecyclerView(parent.getContext()), parent);

        // 10 * 60 * 1000 = 600000 ms.
        setPageTimeout(10 * 60 * 1000); // 10 minutes

        setNextPaginationThreshold(10);
        setRefreshView(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabor_refresh, null));
        setFetchView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_view, null));

        // Created once in the constructor so resume and pause register and unregister the same
        // instance.
        onNetworkStateListener = state ->
                {
                    if (state) forceRequestCurrentPages();
                };
    }

    //region Lifecycle

    @Override
    public void resume()
    {
        super.resume();

        connectivityService.registerListener(onNetworkStateListener);
    }

    @Override
    public void pause()
    {
        super.pause();

        connectivityService.unregisterListener(onNetworkStateListener);
    }

    //endregion

    private static RecyclerView inflateRecyclerView(Context context)
    {
        // Inflated without a parent; the super constructor receives it together with the
        // FrameLayout.
        return (RecyclerView) LayoutInflater.from(context).inflate(R.layout.recycler_view_with_scroll, null);
    }
}
