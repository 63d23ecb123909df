package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import searchscreen.LambdaSwitch0;

/**
 * Requests the page after the given one, unless that page was already requested.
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
        LambdaSwitch0 onLoaded = new LambdaSwitch0(3, viewModel);
        // requestedPage is raised before the task starts, so a call for the same or an older page
        // does nothing. With requestedPage 3, a call with page 2 (next page 3) is skipped.
        if (viewModel.requestedPage < nextPage) {
            viewModel.requestedPage = nextPage;
            GetEventsAction getEvents = new GetEventsAction(viewModel, nextPage, onLoaded);
            new LoadPageTask(viewModel, nextPage, getEvents).execute(new Void[0]);
        }
        return Unit.INSTANCE;
    }
}
