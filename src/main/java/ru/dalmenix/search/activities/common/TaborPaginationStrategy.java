/*
 * Fetches one page in two stages: the subclass's cache is read on a background thread and its
 * items are delivered if there are any, then the subclass's network command is sent through the
 * requester. The command's outcome ends the fetch as successful, not found or unsuccessful via the
 * framework's notify methods. Subclasses supply only command creation and cache loading.
 */
package ru.dalmenix.search.activities.common;

import android.os.AsyncTask;

import java.util.List;

import org.quanotro.pagination_framework.PaginationStrategy;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.search.adapters.TaborCommandRequester;

public abstract class TaborPaginationStrategy<T, C extends TaborPaginationCommand> extends PaginationStrategy<T>
{
    private final TaborCommandRequester taborCommandRequester;

    protected TaborPaginationStrategy(TaborCommandRequester taborCommandRequester)
    {
        this.taborCommandRequester = taborCommandRequester;
    }

    @Override
    public void fetchPage(final int page)
    {
        // Reported before any loading so the framework shows the fetch as started.
        notifyBeginFetchPage(page);

        new AsyncTask<Void, Void, List<T>>()
        {
            @Override
            protected List<T> doInBackground(Void... voids)
            {
                // Runs off the main thread; the result must not be null because onPostExecute
                // calls isEmpty on it.
                return loadFromCache(page);
            }

            @Override
            protected void onPostExecute(List<T> cacheItems)
            {
                super.onPostExecute(cacheItems);

                if (!cacheItems.isEmpty())
                {
                    // Cached items are shown at once; the network result for the same page is
                    // delivered again afterwards.
                    notifyFetchedPage(cacheItems, page);
                }

            // onPostExecute runs on the main thread, and the network request is sent whether or
            // not the cache had items.
            executeCommand(page);
            }
        }.execute();

    }

    private void executeCommand(final int page)
    {
        final TaborPaginationCommand<T> taborPaginationCommand = createTaborPaginationCommand(page);

        taborCommandRequester.requestCommand(taborPaginationCommand, new CoreTaborClient.DefaultCallback()
        {
            @Override
            public void onSuccess()
            {
                // A page counts as existing only below getPagesCount: with 3 pages reported, pages
                // below 3 are delivered and page 3 or higher ends as not found.
                if (page < taborPaginationCommand.getPagesCount())
                {
                    notifyFetchedPage(taborPaginationCommand.getList(), page);
                    notifyEndSuccessfullyFetchPage(page);
                }
                else
                {
                    notifyEndWithNotFoundFetchedPage(page);
                }
            }

            @Override
            public void onFailure(TaborError error)
            {
                notifyEndUnsuccessfullyFetchPage(page);
            }
        });
    }


    /**
     * Builds the network command for the given page; its list and page count are read after
     * success.
     */
    protected abstract TaborPaginationCommand<T> createTaborPaginationCommand(int page);

    /**
     * Called on a background thread and must return a list, empty when nothing is cached.
     */
    protected abstract List<T> loadFromCache(int page);

}
