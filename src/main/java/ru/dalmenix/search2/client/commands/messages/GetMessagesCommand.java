/*
 * Parses the JSON array returned by a message request into MessageData items, attachment entries
 * and the peer's profile state, then writes them to local repositories. parseResponse is the entry
 * point: it locates typed blocks (messages, counter, unread ids, ignores, friendship, bb, online,
 * blocked) and turns each message into MessageData through parseMessage. parseMessage rewrites url
 * markup into anchors, then fills attachment, voice, feed and call fields from bracketed tags.
 * Results are left in public fields for the caller once parseResponse returns. useRepositories
 * switches every DAO read and write off, and modifyRepositories picks between a light update of
 * online status and last visit time and a full update of friendship, ignore and block flags.
 */
package ru.dalmenix.search2.client.commands.messages;

import app.activityresult.StringBuilderUtils;

import app.profile.model.IdentifiedItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.client.commands.messages.CallTag;
import ru.dalmenix.client.commands.messages.FeedTag;
import ru.dalmenix.client.commands.messages.VoiceTag;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.dao.FriendsDao;
import ru.dalmenix.search2.dao.MessageDao;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.MessageData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.data.enums.FriendListType;
import ru.dalmenix.search2.data.enums.MessageState;
import ru.dalmenix.structures.enums.OnlineStatus;
import ru.dalmenix.search2.repositories.EmojiRepository;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

/**
 * Subclasses supply the request (makeRequest, as GetNewMessagesCommand does) and the response type
 * passed to the constructor.
 */
public abstract class GetMessagesCommand implements TaborCommand {
    /**
     * Each DAO is fetched from ServiceLocator when the command is built, even if useRepositories
     * is later set to false.
     */
    private final ProfileDao profilesDao = ServiceLocator.getService(ProfileDao.class);
    private final FriendsDao friendDataRepository = ServiceLocator.getService(FriendsDao.class);
    private final MessageDao messageDataRepository = ServiceLocator.getService(MessageDao.class);
    private final CounterRepository countersRepository = ServiceLocator.getService(CounterRepository.class);
    /**
     * Names the block holding the message data; findMessages and findMessage match it against each
     * item's type ignoring case.
     */
    private final String responseType;
    private final long profileId;
    /**
     * Stays null unless the response holds a messages_counter block.
     */
    public Integer messagesCount;
    /**
     * Filled by parseBb with one entry per photo tag in a bb block: id is the photo pid, subtitle
     * the photo in message format and title the tag text.
     */
    public List<IdentifiedItem> messageAttachmentDatas = new ArrayList<>();

    /**
     * Parsed messages; when repositories are used, the list is replaced by what saveMessages
     * returns.
     */
    public List<MessageData> messageDataList = new ArrayList<>();
    /**
     * These three stay null when the response has no matching online or user_blocked data.
     */
    public DateTime newLastVisitTime;
    public OnlineStatus newOnlineStatus;
    public Boolean newIsBlocked;
    /**
     * When false, parseResponse writes only online status and last visit time to the profile and
     * returns early.
     */
    private boolean modifyRepositories;

    //параметры состояния пользователя
    public ProfileData profileData;

    /**
     * When false, no DAO is read or written: the counter is not stored, messages are not saved and
     * profiles are built fresh from profileId.
     */
    public boolean useRepositories = true;

    /**
     * Признак, что пользователь является другом
     */
    public Boolean isFriend;
    /**
     * Read by parseResponse in the full update: when true the peer goes to the ignore list,
     * otherwise a friend goes to the friends list.
     */
    public Boolean isIgnored;
    /**
     * Set by parseUserIgnored; isUserIgnoreOwner becomes the profile's ignored flag in the full
     * update.
     */
    private boolean isUserIgnoreOwner;
    private boolean isOwnerIgnoreUser;
    /**
     * Null unless a subclass sets it; it is passed to every saveMessages call.
     */
    protected BaseDao.TransactionCallback beforeTransactionInterceptor;

    public GetMessagesCommand(String responseType, long profileId, boolean modifyRepositories) {
        this.responseType = responseType;
        this.profileId = profileId;
        this.modifyRepositories = modifyRepositories;
    }

    /**
     * Returns the data object of the first item whose type equals responseType ignoring case, or
     * null; items without a type key are passed over.
     */
    private SafeJsonObject findMessage(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.hasName("type") && responseType.equalsIgnoreCase(item.getString("type"))) {
                return item.getJsonObject("data");
            }
        }
        return null;
    }

    /**
     * Same search as findMessage, but data is read as an array; parseResponse calls both and
     * prefers this array when it is non-empty.
     */
    private SafeJsonArray findMessages(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.hasName("type") && responseType.equalsIgnoreCase(item.getString("type"))) {
                return item.getJsonArray("data");
            }
        }
        return null;
    }

    private SafeJsonObject findMessagesCounter(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            // Unlike the responseType lookups, the fixed type names here and in findUnreadIds and
            // findUserIgnores must match exactly, including case.
            if (item.hasName("type") && item.getString("type").equals("messages_counter")) {
                return item.getJsonObject("data");
            }
        }
        return null;
    }

    /**
     * Returns data.unread_ids of the first unread_ids item, or null when there is none.
     */
    private SafeJsonArray findUnreadIds(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.hasName("type") && item.getString("type").equals("unread_ids")) {
                return item.getJsonObject("data").getJsonArray("unread_ids");
            }
        }
        return null;
    }

    private SafeJsonObject findUserIgnores(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.hasName("type") && item.getString("type").equals("user_ignored")) {
                return item.getJsonObject("data");
            }
        }
        return null;
    }

    /**
     * Each bb item's data.bb string loses its first and last character and is split on ][, so
     * [img#a][img#b] yields img#a and img#b, each turned into an ImgTag and one attachment entry.
     * Strings shorter than two characters are skipped.
     */
    private void parseBb(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (!item.getString("type").equalsIgnoreCase("bb")) continue;
            String bb = item.getJsonObject("data").getString("bb");
            if (bb.length() < 2) continue;
            bb = bb.substring(1, bb.length() - 1);
            String[] tags = bb.split("\\]\\[");
            for (String tag : tags) {
                ImgTag imgTag = new ImgTag(tag);
                IdentifiedItem data = new IdentifiedItem();
                data.id = imgTag.pid;
                data.subtitle = imgTag.toPhoto().toMessageFormat();
                data.title = imgTag.toTag();
                messageAttachmentDatas.add(data);
            }
        }
    }

    /**
     * Rewrites link markup in place, one match per pass, until neither form is found:
     * [url=X]Y[/url] becomes an anchor to X labelled Y, and [url]X[/url] an anchor to X labelled
     * X. The [url=...] form is tried first on each pass; if its ] or [/url] is missing, the bare
     * form is tried before the loop stops.
     */
    private void parseLinks(MessageData messageData) {
        while (true) {
            String url;
            int idx1 = messageData.message.indexOf("[url=");
            if (idx1 != -1) {
                // The searches for ] and then [/url] each start after the previous marker, so a ]
                // or [/url] earlier in the text cannot close this link.
                int idx2 = messageData.message.indexOf("]", idx1 + "[url=".length());
                if (idx2 != -1) {
                    url = messageData.message.substring(idx1 + "[url=".length(), idx2);
                    int idx3 = messageData.message.indexOf("[/url]", idx2 + 1);
                    if (idx3 != -1) {
                        String label = messageData.message.substring(idx2 + 1, idx3);
                        replaceLinks(messageData, idx1, idx3 + "[/url]".length(), url, label);
                        continue;
                    }
                }
            }
            idx1 = messageData.message.indexOf("[url]");
            if (idx1 != -1) {
                int idx2 = messageData.message.indexOf("[/url]", idx1 + "[url]".length());
                if (idx2 != -1) {
                    url = messageData.message.substring(idx1 + "[url]".length(), idx2);
                    replaceLinks(messageData, idx1, idx2 + "[/url]".length(), url, url);
                    continue;
                }
            }
            break;
        }
    }

    /**
     * Messages keep the order of the JSON array; the save runs once after all are parsed, and its
     * returned list replaces messageDataList.
     */
    private void parseMessages(SafeJsonArray messages, List<Long> unreadIds) {
        for (int i = 0; i < messages.length(); ++i) {
            MessageData messageData = parseMessage(messages.getJsonObject(i), unreadIds);
            messageDataList.add(messageData);
        }
        if (useRepositories) {
            messageDataList = messageDataRepository.saveMessages(messageDataList, beforeTransactionInterceptor);
        }
    }

    /**
     * Only a body that is exactly [спам] is replaced; parseTags calls this first, and the
     * replacement text has no brackets, so it yields no tags.
     */
    public static void beforeParseTags(MessageData messageData) {
        if (messageData.message.equals("[спам]")) {
            messageData.message = "Сообщение заблокировано за спам.";
        }
    }

    /**
     * Scans the text once with a bracket depth counter and passes the text inside each outermost
     * [...] pair to parseTag; the message text itself is not changed. For a[img#x]b, depth goes to
     * 1 at [, img#x is collected, and at ] depth returns to 0 and parseTag gets img#x. A [ with no
     * closing ] is never parsed.
     */
    public static void parseTags(MessageData data) {
        beforeParseTags(data);
        String message = data.message;
        int bb = 0;
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < message.length(); ++i) {
            char c = message.charAt(i);

            // The ] check runs before appending, so the closing bracket is not collected; an inner
            // ] that leaves depth above zero clears what was collected so far.
            if (bb > 0 && c == ']') {
                --bb;
                if (bb == 0) {
                    parseTag(builder.toString(), data);
                }
                builder = new StringBuilder();
            }

            if (bb > 0) {
                builder.append(c);
            }

            // Checked after appending, so the opening bracket of the outermost tag is not
            // collected.
            if (c == '[') {
                ++bb;
            }
        }
    }

    /**
     * Dispatches on the tag's prefix, and each tag class parses its own fields. Text matching no
     * prefix is ignored; img tags add to the attachments, while voice, feed and call tags
     * overwrite single fields, so the last such tag in a message wins.
     */
    public static void parseTag(String value, MessageData data) {
        if (value.startsWith("img")) {
            ImgTag tag = new ImgTag(value);
            Avatar photo = tag.toPhoto();
            MessageData.Attachment attachment = new MessageData.Attachment(tag.pid, photo);
            data.attachments.add(attachment);
        } else if (value.startsWith("voice")) {
            VoiceTag tag = new VoiceTag(value);
            data.voiceUrl = tag.toUrl();
            data.voiceDuration = tag.duration;
        } else if (value.startsWith("feed")) {
            FeedTag tag = new FeedTag(value);
            data.postId = tag.post_id;
        } else if (value.startsWith("call")) {
            CallTag tag = new CallTag(value);
            // Values other than the listed ones leave the matching call field unchanged; the same
            // holds for type and status below.
            switch (tag.direction) {
                case "in":
                    data.callDirection = MessageData.CallDirection.In;
                    break;
                case "out":
                    data.callDirection = MessageData.CallDirection.Out;
                    break;
            }
            switch (tag.type) {
                case "answer":
                    data.callType = MessageData.CallType.Answer;
                    break;
                case "permission":
                    data.callType = MessageData.CallType.Permission;
                    break;
                case "busy":
                    data.callType = MessageData.CallType.Busy;
                    break;
                case "leave":
                    data.callType = MessageData.CallType.Leave;
                    break;
                case "start":
                    data.callType = MessageData.CallType.Start;
                    break;
            }
            data.callDuration = tag.duration;
            switch (tag.status) {
                case "forbid":
                    data.callStatus = MessageData.CallStatus.Forbid;
                    break;
                case "wait":
                    data.callStatus = MessageData.CallStatus.Wait;
                    break;
                case "allow":
                    data.callStatus = MessageData.CallStatus.Allow;
                    break;
            }
        }
    }

    /**
     * Collects the ids as longs so parseMessage can test each message id with contains.
     */
    private List<Long> parseUnreadIds(SafeJsonArray unreadIds) {
        List<Long> unreadIdsList = new ArrayList<>();
        for (int i = 0; i < unreadIds.length(); ++i) {
            unreadIdsList.add(unreadIds.getLong(i));
        }
        return unreadIdsList;
    }

    /**
     * There is no break, so when several user_friend items exist the last one decides. isFriend is
     * true only if friend is true and user_id equals this command's profileId.
     */
    private void parseUserFriend(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (!item.getString("type").equalsIgnoreCase("user_friend")) continue;
            isFriend =
                item.getJsonObject("data").getBoolean("friend")
                    && item.getJsonObject("data").getLong("user_id") == profileId;
        }
    }

    /**
     * Reads data.status as a list of ids. For profileId 42: [42] gives isOwnerIgnoreUser false and
     * isUserIgnoreOwner true, [7] gives true and false, and any two ids give isUserIgnoreOwner
     * true.
     */
    private void parseUserIgnored(SafeJsonObject data) {
        List<Long> ignoredIds = new ArrayList<>();
        SafeJsonArray array = data.getJsonArray("status");
        for (int i = 0; i < array.length(); ++i) {
            ignoredIds.add(array.getLong(i));
        }
        isOwnerIgnoreUser = !ignoredIds.contains(profileId);
        isUserIgnoreOwner = ignoredIds.size() == 2 || (ignoredIds.size() == 1 && ignoredIds.contains(profileId));
    }

    /**
     * Splices the anchor into the text between idx1 and idx2, where idx2 is just past [/url]; the
     * address goes through escapeAttribute because it sits in a single-quoted href.
     */
    private void replaceLinks(MessageData messageData, int idx1, int idx2, String url, String label) {
        String startString = messageData.message.substring(0, idx1);
        startString += "<a href='" + escapeAttribute(url) + "'>" + label + "</a>";
        String endString = messageData.message.substring(idx2);
        messageData.message = StringBuilderUtils.startBuilder(startString).append(endString).toString();
    }

    /**
     * Replaces &, ', ", < and > with HTML entities; for example a'b becomes a&#39;b, which keeps
     * the quote from closing the href attribute.
     */
    private static String escapeAttribute(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            switch (c) {
                case '&': builder.append("&amp;"); break;
                case '\'': builder.append("&#39;"); break;
                case '"': builder.append("&quot;"); break;
                case '<': builder.append("&lt;"); break;
                case '>': builder.append("&gt;"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Returns true when a user_blocked item names this profileId, otherwise null and never false;
     * parseResponse turns null into false for the profile.
     */
    private Boolean updateBlockedStatus(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("user_blocked")) {
                if (item.getJsonObject("data").getLong("user_id") == profileId) {
                    return true;
                }
            }
        }

        return null;
    }

    /**
     * Takes last_visit_time from the first entry, across online items in order, that has both id
     * and last_visit_time; the id value is not compared with profileId.
     */
    private DateTime updateLastVisitTime(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("online")) {
                SafeJsonArray array = item.getJsonArray("data");
                for (int j = 0; j < array.length(); ++j) {
                    SafeJsonObject arrayItem = array.getJsonObject(j);
                    if (!arrayItem.hasName("id") || !arrayItem.hasName("last_visit_time")) continue;
                    return new SafeJsonObjectExtended(arrayItem).dateTime("last_visit_time");
                }
            }
        }
        return null;
    }

    /**
     * Returns data.status of the first message_stopped item that has one, else null.
     */
    private Boolean updateMessagesStopped(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("message_stopped")) {
                SafeJsonObject dataJson = item.getJsonObject("data");
                if (dataJson.hasName("status")) {
                    return dataJson.getBoolean("status");
                }
            }
        }
        return null;
    }

    /**
     * Same search as updateLastVisitTime but for online_status, so the two values may come from
     * different entries.
     */
    private OnlineStatus updateOnlineStatus(SafeJsonArray result) {
        for (int i = 0; i < result.length(); ++i) {
            SafeJsonObject item = result.getJsonObject(i);
            if (item.getString("type").equalsIgnoreCase("online")) {
                SafeJsonArray array = item.getJsonArray("data");
                for (int j = 0; j < array.length(); ++j) {
                    SafeJsonObject arrayItem = array.getJsonObject(j);
                    if (!arrayItem.hasName("id") || !arrayItem.hasName("online_status")) {
                        continue;
                    }
                    return new SafeJsonObjectExtended(arrayItem).onlineStatus("online_status");
                }
            }
        }
        return null;
    }

    public List<IdentifiedItem> getMessageAttachments() {
        return messageAttachmentDatas;
    }

    public List<MessageData> getMessageDataList() {
        return messageDataList;
    }

    /**
     * Loads or builds a profile on each call rather than returning the profileData field set by
     * parseResponse; without repositories it is a fresh ProfileData for profileId.
     */
    public ProfileData getProfileData() {
        if (useRepositories) {
            return profilesDao.getProfile(profileId);
        } else {
            return new ProfileData(profileId);
        }
    }

    /**
     * A null friendship, meaning no user_friend block was seen, counts as not a friend.
     */
    public boolean isFriend() {
        return isFriend != null && isFriend;
    }

    /**
     * Builds one message: emoji processing runs before unescaping, fields come from message_id,
     * from_id, putdate and edited, and the state is Unread only if the id is in unreadIds. Links
     * are rewritten before tags are read, so parseTags scans text that already holds the anchors.
     */
    public MessageData parseMessage(SafeJsonObject jsonMessage, List<Long> unreadIds) {
        SafeJsonObjectExtended data = new SafeJsonObjectExtended(jsonMessage);
        MessageData messageData = new MessageData();
        messageData.messageId = jsonMessage.getLong("message_id");
        messageData.message = MessageUtils.unescapeMessage(EmojiRepository.processEmoji(jsonMessage.getString("message")));
        messageData.profileId = profileId;
        messageData.fromId = jsonMessage.getLong("from_id");
        messageData.putTime = data.dateTime("putdate");
        messageData.isEdited = jsonMessage.getBoolean("edited");
        messageData.messageState = unreadIds.contains(messageData.messageId) ? MessageState.Unread : MessageState.Read;
        parseLinks(messageData);
        parseTags(messageData);
        return messageData;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        // The body must be a JSON array of items, each with a type and a data part; every lookup
        // below scans it from the start.
        SafeJsonArray result = new SafeJsonArray(response.getBody());
        SafeJsonArray messages = findMessages(result);
        SafeJsonObject message = findMessage(result);
        SafeJsonArray unreadIdsArray = findUnreadIds(result);
        SafeJsonObject userIgnores = findUserIgnores(result);
        SafeJsonObject messagesCounter = findMessagesCounter(result);

        // These two fill isFriend and messageAttachmentDatas directly instead of returning values.
        parseUserFriend(result);
        parseBb(result);

        // Stays empty when no unread_ids block came, so every message is then marked Read.
        List<Long> unreadIds = new ArrayList<>();
        if (messagesCounter != null) {
            messagesCount = messagesCounter.getInteger("message_count");
            if (useRepositories) {
                countersRepository.setCounter(CounterType.MessagesCount, messagesCount);
            }
        }
        if (unreadIdsArray != null) {
            unreadIds = parseUnreadIds(unreadIdsArray);
        }
        if (userIgnores != null) {
            parseUserIgnored(userIgnores);
        }

        // A non-empty message array wins; the single message is used only when the array is
        // missing or empty and the object carries a message_id.
        if (messages != null && messages.length() > 0) {
            parseMessages(messages, unreadIds);
        } else if (message != null && message.hasName("message_id")) {
            MessageData messageData = parseMessage(message, unreadIds);
            messageDataList.add(messageData);
            if (useRepositories) {
                messageDataList = messageDataRepository.saveMessages(messageDataList, beforeTransactionInterceptor);
            }
        }

        newOnlineStatus = updateOnlineStatus(result);
        newLastVisitTime = updateLastVisitTime(result);
        newIsBlocked = updateBlockedStatus(result);
        updateMessagesStopped(result);
        // Light path: only online status and last visit time are written, and the stored friend,
        // ignore and block flags stay as they were.
        if (!modifyRepositories) {
            ProfileData profile;
            if (useRepositories) {
                profile = profilesDao.getProfile(profileId);
            } else {
                profile = new ProfileData(profileId);
            }
            if (newOnlineStatus != null) {
                profile.profileInfo.onlineStatus = newOnlineStatus;
            }

            if (newLastVisitTime != null) {
                profile.profileInfo.lastVisitTime = newLastVisitTime;
            }
            profileData = profile;

            if (useRepositories) {
                profilesDao.updateProfile(profile);
            }
            return;
        }

        //обновление локальных бд
        if (isIgnored != null && isIgnored && useRepositories) {
            friendDataRepository.addToList(profileId, FriendListType.IgnoreList);
        } else if ((isIgnored == null || !isIgnored) && isFriend != null && isFriend && useRepositories) {
            friendDataRepository.addToList(profileId, FriendListType.AllFriends);
        }
        // Full path: friend lists first, then the profile flags; isBlocked falls back to false
        // when no user_blocked item matched.
        ProfileData profile;
        if (useRepositories) {
            profile = profilesDao.getProfile(profileId);
        } else {
            profile = new ProfileData(profileId);
        }
        // This flag comes from parseUserIgnored, not from the isIgnored field.
        profile.profileInfo.ignored = isUserIgnoreOwner;
        profile.profileInfo.isFriend = isFriend != null && isFriend;
        profile.profileInfo.isBlocked = newIsBlocked != null ? newIsBlocked : false;
        if (newOnlineStatus != null) {
            profile.profileInfo.onlineStatus = newOnlineStatus;
        }
        if (newLastVisitTime != null) {
            profile.profileInfo.lastVisitTime = newLastVisitTime;
        }
        this.profileData = profile;
        if (useRepositories) {
            profilesDao.updateProfile(profile);
        }
    }
}
