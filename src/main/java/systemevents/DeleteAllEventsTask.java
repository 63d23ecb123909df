package systemevents;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.events.DeleteAllEventsCommand;

/**
 * Deletes all events through the Tabor client.
 */
public final class DeleteAllEventsTask implements Runnable {

    public final EventsViewModel viewModel;

    /**
     * Constructor.
     *
     * @param viewModel EventsViewModel the view model
     */
    public DeleteAllEventsTask(EventsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        DeleteAllEventsCommand command = new DeleteAllEventsCommand();
        // Loading is switched on before the request is sent. The result goes to
        // ClearAllCallback with the same view model.
        viewModel.setLoading(true);
        viewModel.getTaborClient()
                .request(viewModel, command, new ClearAllCallback(viewModel));
    }
}
