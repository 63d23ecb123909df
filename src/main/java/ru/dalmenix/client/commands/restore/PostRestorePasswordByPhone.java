/*
 * Builds an unauthenticated POST to "/restore_by_phones" carrying the phone, the year, an optional
 * answer and one "true"/"false" flag for each of four delivery channels, then reads which channel
 * the server picked. The caller sends the result of makeRequest and passes the reply to
 * parseResponse. Only after a successful parse does the public regMethod field hold a value; a
 * failed status check throws before it is assigned.
 */
package ru.dalmenix.client.commands.restore;

import java.util.Set;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.enums.RegMethod;

public class PostRestorePasswordByPhone implements TaborCommand
{
	private final String phone;
	private final int year;
	private final String answer;
	/**
	 * Only membership is read from this set, one check per channel, so an empty set sends all four
	 * flags as "false".
	 */
	private final Set<RegMethod> availableRegMethods;
	public RegMethod regMethod;

	public PostRestorePasswordByPhone(String phone, int year, String answer, Set<RegMethod> availableRegMethods)
	{
		this.phone = phone;
		this.year = year;
		this.answer = answer;
		this.availableRegMethods = availableRegMethods;
	}

	@Override
	public TaborHttpRequest makeRequest()
	{
		TaborHttpRequest request = new TaborHttpRequest();
		request.setNeedAuthorization(false);
		request.setPath("/restore_by_phones");
		request.setMethod("POST");
		request.setBody(makeBody());
		return request;
	}

	private byte[] makeBody()
	{
		SafeJsonObject bodyJson = new SafeJsonObject();
		bodyJson.setString("phone", phone);
		// The year goes out as a JSON string, so 1990 is sent as "1990".
		bodyJson.setString("year", String.valueOf(year));
		// A null or empty answer leaves the "answer" key out of the body instead of sending an
		// empty value.
		if (answer != null && !answer.isEmpty())
		{
			bodyJson.setString("answer", answer);
		}
		bodyJson.setString("sms", availableRegMethods.contains(RegMethod.Sms) ? "true" : "false");
		bodyJson.setString("voice", availableRegMethods.contains(RegMethod.Voice) ? "true" : "false");
		bodyJson.setString("viber", availableRegMethods.contains(RegMethod.Viber) ? "true" : "false");
		bodyJson.setString("miss", availableRegMethods.contains(RegMethod.Miss) ? "true" : "false");
		return bodyJson.toBytes();
	}

	@Override
	public void parseResponse(TaborHttpResponse response)
	{
		SafeJsonObject json = new SafeJsonObject(response.getBody());
		// The comparison ignores case, so "SENT" also passes; any other status raises a
		// RuntimeException.
		if (!json.getString("status").equalsIgnoreCase("sent"))
		{
			throw new RuntimeException("Запрос не был отправлен из-за ошибки");
		}
		switch (json.getString("method"))
		{
			case "sms":
				regMethod = RegMethod.Sms;
				break;
			case "voice":
				regMethod = RegMethod.Voice;
				break;
			case "viber":
				regMethod = RegMethod.Viber;
				break;
			case "miss":
				regMethod = RegMethod.Miss;
				break;
			// Any unrecognised method string falls back to Miss, so regMethod is never null after
			// a successful parse.
			default:
				regMethod = RegMethod.Miss;
		}
	}

}
