/*
 * Fetches the full list of sticker groups from "/stickers" with caching off and turns each array
 * element into a StickersGroupData. parseResponse clears and refills a single list. The collection
 * returned by getStickersGroupDatas is therefore the same live object across calls and holds only
 * the latest response.
 */
package ru.dalmenix.client.commands.stickers;

import java.util.ArrayList;
import java.util.Collection;

import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;

public class GetStickersCommand implements TaborCommand
{
	/**
	 * Plain data holder that GetStickersByIdCommand also fills; its address helpers read id and
	 * ids, so both must be set before they are called.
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
			return String.format("https://img.chatservice.example/stickers/%d_preview_32.png", this.id);
		}

		public String[] getStickersUrls()
		{
			String[] result = new String[this.ids.length];
			for (int i = 0; i < this.ids.length; i++)
			{
				result[i] = getStickerUrl(this.id, this.ids[i]);
			}
			return result;
		}

		/**
		 * Takes the group id as a parameter instead of reading this.id, so it can build an address
		 * for any group; group 3 and sticker 15 give a file name ending in 3_15_128.png.
		 */
		public String getStickerUrl(long groupId, long stickerId)
		{
			return String.format("https://img.chatservice.example/stickers/%d_%d_128.png", groupId, stickerId);
		}
	}

	private final ArrayList<StickersGroupData> stickersGroupDatas = new ArrayList<>();

	@Override
	public TaborHttpRequest makeRequest()
	{
		TaborHttpRequest request = new TaborHttpRequest();
		request.setCacheEnabled(false);
		request.setMethod("GET");
		request.setPath("/stickers");
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response)
	{
		stickersGroupDatas.clear();
		// This body is a top-level JSON array, unlike the by-id reply, which is a single object.
		SafeJsonArray ja = new SafeJsonArray(response.getBody());
		for (int i = 0; i < ja.length(); i++)
		{
			stickersGroupDatas.add(parseStickersGroup(ja.getJsonObject(i)));
		}
	}

	public Collection<StickersGroupData> getStickersGroupDatas()
	{
		return stickersGroupDatas;
	}

	private StickersGroupData parseStickersGroup(SafeJsonObject json)
	{
		StickersGroupData data = new StickersGroupData();
		data.name = json.getString("desc");
		data.own = json.getBoolean("own");
		data.free = json.getBoolean("free");
		// In the list reply the group id and the sticker ids come from "id" and "ids", not from
		// "set_id" and "stickers" as in the by-id reply.
		data.id = json.getLong("id");
		data.ids = json.getLongArray("ids");
		return data;
	}
}
