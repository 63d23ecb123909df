/*
 * Supplies the system-event list with its pages. The shared Tabor pagination base is given two
 * ways to get a page: build the network command for a page number, or read that same page from the
 * local repository. Both methods take the same page index.
 */
package ru.dalmenix.search.activities.system_events;

import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.client.commands.system_events.GetSystemEventsCommand;
import ru.dalmenix.repositories.SystemEventRepository;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.activities.common.TaborPaginationStrategy;
import ru.dalmenix.search2.data.SystemEventData;

class SystemEventPaginationStrategy extends TaborPaginationStrategy<SystemEventData, GetSystemEventsCommand> {
    private final SystemEventRepository systemEventRepository = ServiceLocator.getService(SystemEventRepository.class);

    protected SystemEventPaginationStrategy(CoreActivity activity) {
        super(activity);
    }

    @Override
    protected TaborPaginationCommand<SystemEventData> createTaborPaginationCommand(int page) {
        // A new command is built on every call, so no request reuses an earlier command object.
        return new GetSystemEventsCommand(page);
    }

    @Override
    protected List<SystemEventData> loadFromCache(int page) {
        // The repository comes from the service locator once, when the strategy is constructed.
        return systemEventRepository.querySystemEvents(page);
    }
}
