/*
 * Requests counter values from the indicators endpoint and stores each returned count in
 * CountersRepository. The constructor fixes one set of counter types: three totals always, plus
 * six per-user counts only when authorized. That same set drives both the query parameters in
 * makeRequest and the values read in parseResponse, so what is asked for and what is stored stay
 * aligned. The request bypasses the cache.
 */
package ru.dalmenix.client.commands;

import java.util.HashSet;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.client.commands.TaborCommand;

public class GetIndicatorsCommand implements TaborCommand {
	private final CountersRepository countersRepository = (CountersRepository) ServiceLocator.getService(CountersRepository.class);
	/**
	 * HashSet iteration order is unspecified, so parameters and inserts may come in any order;
	 * nothing here relies on that order.
	 */
	private final HashSet<CounterType> counterTypeSet = new HashSet<>();

	private final boolean authorized;

	public GetIndicatorsCommand(boolean authorized) {
		this.authorized = authorized;

		counterTypeSet.add(CounterType.RegisteredUsersCount);
		counterTypeSet.add(CounterType.MaleOnlineUsersCount);
		counterTypeSet.add(CounterType.FemaleOnlineUsersCount);

		// The same flag decides both whether the per-user counts are added and whether the request
		// needs authorization.
		if(authorized){
			counterTypeSet.add(CounterType.MessagesCount);
			counterTypeSet.add(CounterType.EventCount);
			counterTypeSet.add(CounterType.SympathyCount);
			counterTypeSet.add(CounterType.GuestCount);
			counterTypeSet.add(CounterType.SystemEventCount);
			counterTypeSet.add(CounterType.FriendsCount);
		}
	}

	@Override
	public TaborHttpRequest makeRequest() {
		TaborHttpRequest request = new TaborHttpRequest();
		request.setCacheEnabled(false);
		request.setPath("/indicators");
		request.setNeedAuthorization(authorized);

		// The three total types all map to require[total], so the same name and value are set
		// three times; a single total_indicators section in the reply carries all three values.
		for (CounterType type : counterTypeSet) {
			request.setQueryParameter(getCounterTypeParameterName(type), "true");
		}

		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response) {
		SafeJsonObject object = new SafeJsonObject(response.getBody());

		for (CounterType type : counterTypeSet) {
			// Each type is inserted separately; a type that reaches the default branch is stored
			// as 0.
			countersRepository.insertCounter(type, parseCounterValueFromType(object, type));
		}
	}

	private String getCounterTypeParameterName(CounterType counterType) {
		switch (counterType) {
			case MessagesCount:
				return "require[current][message_count]";
			case RegisteredUsersCount:
			case MaleOnlineUsersCount:
			case FemaleOnlineUsersCount:
				return "require[total]";
			case EventCount:
				return "require[current][event_count]";
			case SympathyCount:
				return "require[current][sympathy_count]";
			case GuestCount:
				return "require[current][guest_count]";
			case SystemEventCount:
				return "require[current][notification_count]";
			case FriendsCount:
				return "require[current][friend_count]";
			// Reached only by types outside the nine the constructor can add.
			default:
				return "";
		}
	}

	private int parseCounterValueFromType(SafeJsonObject object, CounterType counterType) {
		switch (counterType) {
			case RegisteredUsersCount:
				// Totals are read from total_indicators and per-user counts from
				// current_indicators, matching the require[total] and require[current][...]
				// parameters sent.
				return object.getJsonObject("total_indicators").getInteger("total_count");
			case MaleOnlineUsersCount:
				return object.getJsonObject("total_indicators").getInteger("men_online_count");
			case FemaleOnlineUsersCount:
				return object.getJsonObject("total_indicators").getInteger("women_online_count");
			case MessagesCount:
				return object.getJsonObject("current_indicators").getInteger("message_count");
			case EventCount:
				return object.getJsonObject("current_indicators").getInteger("event_count");
			case SympathyCount:
				return object.getJsonObject("current_indicators").getInteger("sympathy_count");
			case GuestCount:
				return object.getJsonObject("current_indicators").getInteger("guest_count");
			case SystemEventCount:
				return object.getJsonObject("current_indicators").getInteger("notification_count");
			case FriendsCount:
				return object.getJsonObject("current_indicators").getInteger("friend_count");
			default:
				return 0;
		}
	}
}
