/*
 * Feeds system events into AsyncPaginationStrategy: fetchItems reads the requested page from the
 * SystemEventDao, and createCommand builds a GetSystemEventsCommand for the same page number.
 */
package app.events;

import java.util.ArrayList;

import app.photos.AsyncPaginationStrategy;

import ru.dalmenix.search.activities.system_events.SystemEventsActivity;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.client.commands.system_events.GetSystemEventsCommand;
import ru.dalmenix.search2.dao.SystemEventDao;
import ru.dalmenix.search2.data.SystemEventData;
import org.quanotro.utils.ServiceLocator;

public final class SystemEventsPagination extends AsyncPaginationStrategy<SystemEventData> {
    public final SystemEventDao eventsDao;

    public SystemEventsPagination(SystemEventsActivity host) {
        super(host);

        // The DAO is looked up once here, so every fetchItems call uses the instance found at
        // construction.
        eventsDao = ServiceLocator.getService(SystemEventDao.class);
    }

    @Override
    public final ArrayList<SystemEventData> fetchItems(int page) {
        return eventsDao.loadSystemEvents(page);
    }

    @Override
    public final TaborPaginationCommand<SystemEventData> createCommand(int page) {
        return new GetSystemEventsCommand(page);
    }
}
