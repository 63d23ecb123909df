package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Requests the page after the given one, unless that page was already requested or the server
 * has no more pages; then, or once that page is in, the loading flag goes down.
 */
public final class LoadEventsPageAction implements Function0<Object> {
    public final EventsViewModel viewModel;
    public final int page;

    public LoadEventsPageAction(EventsViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public Object invoke() {
        int nextPage = page + 1;
        // Once the next page is in, the loading flag goes down.
        Function0<Unit> onLoaded = () -> {
            viewModel.setLoading(false);
            return Unit.INSTANCE;
        };
        // currentPage is raised before the task starts, so a call for the same or an older page
        // does nothing. With currentPage 3, a call with page 2 (next page 3) is skipped.
        if (viewModel.getCurrentPage() < nextPage && viewModel.getHasMore().getValue()) {
            viewModel.setCurrentPage(nextPage);
            GetEventsAction getEvents = new GetEventsAction(viewModel, nextPage, onLoaded);
            new LoadPageTask(viewModel, nextPage, getEvents).execute(new Void[0]);
        } else {
            onLoaded.invoke();
        }
        return Unit.INSTANCE;
    }
}
