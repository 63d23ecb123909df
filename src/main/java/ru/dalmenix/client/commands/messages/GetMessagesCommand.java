/*
 * Parses a conversation response for one partner profile and stores the results. The body is a
 * JSON array of sections, each with a "type" and a "data". parseResponse finds sections by type
 * and saves the messages counter. It reads unread ids and ignore flags first, because message
 * parsing and the profile update depend on them. It then builds MessageData entries and persists
 * them through MessageDataRepository, collects image attachments from the "bb" section, and writes
 * online, last-visit, friend, ignore and blocked state into the partner's ProfileData. Subclasses
 * supply the request and the section type; callers read the results through the getters
 * afterwards.
 */
package ru.dalmenix.client.commands.messages;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.repositories.FriendDataRepository;
import ru.dalmenix.repositories.MessageDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.repositories.data.MessageAttachmentData;
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.MessageData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.data.enums.FriendListType;
import ru.dalmenix.search2.data.enums.MessageState;
import ru.dalmenix.structures.enums.OnlineStatus;

public abstract class GetMessagesCommand implements TaborCommand {
    private final ImageLoader imageLoader;
    private final ProfileDataRepository profileDataRepository;
    private final FriendDataRepository friendDataRepository;
    private final MessageDataRepository messageDataRepository;
    private final CountersRepository countersRepository;
    /**
     * Section type, matched ignoring case, whose data holds the messages: an array for a list, or
     * an object for a single message.
     */
    private final String responseType;
    /**
     * The conversation partner's id. It is stamped on every parsed message and is used to tell
     * which side a friend, ignore or block entry refers to.
     */
    private final long profileId;
    /**
     * Both lists are created once and kept across calls, so a second parseResponse on the same
     * instance still includes the earlier entries.
     */
    private List<MessageAttachmentData> messageAttachmentDatas;
    private List<MessageData> messageDataList;
    private boolean isFriend;
    private boolean isUserIgnoreOwner;
    private boolean isOwnerIgnoreUser;
    /**
     * Null after parsing when no message_stopped section carried a status.
     */
    private Boolean messagesStopped;
    /**
     * When false, only online status and last visit time are written to the partner's profile.
     * Friend lists and the friend, ignore and blocked flags are left as they are.
     */
    private boolean modifyRepositories;

    public GetMessagesCommand(String responseType, long profileId, boolean modifyRepositories) {
        imageLoader = (ImageLoader) ServiceLocator.getService(ImageLoader.class);
        profileDataRepository = (ProfileDataRepository) ServiceLocator.getService(ProfileDataRepository.class);
        friendDataRepository = (FriendDataRepository) ServiceLocator.getService(FriendDataRepository.class);
        messageDataRepository = (MessageDataRepository) ServiceLocator.getService(MessageDataRepository.class);
        countersRepository = (CountersRepository) ServiceLocator.getService(CountersRepository.class);
        messageAttachmentDatas = new ArrayList<>();
        messageDataList = new ArrayList<>();
        this.responseType = responseType;
        this.profileId = profileId;
        this.modifyRepositories = modifyRepositories;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonArray json = new SafeJsonArray(response.getBody());
        // Both lookups hit the same responseType section. The array form is used when it has
        // entries; otherwise the object form is used if it has a message_id.
        SafeJsonArray messages = findMessages(json);
        SafeJsonObject message = findMessage(json);
        SafeJsonArray unreadIds = findUnreadIds(json);
        SafeJsonObject userIgnoreds = findUserIgnores(json);
        SafeJsonObject messagesCounter = findMessagesCounter(json);
        parseUserFriend(json);
        parseBb(json);
        // Starts empty, so every message is marked Read when no unread_ids section exists.
        List<Long> unreadIdList = new ArrayList<>();
        if (messagesCounter != null) {
            countersRepository.insertCounter(CounterType.MessagesCount, messagesCounter.getInteger("message_count"));
        }
        // Unread ids must be gathered before any message is parsed, because parseMessage sets each
        // message's state from this list.
        if (unreadIds != null)
            unreadIdList = parseUnreadIds(unreadIds);
        // Both ignore flags stay false unless a user_ignored section sets them.
        if (userIgnoreds != null)
            parseUserIgnored(userIgnoreds);
        if (messages != null && messages.length() > 0) {
            parseMessages(messages, unreadIdList);
        } else if (message != null && message.hasName("message_id")) {
            MessageData messageData = parseMessage(message, unreadIdList);
            messageDataList.add(messageData);
            // The list returned by the repository replaces the local one, so getMessageDataList
            // exposes what was saved.
            messageDataList = messageDataRepository.saveMessages(messageDataList);
        }
        OnlineStatus onlineStatus = updateOnlineStatus(json);
        DateTime lastVisitTime = updateLastVisitTime(json);
        Boolean isBlockedBool = updateBlockedStatus(json);
        messagesStopped = updateMessagesStopped(json);
        // Ignoring takes precedence: a partner the owner ignores goes to the ignore list and is
        // not added to friends, even when the friend flag is set.
        if (modifyRepositories) {
            if (isOwnerIgnoreUser)
                friendDataRepository.addTo(profileId, FriendListType.IgnoreList);
            if (!isOwnerIgnoreUser && isFriend)
                friendDataRepository.addTo(profileId, FriendListType.AllFriends);
            ProfileData profileData = profileDataRepository.queryProfileData(profileId);
            profileData.profileInfo.ignored = isUserIgnoreOwner;
            profileData.profileInfo.isFriend = isFriend;
            // updateBlockedStatus returns only true or null, so a response without a matching
            // block entry clears the flag.
            profileData.profileInfo.isBlocked = isBlockedBool == null ? false : isBlockedBool;
            if (onlineStatus != null)
                profileData.profileInfo.onlineStatus = onlineStatus;
            if (lastVisitTime != null)
                profileData.profileInfo.lastVisitTime = lastVisitTime;
            profileDataRepository.insertProfileData(profileData);
        } else {
            ProfileData profileData = profileDataRepository.queryProfileData(profileId);
            if (onlineStatus != null)
                profileData.profileInfo.onlineStatus = onlineStatus;
            if (lastVisitTime != null)
                profileData.profileInfo.lastVisitTime = lastVisitTime;
            profileDataRepository.insertProfileData(profileData);
        }
    }

    /**
     * Turns the "bb" section's string of bracketed image tags into attachment records. For
     * "[a][b]", the first and last characters are dropped and splitting on "][" yields "a" and
     * "b". Each piece is parsed as an ImgTag, whatever its prefix.
     */
    private void parseBb(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("bb")) {
                String text = item.getJsonObject("data").getString("bb");
                if (text.length() >= 2) {
                    text = text.substring(1, text.length() - 1);
                    String[] tags = text.split("\\]\\[");
                    for (String s : tags) {
                        ImgTag tag = new ImgTag(s);
                        MessageAttachmentData data = new MessageAttachmentData();
                        data.photoId = tag.pid;
                        data.thumb = tag.toPhoto().toMessageFormat();
                        data.tag = tag.toTag();
                        messageAttachmentDatas.add(data);
                    }
                }
            }
        }
    }

    public List<MessageData> getMessageDataList() {
        return messageDataList;
    }

    public List<MessageAttachmentData> getMessageAttachments() {
        return messageAttachmentDatas;
    }

    public boolean isUserIgnoreOwner() {
        return isUserIgnoreOwner;
    }

    public boolean isOwnerIgnoreUser() {
        return isOwnerIgnoreUser;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public Boolean getMessagesStopped() {
        return messagesStopped;
    }

    /**
     * Queries the repository on each call, so after parseResponse it returns the values written
     * there.
     */
    public ProfileData getProfileData() {
        return profileDataRepository.queryProfileData(profileId);
    }

    private void parseMessages(SafeJsonArray messages, List<Long> unreadIdList) {
        for (int i = 0; i < messages.length(); i++) {
            MessageData mData = parseMessage(messages.getJsonObject(i), unreadIdList);
            messageDataList.add(mData);
        }
        messageDataList = messageDataRepository.saveMessages(messageDataList);
    }

    /**
     * Protected so subclasses can change how one message is mapped. The state is Unread only when
     * the message id appears in unreadIdList.
     */
    protected MessageData parseMessage(SafeJsonObject json, List<Long> unreadIdList) {
        SafeJsonObjectExtended jsonMessage = new SafeJsonObjectExtended(json);
        MessageData mData = new MessageData();
        mData.messageId = json.getLong("message_id");
        mData.message = SmileAssetDictionary.shortNameToUnicode(json.getString("message"), false);
        mData.profileId = profileId;
        mData.fromId = json.getLong("from_id");
        mData.putTime = jsonMessage.dateTime("putdate");
        mData.isEdited = json.getBoolean("edited");
        mData.messageState = unreadIdList.contains(mData.messageId) ? MessageState.Unread : MessageState.Read;
        // Links must be converted before tags, because parseTags strips every bracketed span and
        // would reduce "[url]x[/url]" to a plain "x".
        parseLinks(mData);
        parseTags(mData);
        return mData;
    }

    private void parseLinks(MessageData data) {
        while (true) {
            int urlStart = data.message.indexOf("[url=");
            if (urlStart != -1) {
                int linkStart = data.message.indexOf("]", urlStart + 5);
                if (linkStart != -1) {
                    String link = data.message.substring(urlStart + 5, linkStart);
                    int urlEnd = data.message.indexOf("[/url]", linkStart + 1);
                    if (urlEnd != -1) {
                        replaceLinks(data, urlStart, urlEnd + 6, link, data.message.substring(linkStart + 1, urlEnd));
                        continue;
                    }
                }
            }
            // Reached when no complete [url=...] form remains, including when an unclosed "[url="
            // was found.
            urlStart = data.message.indexOf("[url]");
            if (urlStart != -1) {
                int urlEnd = data.message.indexOf("[/url]", urlStart + 5);
                if (urlEnd != -1) {
                    String link = data.message.substring(urlStart + 5, urlEnd);
                    replaceLinks(data, urlStart, urlEnd + 6, link, link);
                } else {
                    // An unclosed [url] ends the loop, and any markup after it is left as it is.
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Replaces message[s, e) with an anchor. s is inclusive and e exclusive, so e must point just
     * past "[/url]".
     */
    private void replaceLinks(MessageData data, int s, int e, String link, String text) {
        String begin = data.message.substring(0, s) + "<a href='" + link + "'>" + text + "</a>";
        data.message = begin + data.message.substring(e);
    }

    /**
     * A message that is exactly "[спам]" is replaced with a readable notice. Otherwise tag parsing
     * would consume it as a tag and leave empty text.
     */
    public static void beforeParseTags(MessageData messageData) {
        if (messageData.message.equals("[спам]")) {
            messageData.message = "Сообщение заблокировано за спам.";
        }
    }

    /**
     * Separates plain text from bracketed tags with a two-state scan, where status 1 means inside
     * brackets. Each closed "[...]" is handed to parseTag and removed from the text. A ']' outside
     * a tag stays as text, a '[' inside a tag becomes part of it, and an unclosed '[' drops
     * everything after it. For "hi [feed#5] there", the text becomes "hi  there" and postId
     * becomes 5; trim strips only the ends.
     */
    public static void parseTags(MessageData messageData) {
        beforeParseTags(messageData);
        String begin = "";
        String str = messageData.message;
        String tag = "";
        int status = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (status != 1) {
                if (c == '[') {
                    status = 1;
                    tag = "";
                } else {
                    begin += c;
                }
            } else {
                if (c == ']') {
                    status = 0;
                    parseTag(tag, messageData);
                } else {
                    tag += c;
                }
            }
        }
        messageData.message = begin.trim();
    }

    /**
     * Dispatches one tag body by prefix to ImgTag, VoiceTag, FeedTag or CallTag and copies the
     * parsed values onto the message. Tags with any other prefix are ignored.
     */
    public static void parseTag(String text, MessageData data) {
        if (text.startsWith("img")) {
            ImgTag it = new ImgTag(text);
            Avatar image = it.toPhoto();
            MessageData.Attachment a = new MessageData.Attachment(it.pid, image);
            data.attachments.add(a);
        } else if (text.startsWith("voice")) {
            VoiceTag vt = new VoiceTag(text);
            data.voiceUrl = vt.toUrl();
            data.voiceDuration = vt.duration;
        } else if (text.startsWith("feed")) {
            FeedTag ft = new FeedTag(text);
            data.postId = ft.post_id;
        } else if (text.startsWith("call")) {
            CallTag ct = new CallTag(text);
            // Direction, type or status values not listed in these switches leave the
            // corresponding fields unchanged.
            switch (ct.direction) {
                case "in":
                    data.callDirection = MessageData.CallDirection.In;
                    break;
                case "out":
                    data.callDirection = MessageData.CallDirection.Out;
                    break;
            }
            switch (ct.type) {
                case "start":
                    data.callType = MessageData.CallType.Start;
                    break;
                case "answer":
                    data.callType = MessageData.CallType.Answer;
                    break;
                case "busy":
                    data.callType = MessageData.CallType.Busy;
                    break;
                case "leave":
                    data.callType = MessageData.CallType.Leave;
                    break;
                case "permission":
                    data.callType = MessageData.CallType.Permission;
                    break;
            }
            // CallTag fills status only for permission calls and duration only for the other
            // types, so at most one of callDuration and callStatus gets a real value.
            data.callDuration = ct.duration;
            switch (ct.status){
                case "wait":
                    data.callStatus = MessageData.CallStatus.Wait;
                    break;
                case "allow":
                    data.callStatus = MessageData.CallStatus.Allow;
                    break;
                case "forbid":
                    data.callStatus = MessageData.CallStatus.Forbid;
                    break;
            }
        }
    }

    private List<Long> parseUnreadIds(SafeJsonArray json) {
        List<Long> unreadIdList = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            unreadIdList.add(json.getLong(i));
        }
        return unreadIdList;
    }

    /**
     * A later user_friend section overrides an earlier one. The flag is true only when "friend" is
     * set and the section's user_id is the partner.
     */
    private void parseUserFriend(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("user_friend")) {
                isFriend = item.getJsonObject("data").getBoolean("friend") && item.getJsonObject("data").getLong("user_id") == profileId;
            }
        }
    }

    /**
     * Returns the status from the first item in an online section that has both id and
     * online_status, without comparing that id to profileId. Returns null when no such item
     * exists.
     */
    private OnlineStatus updateOnlineStatus(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("online")) {
                SafeJsonArray array = item.getJsonArray("data");
                for (int j = 0; j < array.length(); j++) {
                    SafeJsonObject dataItem = array.getJsonObject(j);
                    if (dataItem.hasName("id") && dataItem.hasName("online_status")) {
                        SafeJsonObjectExtended safeJsonObjectExtended = new SafeJsonObjectExtended(dataItem);
                        return safeJsonObjectExtended.onlineStatus("online_status");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as updateOnlineStatus, but for last_visit_time.
     */
    private DateTime updateLastVisitTime(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("online")) {
                SafeJsonArray array = item.getJsonArray("data");
                for (int j = 0; j < array.length(); j++) {
                    SafeJsonObject dataItem = array.getJsonObject(j);
                    if (dataItem.hasName("id") && dataItem.hasName("last_visit_time")) {
                        SafeJsonObjectExtended safeJsonObjectExtended = new SafeJsonObjectExtended(dataItem);
                        return safeJsonObjectExtended.dateTime("last_visit_time");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true when a user_blocked section names the partner; otherwise returns null rather
     * than false.
     */
    private Boolean updateBlockedStatus(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("user_blocked")) {
                if (item.getJsonObject("data").getLong("user_id") == profileId) {
                    return true;
                }
            }
        }
        return null;
    }

    /**
     * Returns the status of the first message_stopped section that has one. Sections without a
     * status are skipped.
     */
    private Boolean updateMessagesStopped(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("message_stopped")) {
                SafeJsonObject data = item.getJsonObject("data");
                if (data.hasName("status"))
                    return data.getBoolean("status");
            }
        }
        return null;
    }

    /**
     * Reads the ids in data.status. Two ids mean each side ignores the other. A single id equal to
     * profileId means the partner ignores the owner, and any other single id means the owner
     * ignores the partner. An empty list or more than two ids leaves both flags false.
     */
    private void parseUserIgnored(SafeJsonObject data) {
        List<Long> ids = new ArrayList<>();
        SafeJsonArray response = data.getJsonArray("status");
        for (int j = 0; j < response.length(); j++) {
            ids.add(response.getLong(j));
        }
        isOwnerIgnoreUser = ids.size() == 2 || (ids.size() == 1 && !ids.contains(profileId));
        isUserIgnoreOwner = ids.size() == 2 || (ids.size() == 1 && ids.contains(profileId));
    }

    /**
     * Each finder returns the data of the first section with the wanted type. Only responseType is
     * compared ignoring case; the fixed types below must match exactly.
     */
    private SafeJsonArray findMessages(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.hasName("type")) {
                if (responseType.equalsIgnoreCase(item.getString("type"))) {
                    return item.getJsonArray("data");
                }
            }
        }
        return null;
    }

    private SafeJsonObject findMessage(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.hasName("type")) {
                if (responseType.equalsIgnoreCase(item.getString("type"))) {
                    return item.getJsonObject("data");
                }
            }
        }
        return null;
    }

    private SafeJsonArray findUnreadIds(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.hasName("type")) {
                if (item.getString("type").equals("unread_ids")) {
                    return item.getJsonObject("data").getJsonArray("unread_ids");
                }
            }
        }
        return null;
    }

    private SafeJsonObject findUserIgnores(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.hasName("type")) {
                if (item.getString("type").equals("user_ignored")) {
                    return item.getJsonObject("data");
                }
            }
        }
        return null;
    }

    private SafeJsonObject findMessagesCounter(SafeJsonArray json) {
        for (int i = 0; i < json.length(); i++) {
            SafeJsonObject item = json.getJsonObject(i);
            if (item.hasName("type")) {
                if (item.getString("type").equals("messages_counter")) {
                    return item.getJsonObject("data");
                }
            }
        }
        return null;
    }
}
