/*
 * Holds one chat message and treats its text as bracketed tags followed by plain text. The reply,
 * reaction and text-replacing methods parse message through TagReader and change its tag list.
 * They then rebuild message as the reader's string form followed by getMessageWithoutTags(), so
 * each edit reads and rewrites the whole string. Stickers are recognised from the tag-free text
 * alone, while calls and call permissions come from the callType, callDirection and callStatus
 * fields. Ordering and equality follow messageId, localId and putTime, each in its own order.
 */
package ru.dalmenix.search2.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import ru.dalmenix.search2.client.commands.messages.GetMessagesCommand;
import ru.dalmenix.search2.data.enums.MessageState;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.repositories.EmojiRepository;

@SuppressWarnings("WeakerAccess")
public class MessageData implements Comparable<MessageData> {
    /**
     * Five minutes in milliseconds, 300000, the window after putTime during which a read message
     * can still be edited.
     */
    public static final long EDIT_TIMEOUT = 5 * 60 * 1000;

    public String message = "";
    public long messageId;
    public long postId;//Id поста в ленте, если сообщение из ленты, иначе 0
    public long localId;
    public long fromId;
    public long profileId;
    public DateTime putTime = DateTime.now();
    public MessageState messageState = MessageState.Error;
    public List<Attachment> attachments = new ArrayList<>();
    public String voiceUrl;
    public int voiceDuration;
    public int callDuration;
    public boolean isEdited;
    public enum CallDirection {
        In,//Входящий
        Out;//Исходящий
        /**
         * Decodes by declaration order, so reordering the constants changes what stored ordinals
         * mean. Ordinal 0 gives In and 1 gives Out, while anything below 0 or above 1 gives null
         * rather than throwing.
         */
        public static CallDirection fromOrdinalOrNull(int ordinal) {
            if (ordinal < 0 || CallDirection.values().length <= ordinal) {
                return null;
            } else {
                return CallDirection.values()[ordinal];
            }
        }
    }
    public enum CallType {
        Start,//Начало звонка
        Answer,//Принятие звонка
        Leave,//Завершение звонка
        Busy,//Абонент не доступен
        Permission;//Сообщение-разрешение на доступ к видеозвонкам
        /**
         * Uses the same decoding: 0 to 4 map to Start through Permission in declaration order, and
         * 5 or a negative value returns null.
         */
        public static CallType fromOrdinalOrNull(int ordinal) {
            if (ordinal < 0 || CallType.values().length <= ordinal) {
                return null;
            } else {
                return CallType.values()[ordinal];
            }
        } }
    public CallDirection callDirection;//Не null, если сообщение-звонок
    public CallType callType;//Не null, если сообщение-звонок
    public enum CallStatus {
        Wait,//Разрешение на видеозвонки ожидает подтверждения
        Allow,//Разрешение на видеозвонки разрешено
        Forbid;//Разрешение на видеозвонки запрещено
        /**
         * Valid ordinals are 0 to 2; anything else returns null.
         */
        public static CallStatus fromOrdinalOrNull(int ordinal) {
            if (ordinal < 0 || CallStatus.values().length <= ordinal) {
                return null;
            } else {
                return CallStatus.values()[ordinal];
            }
        } }
    public CallStatus callStatus;//Не null, если сообщение-звонок и это сообщение-разрешение

    public boolean isFeed() {
        return postId != 0L;
    }

    /**
     * Voice messages, stickers, calls, permissions and any message with attachments are never
     * editable. A plain text message is editable while Unread, or otherwise only within
     * EDIT_TIMEOUT of putTime. For example, one put 240000 ms ago passes (240000 < 300000), and
     * one put 300000 ms ago fails.
     */
    public boolean canEdit() {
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
        return messageState == MessageState.Unread || (DateTime.now().getMillis() - putTime.getMillis() < EDIT_TIMEOUT);
    }

    /**
     * An Unread message can always be removed for both sides; a read one only when it has
     * attachments.
     */
    public boolean canRemoveMutual() {
        if (messageState == MessageState.Unread)
            return true;
        return !attachments.isEmpty();
    }

    /**
     * Matches on localId when both sides have one, else on messageId, else on putTime. As the
     * match may follow any of the three, hashCode is a constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageData))
            return false;
        if ((localId != 0L) && (((MessageData) obj).localId != 0L))
            return localId == ((MessageData) obj).localId;
        if ((messageId != 0L) && (((MessageData) obj).messageId != 0L))
            return messageId == ((MessageData) obj).messageId;
        return putTime.equals(((MessageData) obj).putTime);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(MessageData other) {
        if ((messageId != 0L) && (other.messageId != 0L)) {
            return messageId < other.messageId ? -1 : messageId > other.messageId ? 1 : 0;
        }
        if ((localId != 0L) && (other.localId != 0L)) {
            return localId < other.localId ? -1 : localId > other.localId ? 1 : 0;
        }
        // Reached only when neither id is set on both sides, e.g. messageId 0 against 9 with
        // localIds 0 and 4, which orders the pair by time.
        return putTime.compareTo(other.putTime);
    }

    @SuppressWarnings("StringConcatenationInLoop")
    public String getMessageWithoutTags() {
        int count = 0;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.length(); i++) {
            if (message.charAt(i) == '[') {
                count++;
                continue;
            }
            if (count > 0 && message.charAt(i) == ']') {
                count--;
                continue;
            }
            if (count == 0)
                result.append(message.charAt(i));
        }
        return result.toString().trim();
    }

    /**
     * Removes only the first replay tag, matched case-insensitively, and keeps the plain text as
     * it was.
     */
    public void deleteReplay() {
        TagReader tagReader = new TagReader(message);
        List<TagReader.Tag> tags = tagReader.getTags();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getTag().equalsIgnoreCase("replay")) {
                tagReader.remove(i);
                break;
            }
        }
        message = tagReader + getMessageWithoutTags();
    }

    /**
     * Reads the first replay tag. Arg 0 is the messageId, arg 1 becomes fromId only when there are
     * at least three args, and the last arg becomes the text when there are at least two. The
     * result is then passed through GetMessagesCommand.parseTags. A tag with no args or a
     * non-numeric id yields null instead of an exception, as does a message with no replay tag.
     */
    public MessageData getReplay() {
        TagReader tagReader = new TagReader(message);
        List<TagReader.Tag> tags = tagReader.getTags();
        for (TagReader.Tag tag : tags) {
            if (tag.getTag().equalsIgnoreCase("replay")) {
                MessageData result = new MessageData();
                try {
                    result.messageId = Long.parseLong(tag.getArgs().get(0));
                    result.fromId = tag.getArgs().size() > 2 ? Long.parseLong(tag.getArgs().get(1)) : 0;
                    result.message = tag.getArgs().size() > 1 ? tag.getArgs().get(tag.getArgs().size() - 1) : "";
                    GetMessagesCommand.parseTags(result);
                    return result;
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Packs the same three replay fields into one string. For example, messageId 7, fromId 3 and
     * message "hi" give "[replay#7#3#->>hi<<-]".
     */
    public String toReplayCode() {
        return "[replay#" +
                messageId +
                "#" +
                fromId +
                "#->>" +
                message +
                "<<-]";
    }

    /**
     * Calls deleteReplay first so an earlier replay tag is dropped before the new one is added.
     * The quoted text is wrapped in "->>" and "<<-" as in toReplayCode.
     */
    public void setReplay(MessageData replay) {
        deleteReplay();
        TagReader tagReader = new TagReader(message);
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(replay.messageId));
        args.add(String.valueOf(replay.fromId));
        String tag = "->>" + replay.message + "<<-";
        args.add(tag);
        tagReader.add("replay", args);
        message = tagReader + getMessageWithoutTags();
    }

    /**
     * Removes the first reaction tag whose first arg equals fromId and whose second equals
     * reactionId, both compared case-insensitively. If none matches, message is still rebuilt
     * through TagReader.
     */
    public void deleteReaction(long fromId, String reactionId) {
        TagReader tagReader = new TagReader(message);
        List<TagReader.Tag> tags = tagReader.getTags();
        for (int i = 0; i < tags.size(); i++) {
            TagReader.Tag tag = tags.get(i);
            if (tag.getTag().equalsIgnoreCase("reaction")) {
                List<String> args = tag.getArgs();
                if (args.get(0).equalsIgnoreCase(String.valueOf(fromId)) && args.get(1).equalsIgnoreCase(reactionId)) {
                    tagReader.remove(i);
                    break;
                }
            }
        }
        message = tagReader + getMessageWithoutTags();
    }

    /**
     * Adds the tag without first looking for an identical reaction from the same sender.
     */
    public void addReaction(long fromId, String reactionId) {
        TagReader tagReader = new TagReader(message);
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(fromId));
        args.add(reactionId);
        tagReader.add("reaction", args, 0);
        message = tagReader + getMessageWithoutTags();
    }

    /**
     * A reaction tag with a non-numeric first arg is logged and skipped, so one bad tag does not
     * drop the others.
     */
    public List<Reaction> getReactions() {
        List<Reaction> result = new ArrayList<>();
        TagReader tagReader = new TagReader(message);
        List<TagReader.Tag> tags = tagReader.getTags();
        for (TagReader.Tag tag : tags) {
            if (tag.getTag().equalsIgnoreCase("reaction")) {
                try {
                    result.add(new Reaction(Long.parseLong(tag.getArgs().get(0)), tag.getArgs().get(1)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Walks the tag-free text by code point and skips whitespace. At each other position it tries
     * the longest substring up to EmojiRepository.maxEmojiLength first, shrinking by one char
     * until a candidate is in EmojiRepository.emojis. Any position with no match returns false.
     * Text that is empty once tags are stripped, whitespace-only text included, also returns
     * false.
     */
    public boolean isOnlyEmoji() {
        String message = getMessageWithoutTags();
        if (message.isEmpty())
            return false;
        String text = message.trim();
        int length = text.length();
        int i = 0;
        while (i < length) {
            int codePoint = text.codePointAt(i);
            if (Character.isWhitespace(codePoint)) {
                i += Character.charCount(codePoint);
                continue;
            }
            // Longest known emoji starting at the current position
            boolean found = false;
            for (int size = Math.min(EmojiRepository.maxEmojiLength, length - i); size > 0; size--) {
                String candidate = text.substring(i, i + size);
                if (EmojiRepository.emojis.contains(candidate)) {
                    i += size;
                    found = true;
                    break;
                }
            }
            if (!found)
                return false;
        }
        return true;
    }

    /**
     * True when the tag-free text starts with ':' and its next ':' is the last character. ":3_15:"
     * and "::" pass, while ":" and ":a:b:" do not.
     */
    public boolean isSticker() {
        String tag = getMessageWithoutTags();
        return tag.indexOf(':') == 0 && tag.indexOf(':', 1) == tag.length() - 1;
    }

    /**
     * Strips all colons and splits on '_', counting only exactly two numeric parts. ":3_15:" gives
     * 15 here and 3 from getStickerGroupId, and anything else gives 0.
     */
    public int getStickerId() {
        String tmp = getMessageWithoutTags().replace(":", "");
        String[] stickerArray = tmp.split("_");
        try {
            if (stickerArray.length == 2) {
                return Integer.parseInt(stickerArray[1]);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public int getStickerGroupId() {
        String tmp = getMessageWithoutTags().replace(":", "");
        String[] stickerArray = tmp.split("_");
        try {
            if (stickerArray.length == 2) {
                return Integer.parseInt(stickerArray[0]);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public boolean isVoice() {
        return voiceUrl != null && !voiceUrl.isEmpty();
    }

    /**
     * Both call checks need callType and callDirection set, and the Permission type decides which
     * of the two is true. Neither is true when either field is null.
     */
    public boolean isCall() {
        return callType != null && callDirection != null && callType != CallType.Permission;
    }

    public boolean isCallPermission() {
        return callType != null && callDirection != null && callType == CallType.Permission;
    }

    public String getOnlyTextWithoutTags() {
        return getMessageWithoutTags();
    }

    /**
     * Keeps the current tags and replaces only the plain text after them.
     */
    public void setOnlyTextWithoutTags(String helperMessage) {
        TagReader tagReader = new TagReader(message);
        message = tagReader + helperMessage;
    }

    /**
     * Returns one avatar per attachment, each obtained through toAvatar, in attachment order.
     */
    public List<Avatar> photos() {
        List<Avatar> result = new ArrayList<>();
        for (MessageData.Attachment attachment : attachments) {
            result.add(attachment.toAvatar());
        }
        return result;
    }

    /**
     * Copies all sixteen fields, but attachments is the same list object. Adding or removing an
     * attachment on the copy therefore also changes the original.
     */
    public MessageData makeCopy(){
        MessageData result = new MessageData();
        result.message = message;
        result.messageId = messageId;
        result.localId = localId;
        result.fromId = fromId;
        result.messageState = messageState;
        result.attachments = attachments;
        result.profileId = profileId;
        result.putTime = putTime;
        result.voiceUrl = voiceUrl;
        result.postId = postId;
        result.voiceDuration = voiceDuration;
        result.callDirection = callDirection;
        result.callType = callType;
        result.callDuration = callDuration;
        result.callStatus = callStatus;
        result.isEdited = isEdited;
        return result;
    }

    public final static class Attachment implements Cloneable {
        private final long id;
        private final Avatar avatar;

        public Attachment(long id, Avatar avatar) {
            this.id = id;
            this.avatar = avatar;
        }

        public long getId() {
            return id;
        }

        public Avatar toAvatar() {
            return avatar.clone();
        }

        public String toFullSizeUrl() {
            return avatar.toFullSize();
        }

        public String toMessageFormatUrl() {
            return avatar.toMessageFormat();
        }

        /**
         * The clone holds avatar.clone() rather than the same avatar reference.
         */
        @Override
        public Attachment clone() {
            return new Attachment(id, avatar.clone());
        }
    }

    public final static class Reaction implements Cloneable {
        private final long fromId;
        private final String reaction;

        public Reaction(long fromId, String reaction) {
            this.fromId = fromId;
            this.reaction = reaction;
        }

        public long getFromId() {
            return fromId;
        }

        public String getReaction() {
            return reaction;
        }

        /**
         * Equal when both fromId and the reaction text match. The reaction text may be null, which
         * Objects.equals and Objects.hash accept.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Reaction reaction1 = (Reaction) o;
            return fromId == reaction1.fromId &&
                    Objects.equals(reaction, reaction1.reaction);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fromId, reaction);
        }

        @Override
        public Reaction clone() {
            return new Reaction(fromId, reaction);
        }
    }
}
