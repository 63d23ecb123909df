/*
 * Loads one page of notifications, turns each item into a SystemEventData tagged with its page and
 * position, and records the server's page count. Unless setIgnoreDao(true) was called before
 * parseResponse, the parsed events are stored in SystemEventRepository and the SystemEventCount
 * counter is set to 0. Page numbers start at zero in this class and at one in the request.
 */
package ru.dalmenix.client.commands.system_events;

import java.util.ArrayList;
import java.util.List;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.repositories.SystemEventRepository;
import ru.dalmenix.search2.data.SystemEventData;
import ru.dalmenix.search2.data.enums.CounterType;

public class GetSystemEventsCommand implements TaborPaginationCommand<SystemEventData>
{
	/**
	 * Sent as the "limit" query parameter on every request.
	 */
	public static final int ITEMS_PER_PAGE = 20;
	private final int page;
	private int pageCount;
	private final CountersRepository countersRepository = ServiceLocator.getService(CountersRepository.class);
	private final SystemEventRepository systemEventRepository = ServiceLocator.getService(SystemEventRepository.class);
	private ArrayList<SystemEventData> list = new ArrayList<>();
	/**
	 * Defaults to false, so events are stored unless this is turned off, and it only takes effect
	 * if set before parseResponse runs.
	 */
	private boolean ignoreDao;

	public GetSystemEventsCommand(int page)
	{
		this.page = page;
	}

	public void setIgnoreDao(boolean ignoreDao)
	{
		this.ignoreDao = ignoreDao;
	}

	@Override
	public TaborHttpRequest makeRequest()
	{
		TaborHttpRequest request = new TaborHttpRequest();
		request.setPath("/notifications");
		// Converts the zero-based page to the server's one-based numbering, so page 0 is requested
		// as "1".
		request.setQueryParameter("page", String.valueOf(page + 1));
		request.setQueryParameter("limit", String.valueOf(ITEMS_PER_PAGE));
		// Both require flags are needed because parseResponse reads "counter.page_count" as well
		// as "items".
		request.setQueryParameter("require[items]", "true");
		request.setQueryParameter("require[counter]", "true");
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response)
	{
		SafeJsonObject json = new SafeJsonObject(response.getBody());
		pageCount = json.getJsonObject("counter").getInteger("page_count");
		list = getList(json.getJsonArray("items"));
		if (!ignoreDao)
		{
			systemEventRepository.insertSystemEvents(list);
			countersRepository.insertCounter(CounterType.SystemEventCount, 0);
		}
	}

	private ArrayList<SystemEventData> getList(SafeJsonArray items)
	{
		ArrayList<SystemEventData> list = new ArrayList<>();
		for (int i = 0; i < items.length(); i++)
		{
			SafeJsonObject itemJson = items.getJsonObject(i);
			SystemEventData data = parseData(itemJson);
			// page and position record where the item came from, so the third item of page 0 gets
			// page 0 and position 2.
			data.page = page;
			data.position = i;
			list.add(data);
		}
		return list;
	}

	private SystemEventData parseData(SafeJsonObject item)
	{
		// The "text" field holds a nested JSON document with the event body
		SafeJsonObject bodyJson = new SafeJsonObject(item.getString("text"));
		SafeJsonObjectExtended json = new SafeJsonObjectExtended(item);
		SystemEventData data = new SystemEventData();
		data.putDate = json.dateTime("putdate");
		data.text = bodyJson.getString("text");
		data.img = bodyJson.getString("img");
		SafeJsonObject buttonJson = bodyJson.getJsonObject("button");
		data.button.text = buttonJson.getString("text");
		String href = buttonJson.getString("href");
		String url = buttonJson.getString("url");
		// A non-empty href takes priority over url; when both are empty, button.href keeps the
		// default that SystemEventData gives it.
		if (!href.isEmpty())
		{
			data.button.href = href;
		}
		else if (!url.isEmpty())
		{
			data.button.href = url;
		}
		return data;
	}

	@Override
	public int getPagesCount()
	{
		return pageCount;
	}

	@Override
	public List<SystemEventData> getList()
	{
		return list;
	}
}
