/*
 * Stores chat messages, their photo URLs and per-profile attachment records in SQL tables, and
 * turns cursor rows back into MessageData objects. Each public method locks on the shared
 * taborDatabase object, and the private helpers run inside that lock. Saving first looks up the
 * local IDs of rows that already exist by server message ID, then inserts or updates each message
 * and replaces its photo rows in one transaction. Message status is kept in the UNREAD column as a
 * MessageState, and the status-changing methods rewrite rows from one state to another.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.dalmenix.search2.dao.data.MessageAttachmentData;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.MessageData;
import ru.dalmenix.search2.data.enums.MessageState;

public class MessageDataRepository extends SqlRepository {

    /**
     * Supplies the owner's profile ID, which becomes the sender of messages created locally.
     */
    private final OwnerProfileProvider ownerProfileProvider;

    public MessageDataRepository(TaborDatabase taborDatabase, OwnerProfileProvider ownerProfileProvider) {
        super(taborDatabase);
        this.ownerProfileProvider = ownerProfileProvider;
    }

    /**
     * Returns new MessageData objects built with makeCopy, not the caller's own objects, with
     * local IDs filled in wherever the store can match a server message ID.
     */
    public List<MessageData> saveMessages(List<MessageData> messages) {
        synchronized (taborDatabase) {
            List<MessageData> copies = new ArrayList<>();
            for (MessageData message : messages) {
                copies.add(message.makeCopy());
            }

            // Matches the copies to stored rows by MESSAGE_ID so that a server message saved
            // before is updated rather than inserted a second time.
            fillMessagesLocalId(copies);

            Transaction transaction = beginTransaction();
            for (MessageData copy : copies) {
                // A local ID of 0 means no stored row is known, so the row is inserted without a
                // LOCAL_ID and the table supplies one.
                if (copy.localId == 0) {
                    transaction.execQuery(
                            "INSERT INTO MESSAGES (" +
                                    "PROFILE_ID, " +
                                    "FROM_ID, " +
                                    "MESSAGE_ID, " +
                                    "MESSAGE, " +
                                    "PUT_TIME, " +
                                    "UNREAD, " +
                                    "VOICE_URL, " +
                                    "VOICE_DURATION, " +

                                    "POST_ID, " +

                                    "CALL_DIRECTION, " +
                                    "CALL_TYPE, " +
                                    "CALL_DURATION, " +
                                    "CALL_STATUS, " +
                                    "IS_EDITED" +
                                    ") " +
                                    "VALUES (" +
                                    "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
                                    ")",
                            param(copy.profileId),
                            param(copy.fromId),
                            param(copy.messageId),
                            param(copy.message),
                            param(copy.putTime),
                            param(copy.messageState),
                            param(copy.voiceUrl),
                            param(copy.voiceDuration),

                            param(copy.postId),

                            copy.callDirection != null ? param(copy.callDirection.ordinal()) : null,
                            copy.callType != null ? param(copy.callType.ordinal()) : null,
                            param(copy.callDuration),
                            copy.callStatus != null ? param(copy.callStatus.ordinal()) : null,
                            param(copy.isEdited)
                    );
                }
                else {
                    // This and the following UPDATE act as an upsert: the first ensures a row with
                    // this LOCAL_ID exists, and the second writes every column into it. A message
                    // from createMessage reaches this branch because it already has a local ID.
                    transaction.execQuery(
                            "INSERT OR IGNORE INTO MESSAGES (" +
                                    "LOCAL_ID" +
                                    ") " +
                                    "VALUES(" +
                                    "?" +
                                    ")",
                            param(copy.localId)
                    );
                    transaction.execQuery(
                            "UPDATE MESSAGES SET " +
                                    "PROFILE_ID = ?, " +
                                    "FROM_ID = ?, " +
                                    "MESSAGE_ID = ?, " +
                                    "MESSAGE = ?, " +
                                    "PUT_TIME = ?, " +
                                    "UNREAD = ?, " +
                                    "VOICE_URL = ?, " +
                                    "VOICE_DURATION = ?, " +

                                    "POST_ID = ?, " +

                                    "CALL_DIRECTION = ?, " +
                                    "CALL_TYPE = ?, " +
                                    "CALL_DURATION = ?, " +
                                    "CALL_STATUS = ?, " +
                                    "IS_EDITED = ? " +
                                    "WHERE " +
                                    "LOCAL_ID = ?",
                            param(copy.profileId),
                            param(copy.fromId),
                            param(copy.messageId),
                            param(copy.message),
                            param(copy.putTime),
                            param(copy.messageState),
                            param(copy.voiceUrl),
                            param(copy.voiceDuration),

                            param(copy.postId),

                            copy.callDirection != null ? param(copy.callDirection.ordinal()) : null,
                            copy.callType != null ? param(copy.callType.ordinal()) : null,
                            param(copy.callDuration),
                            copy.callStatus != null ? param(copy.callStatus.ordinal()) : null,
                            param(copy.isEdited),

                            param(copy.localId)
                    );
                }
                // Runs for both branches, so each saved message's photo rows are replaced inside
                // the same transaction.
                insertPhotoUrls(transaction, copy);
            }
            transaction.close();

            // Fills in the IDs the table gave to rows inserted just now. This works only for
            // copies with a non-zero messageId, so a copy with neither ID still carries localId 0
            // when it is returned.
            fillMessagesLocalId(copies);

            return copies;
        }
    }

    public MessageData saveMessage(MessageData message) {
        synchronized (taborDatabase) {
            // The lock is re-entrant, so calling saveMessages while holding it is allowed. The
            // result is the saved copy, not the message that was passed in.
            return saveMessages(Collections.singletonList(message)).get(0);
        }
    }

    /**
     * Builds an outgoing message in the Sending state from the owner, but does not store it. Its
     * local ID is one above the current maximum: if the highest stored LOCAL_ID is 41, the new
     * message gets 42.
     */
    public MessageData createMessage(long profileId) {
        synchronized (taborDatabase) {
            long ownerProfileId = ownerProfileProvider.getOwnerProfile().id;
            MessageData messageData = new MessageData();
            messageData.profileId = profileId;
            messageData.localId = queryMaxLocalId() + 1;
            messageData.fromId = ownerProfileId;
            messageData.putTime = DateTime.now();
            messageData.messageState = MessageState.Sending;
            return messageData;
        }
    }

    /**
     * Loads every message of one profile in database order, along with its photo attachments.
     */
    public List<MessageData> queryMessages(long profileId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT " +
                            "LOCAL_ID, " +
                            "PROFILE_ID, " +
                            "FROM_ID, " +
                            "MESSAGE_ID, " +
                            "MESSAGE, " +
                            "PUT_TIME, " +
                            "UNREAD, " +
                            "VOICE_URL, " +
                            "VOICE_DURATION, " +

                            "POST_ID, " +

                            "CALL_DIRECTION, " +
                            "CALL_TYPE, " +
                            "CALL_DURATION, " +
                            "CALL_STATUS, " +
                            "IS_EDITED  " +
                            "FROM MESSAGES WHERE PROFILE_ID = ?",
                    param(profileId)
            );
            // createMessage(cursor) reads columns by position, so the SELECT list above must keep
            // the order that it expects.
            List<MessageData> messages = new ArrayList<>();
            while (cursor.moveToNext()) {
                MessageData messageData = createMessage(cursor);
                messages.add(messageData);
            }
            cursor.close();
            return messages;
        }
    }

    /**
     * Returns messages in SendPending or Sending state whose PUT_TIME is later than the given
     * time, sorted by time and then by message ID.
     */
    public List<MessageData> queryOlderUnsentMessages(DateTime time) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT " +
                            "LOCAL_ID, " +
                            "PROFILE_ID, " +
                            "FROM_ID, " +
                            "MESSAGE_ID, " +
                            "MESSAGE, " +
                            "PUT_TIME, " +
                            "UNREAD, " +
                            "VOICE_URL, " +
                            "VOICE_DURATION, " +

                            "POST_ID, " +

                            "CALL_DIRECTION, " +
                            "CALL_TYPE, " +
                            "CALL_DURATION, " +
                            "CALL_STATUS, " +
                            "IS_EDITED  " +
                            "FROM MESSAGES WHERE PUT_TIME > ? AND (UNREAD = ? OR UNREAD = ?)" +
                            "ORDER BY PUT_TIME, MESSAGE_ID",
                    param(time),
                    param(MessageState.SendPending),
                    param(MessageState.Sending)
            );
            List<MessageData> messages = new ArrayList<>();
            while (cursor.moveToNext()) {
                MessageData messageData = createMessage(cursor);
                messages.add(messageData);
            }
            cursor.close();
            return messages;
        }
    }

    /**
     * Maps one row from either SELECT above into a MessageData, so positions 0 to 14 must match
     * those column lists exactly. It also runs a further query to load photos.
     */
    private MessageData createMessage(TaborDatabaseCursor cursor) {
        MessageData messageData = new MessageData();

        messageData.localId = cursor.getLong(0);
        messageData.profileId = cursor.getLong(1);
        messageData.fromId = cursor.getLong(2);
        messageData.messageId = cursor.getLong(3);
        messageData.message = cursor.getString(4);
        messageData.putTime = readDateTime(cursor, 5);
        messageData.messageState = readMessageState(cursor, 6);
        messageData.voiceUrl = cursor.getString(7);
        messageData.voiceDuration = cursor.getInt(8);

        messageData.postId = cursor.getInt(9);

        // The call enums are stored as ordinals. A NULL column stays null, and any other value is
        // turned back into an enum by fromOrdinalOrNull.
        messageData.callDirection = cursor.isNull(10) ? null : MessageData.CallDirection.fromOrdinalOrNull(cursor.getInt(10));
        messageData.callType = cursor.isNull(11) ? null : MessageData.CallType.fromOrdinalOrNull(cursor.getInt(11));
        messageData.callDuration = cursor.getInt(12);
        messageData.callStatus = cursor.isNull(13) ? null : MessageData.CallStatus.fromOrdinalOrNull(cursor.getInt(13));
        // Only a stored 1 counts as edited. Any other value, including NULL read as 0, gives
        // false.
        messageData.isEdited = cursor.getInt(14) == 1;

        queryPhotoUrls(messageData);

        return messageData;
    }

    /**
     * Photo rows are keyed by profile and by the server message ID. When the message has no server
     * ID yet, the local ID is used instead, which matches the key that insertPhotoUrls writes.
     */
    private void queryPhotoUrls(MessageData messageData) {
        long messageId = messageData.messageId != 0 ? messageData.messageId : messageData.localId;
        TaborDatabaseCursor cursor = selectQuery("SELECT PHOTO_ID, URL FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND MESSAGE_ID = ?", param(messageData.profileId), param(messageId));
        List<MessageData.Attachment> attachments = new ArrayList<>();
        while (cursor.moveToNext()) {
            attachments.add(new MessageData.Attachment(cursor.getLong(0), new Avatar(cursor.getString(1))));
        }
        cursor.close();

        messageData.attachments = attachments;
    }

    /**
     * Looks up a single photo by profile and photo ID. If no row exists, the attachment returned
     * has an empty Avatar rather than null.
     */
    public MessageData.Attachment queryMessageDataAttachment(long profileId, long photoId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("SELECT URL FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND PHOTO_ID = ?", param(profileId), param(photoId));
            MessageData.Attachment attachments = new MessageData.Attachment(photoId, new Avatar());
            // If more than one row matches, only the first row's URL is used.
            if (cursor.moveToNext()) {
                attachments = new MessageData.Attachment(photoId, new Avatar(cursor.getString(0)));
            }
            cursor.close();

            return attachments;
        }
    }

    /**
     * Moves the profile's messages from Unread to Read. Messages in any other state are left
     * alone.
     */
    public void setUnreadMessagesAsRead(long profileId) {
        synchronized (taborDatabase) {
            execQuery("UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ? AND PROFILE_ID = ?",
                    param(MessageState.Read),
                    param(MessageState.Unread),
                    param(profileId)
            );
        }
    }

    /**
     * Marks as Error the messages still in SendPending or Sending whose PUT_TIME is later than the
     * given time. One UPDATE is run for each source state.
     */
    public void setOlderUnsentMessagesAsError(DateTime time) {
        synchronized (taborDatabase) {
            execQuery("UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ? AND PUT_TIME > ?",
                    param(MessageState.Error),
                    param(MessageState.SendPending),
                    param(time)
            );
            execQuery("UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ? AND PUT_TIME > ?",
                    param(MessageState.Error),
                    param(MessageState.Sending),
                    param(time)
            );
        }
    }

    /**
     * Moves every SendPending message to Sending, across all profiles.
     */
    public void setAllSendingAsPending() {
        synchronized (taborDatabase) {
            execQuery("UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ?",
                    param(MessageState.Sending),
                    param(MessageState.SendPending)
            );
        }
    }

    /**
     * Deletes only the MESSAGES row. Rows in MESSAGES_PHOTO_URLS are not touched here.
     */
    public void removeMessage(long localId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM MESSAGES WHERE LOCAL_ID = ?", param(localId));
        }
    }

    public void removeMessagesForProfile(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM MESSAGES WHERE PROFILE_ID = ?", param(profileId));
        }
    }

    public void removeMessagesWithErrorForProfile(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM MESSAGES WHERE PROFILE_ID = ? AND UNREAD = ?", param(profileId), param(MessageState.Error));
        }
    }

    /**
     * Replaces the message's photo rows: it deletes all existing rows under the same profile and
     * message key, then inserts one row per attachment. An empty attachment list therefore clears
     * the message's photos.
     */
    private void insertPhotoUrls(Transaction transaction, MessageData copy) {
        long messageId = copy.messageId != 0 ? copy.messageId : copy.localId;
        transaction.execQuery("DELETE FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND MESSAGE_ID = ?", param(copy.profileId), param(messageId));
        for (MessageData.Attachment attachment : copy.attachments) {
            transaction.execQuery("INSERT INTO MESSAGES_PHOTO_URLS(PROFILE_ID, MESSAGE_ID, PHOTO_ID, URL) VALUES(?, ?, ?, ?)",
                    param(copy.profileId), param(messageId), param(attachment.getId()), param(attachment.toAvatar().toString()));
        }
    }

    /**
     * MAX returns a single row even when the table is empty, and in that case its value is NULL.
     */
    private long queryMaxLocalId() {
        TaborDatabaseCursor cursor = selectQuery("SELECT MAX(LOCAL_ID) FROM MESSAGES");
        if (cursor.moveToNext()) {
            long result = cursor.getLong(0);
            cursor.close();

            return result;
        }

        return 0;
    }

    /**
     * Writes stored LOCAL_IDs into the given messages, matching rows on MESSAGE_ID alone. Messages
     * with messageId 0 are skipped.
     */
    private void fillMessagesLocalId(List<MessageData> messages) {
        if (messages.isEmpty()) {
            return;
        }

        // Builds a quoted, comma-separated ID list. For message IDs 5 and 9 it becomes '5','9',
        // after the trailing comma is removed below.
        String str = "";
        for (MessageData message : messages) {
            if (message.messageId != 0) {
                str += "'" + message.messageId + "',";
            }
        }

        // When no message has a server ID, the list is empty and no query is run.
        if (str.trim().isEmpty()) {
            return;
        }

        str = str.substring(0, str.length() - 1);
        TaborDatabaseCursor cursor = selectQuery("SELECT LOCAL_ID, MESSAGE_ID FROM MESSAGES WHERE MESSAGE_ID IN (" + str + ")");
        while (cursor.moveToNext()) {
            long localId = cursor.getLong(0);
            long messageId = cursor.getLong(1);

            // Only the first message in the list with a matching ID receives the local ID.
            for (MessageData message : messages) {
                if (message.messageId == messageId) {
                    message.localId = localId;
                    break;
                }
            }
        }
        cursor.close();
    }

    /**
     * Replaces all attachment records of a profile in one transaction. Passing an empty collection
     * leaves the profile with none.
     */
    public void setMessageAttachments(long profileId, Collection<MessageAttachmentData> messageAttahments) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            transaction.execQuery("DELETE FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?", param(profileId));
            for (MessageAttachmentData messageAttachment : messageAttahments) {
                transaction.execQuery("INSERT INTO MESSAGE_ATTACHMENTS(PROFILE_ID, PHOTO_ID, TAG, THUMB, ERROR) VALUES(?, ?, ?, ?, ?)",
                        param(profileId),
                        param(messageAttachment.photoId),
                        param(messageAttachment.tag),
                        param(messageAttachment.thumb),
                        param(messageAttachment.error)
                );
            }
            transaction.close();
        }
    }

    public Collection<MessageAttachmentData> queryMessageAttachments(long profileId) {
        synchronized (taborDatabase) {
            Collection<MessageAttachmentData> data = new ArrayList<>();
            TaborDatabaseCursor cursor = selectQuery("SELECT PHOTO_ID, TAG, THUMB, ERROR FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?", param(profileId));
            while (cursor.moveToNext()) {
                MessageAttachmentData messageAttachment = new MessageAttachmentData();
                messageAttachment.photoId = cursor.getInt(0);
                messageAttachment.tag = cursor.getString(1);
                messageAttachment.thumb = cursor.getString(2);
                messageAttachment.error = cursor.getString(3);
                data.add(messageAttachment);
            }
            cursor.close();

            return data;
        }
    }

    /**
     * Sets the state of one message, found by profile and server message ID. Messages that are
     * only known by local ID cannot be reached this way.
     */
    public void setMessageState(long profileId, long messageId, MessageState messageState) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            transaction.execQuery("UPDATE messages SET unread = ? WHERE profile_id = ? AND message_id = ?", param(messageState), param(profileId), param(messageId));
            transaction.close();
        }
    }
}
