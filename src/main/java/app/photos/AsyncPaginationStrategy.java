/*
 * Loads one page in two phases: fetchItems runs on an AsyncTask background thread, then
 * onPostExecute on the main thread publishes any items it returned and sends the command built by
 * createCommand through the activity's sendOrQueue. A PaginationFetchCallback finishes the page
 * once the server answers. Subclasses supply fetchItems and createCommand for the same page
 * number.
 */
package app.photos;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import activities.main.webrtc.BaseMainActivity;

import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import org.quanotro.pagination_framework.PaginationStrategy;

public abstract class AsyncPaginationStrategy<T> extends PaginationStrategy<T> {

    public final BaseMainActivity source;

    public AsyncPaginationStrategy(BaseMainActivity source) {
        this.source = source;
    }

    @Override
    public final void fetchPage(int page) {
        // Sent before the task is queued, so it comes ahead of the fetched and end notices for
        // this page.
        notifyBeginFetchPage(page);
        new AsyncTask() {
            @Override
            public final Object doInBackground(Object[] params) {
                Void[] voids = (Void[]) params;
                return fetchItems(page);
            }

            @Override
            public final void onPostExecute(Object result) {
                List list = (List) result;
                super.onPostExecute(list);
                // Publish the items loaded in the background, then request the page.
                if (!list.isEmpty()) {
                    notifyFetchedPage(list, page);
                }
                TaborPaginationCommand<T> command = createCommand(page);
                source.sendOrQueue(command, false, new PaginationFetchCallback(AsyncPaginationStrategy.this, page, command));
            }
        }.execute(new Void[0]);
    }

    public abstract ArrayList fetchItems(int page);

    public abstract TaborPaginationCommand<T> createCommand(int page);
}
