/*
 * Server callback for one page request from AsyncPaginationStrategy: a failure ends the page
 * unsuccessfully, while a success either reports the page as not found or publishes the command's
 * list and ends it successfully.
 */
package app.photos;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;

public final class PaginationFetchCallback extends CoreTaborClient.DefaultCallback {

    public final AsyncPaginationStrategy strategy;
    public final int page;
    public final TaborPaginationCommand command;

    public PaginationFetchCallback(AsyncPaginationStrategy strategy, int page, TaborPaginationCommand command) {
        this.strategy = strategy;
        this.page = page;
        this.command = command;
    }

    @Override
    public final void onFailure(TaborError error) {
        strategy.notifyEndUnsuccessfullyFetchPage(page);
    }

    @Override
    public final void onSuccess() {
        // Only pages below getPagesCount() are published: with a count of 3, page 2 is published
        // and page 3 is reported not found.
        if (page >= command.getPagesCount()) {
            strategy.notifyEndWithNotFoundFetchedPage(page);
        } else {
            strategy.notifyFetchedPage(command.getList(), page);
            strategy.notifyEndSuccessfullyFetchPage(page);
        }
    }
}
