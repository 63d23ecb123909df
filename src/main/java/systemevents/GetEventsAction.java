package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.fenbefen.SympathyDispatchFunction;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.events.GetEventsCommand;

/**
 * Requests one page of events through the Tabor client.
 */
public final class GetEventsAction implements Function0<Object> {
    public final EventsViewModel viewModel;
    public final int page;
    public final Function0 onResult;

    public GetEventsAction(EventsViewModel viewModel, int page, Function0 onResult) {
        this.viewModel = viewModel;
        this.page = page;
        this.onResult = onResult;
    }

    @Override
    public Object invoke() {
        SympathyDispatchFunction onDone = new SympathyDispatchFunction(2, onResult);
        // The same command instance is both sent and handed to LoadEventsCallback along with the
        // page. onResult reaches the callback wrapped in SympathyDispatchFunction.
        GetEventsCommand command = new GetEventsCommand(page);
        viewModel.getTaborClient()
                .request(viewModel, command, new LoadEventsCallback(viewModel, page, command, onDone));
        return Unit.INSTANCE;
    }
}
