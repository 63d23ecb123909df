/*
 * Models one chat message. A message can be plain text, a sticker code, a voice clip, a feed post
 * reference, a call event or a call-permission request, and which one it is depends on which
 * fields are set. The predicates classify the message, and canEdit and canRemoveMutual build their
 * rules on them. Ordering and equality prefer server and local ids and fall back to putTime.
 */
package ru.dalmenix.structures;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.dalmenix.search2.data.enums.MessageState;

public class MessageData implements  Comparable<MessageData>
{
	public String message = "";
	public long messageId;
	public long localId;
	public long fromId;
	/**
	 * New messages start in the Error state until a state is assigned.
	 */
	public MessageState messageState = MessageState.Error;
	public DateTime putTime = DateTime.now();
	public List<Attachment> attachments = new ArrayList<>();
	public long profileId;
	public String voiceUrl;
	public int voiceDuration;
	public long postId;
	public CallDirection callDirection;
	public CallType callType;
	public int callDuration;
	public CallStatus callStatus;
	public boolean isEdited;

	public MessageData makeCopy()
	{
		MessageData messageData = new MessageData();
		messageData.message = this.message;
		messageData.messageId = this.messageId;
		messageData.localId = this.localId;
		messageData.fromId = this.fromId;
		messageData.messageState = this.messageState;
		// The copy shares this attachments list, so adding to or removing from one list shows in
		// both.
		messageData.attachments = this.attachments;
		messageData.profileId = this.profileId;
		messageData.putTime = this.putTime;
		messageData.voiceUrl = this.voiceUrl;
		messageData.postId = this.postId;
		messageData.voiceDuration = this.voiceDuration;
		messageData.callDirection = this.callDirection;
		messageData.callType = this.callType;
		messageData.callDuration = this.callDuration;
		messageData.callStatus = this.callStatus;
		messageData.isEdited = this.isEdited;
		return messageData;
	}
	
	/**
	 * Voice, sticker, call, permission and attachment messages are never editable. Others are
	 * editable while Unread or within 5 minutes of putTime (1000 * 60 * 5 = 300000 ms).
	 */
	public boolean canEdit()
	{
		if (isVoice())
			return false;
		if (isSticker())
			return false;
		if (isCall())
			return false;
		if (isCallPermission())
			return false;
		if (!attachments.isEmpty())
			return false;

		return messageState == MessageState.Unread || (DateTime.now().getMillis() - putTime.getMillis()) < 1000 * 60 * 5;
	}

	public boolean canRemoveMutual()
	{
		return messageState == MessageState.Unread || !attachments.isEmpty();
	}

	/**
	 * Drops every bracketed span, including nested ones. For example, "[b]hi[/b] there" becomes
	 * "hi there". A ']' with no open bracket is kept as text.
	 */
	public String getMessageWithoutTags()
	{
		StringBuilder sb = new StringBuilder();
		int open = 0;
		for (int i = 0; i < message.length(); i++)
		{
			if (message.charAt(i) == '[')
			{
				open++;
			}
			else if (open > 0 && message.charAt(i) == ']')
			{
				open--;
			}
			else if (open == 0)
			{
				sb.append(message.charAt(i));
			}
		}

		return sb.toString().trim();
	}

	public List<Avatar> photos()
	{
		List<Avatar> result = new ArrayList<>();

		for (Attachment attachment : this.attachments)
		{
			result.add(attachment.toAvatar());
		}

		return result;
	}

	public boolean isSticker()
	{
		// True when the text starts with ':' and its next ':' is the last char. For example,
		// ":12_5:" is a sticker, while ":" alone is not.
		return message.indexOf(':') == 0 && message.indexOf(':', 1) == message.length() - 1;
	}

	public boolean isVoice()
	{
		return voiceUrl != null && !voiceUrl.isEmpty();
	}

	public boolean isFeed()
	{
		return postId != 0;
	}

	public boolean isCall()
	{
		return callType != null && callDirection != null && callType != CallType.Permission;
	}

	public boolean isCallPermission()
	{
		return callType != null && callDirection != null && callType == CallType.Permission;
	}

	public enum CallDirection
	{
		In, Out;
		/**
		 * Any index outside the constants' range gives null instead of throwing.
		 */
		public static CallDirection fromOrdinalOrNull(int i)
		{
			if (i >= 0 && values().length > i)
			{
				return values()[i];
			}

			return null;
		}
	}

	public enum CallType
	{
		Start, Answer, Leave, Busy, Permission;
		public static CallType fromOrdinalOrNull(int i)
		{
			if (i >= 0 && values().length > i)
			{
				return values()[i];
			}

			return null;
		}
	}

	public enum CallStatus
	{
		Wait, Allow, Forbid;
		public static CallStatus fromOrdinalOrNull(int i)
		{
			if (i >= 0 && values().length > i)
			{
				return values()[i];
			}

			return null;
		}
	}

	/**
	 * Orders by messageId when both messages have one, otherwise by localId when both have one,
	 * otherwise by putTime.
	 */
	@Override
	public int compareTo(MessageData o)
	{
		if (messageId != 0 && o.messageId != 0)
		{
			return messageId < o.messageId ? -1 : messageId > o.messageId ? 1 : 0;
		}

		if (localId != 0 && o.localId != 0)
		{
			return localId < o.localId ? -1 : localId > o.localId ? 1 : 0;
		}

		return putTime.compareTo(o.putTime);
	}

	public int getStickerGroupId()
	{
		// Colons are stripped before splitting. For example, ":12_5:" becomes "12_5", which splits
		// into ["12", "5"] and gives group 12. Any other shape, or a non-number, gives 0.
		final String[] s = this.message.replace(":", "").split("_");
		try
		{
			return s.length == 2 ? Integer.parseInt(s[0]) : 0;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public int getStickerId()
	{
		final String[] s = this.message.replace(":", "").split("_");
		try
		{
			return s.length == 2 ? Integer.parseInt(s[1]) : 0;
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MessageData))
			return false;
		
		// Checks localId before messageId, which is the reverse of compareTo. Two messages can be
		// equal here yet compare nonzero.
		if (localId != 0 && ((MessageData) o).localId != 0)
			return localId == ((MessageData) o).localId;

		if (messageId != 0 && ((MessageData) o).messageId != 0)
			return messageId == ((MessageData) o).messageId;

		return putTime.equals(((MessageData) o).putTime);
	}

	/**
	 * Equality may follow localId, messageId or putTime depending on which ids are set, so only a
	 * constant hash stays consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * One attached image with its id. toAvatar and clone return fresh Avatar copies, so callers
	 * never get this attachment's own Avatar.
	 */
	public static final class Attachment implements Cloneable
	{
		private final long id;
		private final Avatar avatar;

		public Attachment(final long id, final Avatar avatar)
		{
			this.id = id;
			this.avatar = avatar;
		}

		public long getId()
		{
			return this.id;
		}

		public String toMessageFormatUrl()
		{
			return this.avatar.toMessageFormat();
		}

		public String toFullSizeUrl()
		{
			return this.avatar.toFullSize();
		}

		public Avatar toAvatar()
		{
			return avatar.clone();
		}

		@Override
		public Attachment clone()
		{
			return new Attachment(this.id, this.avatar.clone());
		}
	}
}
