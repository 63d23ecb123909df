/*
 * Pagination controller that builds its RecyclerView, refresh view and fetch view from layouts
 * inflated with the container's context, and requests the current pages again whenever
 * connectivity comes back. The connectivity listener is attached in resume and detached in pause,
 * so only a resumed controller reacts to network changes.
 */
package app.photos;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import mint.dating.R;

import ru.dalmenix.search2.client.ConnectivityService;
import org.quanotro.pagination_framework.PaginationController;
import org.quanotro.utils.ServiceLocator;

public final class ConnectivityAwarePagination<T> extends PaginationController<T> {

    public final ConnectivityService connectivityService = ServiceLocator.getService(ConnectivityService.class);
    public final ConnectivityListener listener = new ConnectivityListener(this);

    public ConnectivityAwarePagination(FrameLayout container) {
        super(
                (RecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.recycler_view_with_scroll, null),
                container);
        // 600000 ms, that is 10 minutes.
        setPageTimeout(600000L);
        setNextPaginationThreshold(10);
        setRefreshView(LayoutInflater.from(container.getContext()).inflate(R.layout.tabor_refresh, null));
        setFetchView(LayoutInflater.from(container.getContext()).inflate(R.layout.item_progress_view, null));
    }

    @Override
    public final void pause() {
        super.pause();
        connectivityService.unregisterListener(listener);
    }

    @Override
    public final void resume() {
        super.resume();
        connectivityService.registerListener(listener);
    }
}
