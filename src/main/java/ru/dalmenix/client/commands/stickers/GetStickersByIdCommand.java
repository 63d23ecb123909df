/*
 * Requests one sticker group by id for a given user and parses it into the
 * GetStickersCommand.StickersGroupData shape that the group list command also uses. The
 * one-argument constructor takes the user id from the owner profile it gets through
 * ServiceLocator; the two-argument one uses the id it is given. parseResponse replaces the held
 * data object, which is an empty instance until then.
 */
package ru.dalmenix.client.commands.stickers;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.OwnerProfileProvider;

public class GetStickersByIdCommand implements TaborCommand
{
	private final long groupId;
	private final long userId;
	private final OwnerProfileProvider ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider.class);
	private GetStickersCommand.StickersGroupData stickersGroupData = new GetStickersCommand.StickersGroupData();

	/**
	 * Builds image addresses only from the group id and the sticker ids: one small preview per
	 * group and one large image per sticker.
	 */
	public static class StickersGroupData
	{
		public long id;
		public String name;
		public boolean own;
		public boolean free;
		public Long[] ids;

		public String getPreviewUrl()
		{
			return String.format("https://img.chatservice.example/stickers/%d_preview_32.png", id);
		}

		public String[] getStickersUrls()
		{
			// ids must be set before this is called; the result has one address per sticker id, in
			// the same order.
			String[] result = new String[ids.length];
			for (int i = 0; i < ids.length; i++)
			{
				result[i] = String.format("https://img.chatservice.example/stickers/%d_%d_128.png", id, ids[i]);
			}
			return result;
		}
	}

	public GetStickersByIdCommand(long groupId)
	{
		this.groupId = groupId;
		// Field initializers run before the constructor body, so ownerProfileProvider is already
		// resolved when it is used here.
		userId = ownerProfileProvider.getOwnerProfile().id;
	}

	public GetStickersByIdCommand(long groupId, long userId)
	{
		this.groupId = groupId;
		this.userId = userId;
	}

	@Override
	public TaborHttpRequest makeRequest()
	{
		TaborHttpRequest request = new TaborHttpRequest();
		request.setCacheEnabled(false);
		request.setMethod("GET");
		request.setPath(String.format("/stickers/%d", groupId));
		// The group id goes in the path and the user id in the query, so group 7 for user 42
		// requests "/stickers/7" with user_id=42.
		request.setQueryParameter("user_id", String.valueOf(userId));
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response)
	{
		SafeJsonObject json = new SafeJsonObject(response.getBody());
		stickersGroupData = parseStickersGroup(json);
	}

	private GetStickersCommand.StickersGroupData parseStickersGroup(SafeJsonObject json)
	{
		GetStickersCommand.StickersGroupData data = new GetStickersCommand.StickersGroupData();
		// In this response the group id and name sit inside the nested "set" object as "set_id"
		// and "desc", while own, free and the sticker id array are top-level fields.
		SafeJsonObject setJson = json.getJsonObject("set");
		data.id = setJson.getLong("set_id");
		data.name = setJson.getString("desc");
		data.own = json.getBoolean("own");
		data.free = json.getBoolean("free");
		data.ids = json.getLongArray("stickers");
		return data;
	}

	public GetStickersCommand.StickersGroupData getStickersGroupData()
	{
		return stickersGroupData;
	}
}
