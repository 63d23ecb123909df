/*
 * Stores chat messages per profile in MESSAGES, with each message's photo URLs in
 * MESSAGES_PHOTO_URLS and pending attachments in MESSAGE_ATTACHMENTS. Saving works on copies:
 * server ids are first matched to existing local ids so known messages are updated in place, then
 * rows are inserted or updated inside one Transaction, and local ids are matched again afterwards.
 * readMessage is the single row mapper and expects the column order used by findMessage. Most
 * methods lock the shared DatabaseManager so that reads and writes from different threads do not
 * interleave.
 */
package ru.dalmenix.search2.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import app.profile.model.IdentifiedItem;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.MessageData;
import ru.dalmenix.search2.data.enums.MessageState;

public final class MessageDao extends BaseDao {
   /**
    * Supplies the current profile, whose id becomes the sender of locally created messages.
    */
   public final CurrentProfileProvider session;

   public MessageDao(DatabaseManager database, CurrentProfileProvider session) {
      super(database);
      this.session = session;
   }

   /**
    * Copies each message with makeCopy, so that saving sets ids on the copies rather than on the
    * caller's objects.
    */
   public static ArrayList copyMessages(List messages) {
      ArrayList result = new ArrayList();
      Iterator it = messages.iterator();
      while(it.hasNext()) {
         result.add(((MessageData)it.next()).makeCopy());
      }
      return result;
   }

   /**
    * Writes each message inside the caller's transaction: a localId of 0 means a new row inserted
    * without a LOCAL_ID, while any other localId updates that row. Enum fields are stored by
    * ordinal, nullable call fields stay NULL, and the edited flag is stored as 1 or 0. Afterwards
    * the message's photo rows are replaced with its current attachments.
    */
   public static void writeMessages(BaseDao.Transaction transaction, ArrayList messages) {
      Iterator iterator = messages.iterator();

      while(iterator.hasNext()) {
         MessageData data = (MessageData)iterator.next();
         long localId = data.localId;
         // Reset for each message; it stays NULL when callStatus is null.
         String callStatusValue = null;
         if (localId == 0L) {
            String profileId = String.valueOf(data.profileId);
            String fromId = String.valueOf(data.fromId);
            String messageId = String.valueOf(data.messageId);
            String text = data.message;
            String putTime = BaseDao.formatDateTime(data.putTime);
            String state = BaseDao.formatMessageState(data.messageState);
            String voiceUrl = data.voiceUrl;
            String voiceDuration = String.valueOf(data.voiceDuration);
            String postId = String.valueOf(data.postId);
            MessageData.CallDirection callDirection = data.callDirection;
            String callDirectionValue = callDirection != null ? String.valueOf(callDirection.ordinal()) : null;
            MessageData.CallType callType = data.callType;
            String callTypeValue = callType != null ? String.valueOf(callType.ordinal()) : null;
            String callDuration = String.valueOf(data.callDuration);
            MessageData.CallStatus callStatus = data.callStatus;
            if (callStatus != null) {
               callStatusValue = String.valueOf(callStatus.ordinal());
            }
            transaction.execute("INSERT INTO MESSAGES " +
                  "(PROFILE_ID, FROM_ID, MESSAGE_ID, MESSAGE, PUT_TIME, UNREAD, VOICE_URL, VOICE_DURATION, POST_ID, " +
                  "CALL_DIRECTION, CALL_TYPE, CALL_DURATION, CALL_STATUS, IS_EDITED) " +
                  "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                  profileId, fromId, messageId, text, putTime, state, voiceUrl, voiceDuration, postId,
                  callDirectionValue, callTypeValue, callDuration, callStatusValue,
                  String.valueOf(data.isEdited ? 1 : 0));
         } else {
            // make sure the row exists, then overwrite it by its local id
            transaction.execute("INSERT OR IGNORE INTO MESSAGES (LOCAL_ID) VALUES(?)", String.valueOf(localId));
            String profileId = String.valueOf(data.profileId);
            String fromId = String.valueOf(data.fromId);
            String messageId = String.valueOf(data.messageId);
            String text = data.message;
            String putTime = BaseDao.formatDateTime(data.putTime);
            String state = BaseDao.formatMessageState(data.messageState);
            String voiceUrl = data.voiceUrl;
            String voiceDuration = String.valueOf(data.voiceDuration);
            String postId = String.valueOf(data.postId);
            MessageData.CallDirection callDirection = data.callDirection;
            String callDirectionValue = callDirection != null ? String.valueOf(callDirection.ordinal()) : null;
            MessageData.CallType callType = data.callType;
            String callTypeValue = callType != null ? String.valueOf(callType.ordinal()) : null;
            String callDuration = String.valueOf(data.callDuration);
            MessageData.CallStatus callStatus = data.callStatus;
            if (callStatus != null) {
               callStatusValue = String.valueOf(callStatus.ordinal());
            }
            transaction.execute("UPDATE MESSAGES SET PROFILE_ID = ?, FROM_ID = ?, MESSAGE_ID = ?, MESSAGE = ?, PUT_TIME = ?, UNREAD = ?, " +
                  "VOICE_URL = ?, VOICE_DURATION = ?, POST_ID = ?, CALL_DIRECTION = ?, CALL_TYPE = ?, CALL_DURATION = ?, " +
                  "CALL_STATUS = ?, IS_EDITED = ? WHERE LOCAL_ID = ?",
                  profileId, fromId, messageId, text, putTime, state, voiceUrl, voiceDuration, postId,
                  callDirectionValue, callTypeValue, callDuration, callStatusValue,
                  String.valueOf(data.isEdited ? 1 : 0), String.valueOf(data.localId));
         }

         // photo urls are keyed by the server message id, or by the local id while it is unknown
         long photoMessageId = data.messageId;
         // A message with neither id stores its photos under 0.
         if (photoMessageId == 0L) {
            photoMessageId = data.localId;
         }

         // Old rows are deleted first, so removed attachments do not linger and saving again does
         // not duplicate them.
         transaction.execute("DELETE FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND MESSAGE_ID = ?",
               String.valueOf(data.profileId), String.valueOf(photoMessageId));

         Iterator<MessageData.Attachment> attachmentIterator = data.attachments.iterator();

         while(attachmentIterator.hasNext()) {
            Object[] args = new Object[4];
            MessageData.Attachment attachment = attachmentIterator.next();
            args[0] = String.valueOf(data.profileId);
            args[1] = String.valueOf(photoMessageId);
            args[2] = String.valueOf(attachment.getId());
            args[3] = attachment.toAvatar().toString();
            transaction.execute(
                  "INSERT INTO MESSAGES_PHOTO_URLS(PROFILE_ID, MESSAGE_ID, PHOTO_ID, URL) VALUES(?, ?, ?, ?)",
                  args
            );
         }
      }

   }

   /**
    * Builds an unsaved outgoing message for the given conversation profile, sent by the current
    * profile, marked Sending and time-stamped now. Its local id is one above the largest in the
    * table, so a maximum of 41 gives 42. Nothing is inserted here, so two calls made before a save
    * get the same id.
    */
   public final MessageData createLocalMessage(long profileId) {
      synchronized(this.database) {
         long currentId = this.session.getCurrentProfile().id;
         MessageData message = new MessageData();
         message.profileId = profileId;
         SafeCursor cursor = query("SELECT MAX(LOCAL_ID) FROM MESSAGES");
         long maxLocalId;
         // With no row, numbering starts from 0 and the message gets local id 1.
         if (cursor.moveToNext()) {
            maxLocalId = cursor.getLong(0);
            cursor.close();
         } else {
            maxLocalId = 0L;
         }

         message.localId = maxLocalId + 1L;
         message.fromId = currentId;
         message.putTime = DateTime.now();
         message.messageState = MessageState.Sending;
         return message;
      }
   }

   /**
    * Maps the row the caller positioned the cursor on, with columns LOCAL_ID through IS_EDITED in
    * the order findMessage selects them. It then runs a second query for the message's photo URLs
    * under the same key writeMessages used.
    */
   public final MessageData readMessage(SafeCursor sqlCursor) {
      MessageData message = new MessageData();
      message.localId = sqlCursor.getLong(0);
      message.profileId = sqlCursor.getLong(1);
      message.fromId = sqlCursor.getLong(2);
      message.messageId = sqlCursor.getLong(3);
      message.message = sqlCursor.getString(4);
      message.putTime = BaseDao.readDateTime(sqlCursor, 5);
      // The state is an index into MessageState.values(), so a stored ordinal outside the enum's
      // range throws.
      message.messageState = MessageState.values()[sqlCursor.getInt(6)];
      message.voiceUrl = sqlCursor.getString(7);
      message.voiceDuration = sqlCursor.getInt(8);
      message.postId = sqlCursor.getInt(9);
      // NULL columns give null; other values go through fromOrdinalOrNull.
      message.callDirection = sqlCursor.isNull(10) ? null : MessageData.CallDirection.fromOrdinalOrNull(sqlCursor.getInt(10));
      message.callType = sqlCursor.isNull(11) ? null : MessageData.CallType.fromOrdinalOrNull(sqlCursor.getInt(11));
      message.callDuration = sqlCursor.getInt(12);
      message.callStatus = sqlCursor.isNull(13) ? null : MessageData.CallStatus.fromOrdinalOrNull(sqlCursor.getInt(13));
      boolean isEdited;
      // Only exactly 1 counts as edited.
      if (sqlCursor.getInt(14) == 1) {
         isEdited = true;
      } else {
         isEdited = false;
      }

      message.isEdited = isEdited;
      long messageId = message.messageId;
      long photoMessageId = messageId;
      if (messageId == 0L) {
         photoMessageId = message.localId;
      }

      SafeCursor photoCursor = query("SELECT PHOTO_ID, URL FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND MESSAGE_ID = ?",
            String.valueOf(message.profileId), String.valueOf(photoMessageId));
      ArrayList<MessageData.Attachment> attachmentList = new ArrayList<>();
      while(photoCursor.moveToNext()) {
         attachmentList.add(new MessageData.Attachment(photoCursor.getLong(0), new Avatar(photoCursor.getString(1))));
      }
      photoCursor.close();
      message.attachments = attachmentList;

      return message;
   }

   /**
    * Deletes, for the profile, the count messages with the highest non-zero server ids; local-only
    * messages with id 0 are never selected. With ids 10, 11 and 12 and a count of 2, rows 12 and
    * 11 go.
    */
   public final void deleteOldMessages(BaseDao.Transaction transaction, long profileId, int count) {
      synchronized(this.database) {
         transaction.execute(
               "DELETE FROM messages WHERE message_id IN (SELECT message_id FROM messages WHERE profile_id = ? AND message_id <> 0 " +
                   "ORDER BY message_id DESC LIMIT ?)",
               String.valueOf(profileId), String.valueOf(count)
         );
      }
   }

   /**
    * Like deleteOldMessages, but only among ids below beforeMessageId, nearest first: with ids 5
    * to 9, a beforeMessageId of 8 and a count of 2, rows 7 and 6 are deleted.
    */
   public final void deleteMessagesBefore(BaseDao.Transaction transaction, long profileId, long beforeMessageId, int count) {
      synchronized(this.database) {
         transaction.execute("DELETE FROM messages WHERE " +
                   "message_id IN (SELECT message_id FROM messages WHERE profile_id = ? AND message_id < ? AND message_id <> 0 " +
                   "ORDER BY message_id DESC LIMIT ?)",
               String.valueOf(profileId), String.valueOf(beforeMessageId), String.valueOf(count)
         );
      }
   }

   /**
    * Fills in localId on messages whose server id is already stored, so writeMessages updates
    * their rows instead of inserting duplicates. Server ids are built into a quoted IN list: ids 5
    * and 7 give '5','7' once the trailing comma is cut. Messages with id 0 are left out, and if
    * none remain no query runs.
    */
   public final void assignLocalIds(ArrayList messages) {
      if (!messages.isEmpty()) {
         String whereClause = "";
         Iterator iterator = messages.iterator();
         while(iterator.hasNext()) {
            MessageData message = (MessageData)iterator.next();
            if (message.messageId != 0L) {
               whereClause = whereClause + "'" + String.valueOf(message.messageId) + "',";
            }
         }

         if (!whereClause.trim().isEmpty()) {
            SafeCursor cursor = query("SELECT LOCAL_ID, MESSAGE_ID FROM MESSAGES WHERE MESSAGE_ID IN ("
                  + whereClause.substring(0, whereClause.length() - 1) + ")");

            while(cursor.moveToNext()) {
               long localId = cursor.getLong(0);
               long messageId = cursor.getLong(1);
               Iterator messageIterator = messages.iterator();

               while(messageIterator.hasNext()) {
                  MessageData message = (MessageData)messageIterator.next();
                  // Only the first message with a matching id is updated, even if the list holds
                  // that id twice.
                  if (message.messageId == messageId) {
                     message.localId = localId;
                     break;
                  }
               }
            }

            cursor.close();
         }
      }

   }

   /**
    * Reads the attachments saved for a profile, mapping TAG, THUMB and ERROR onto title, subtitle
    * and description, as saveAttachments wrote them.
    */
   public final ArrayList loadAttachments(long profileId) {
      ArrayList attachments;
      synchronized(this.database) {
         attachments = new ArrayList();
         SafeCursor cursor = query("SELECT PHOTO_ID, TAG, THUMB, ERROR FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?",
               String.valueOf(profileId));

         while(cursor.moveToNext()) {
            IdentifiedItem item = new IdentifiedItem();
            item.id = cursor.getInt(0);
            item.title = cursor.getString(1);
            item.subtitle = cursor.getString(2);
            item.description = cursor.getString(3);
            attachments.add(item);
         }

         cursor.close();
      }

      return attachments;
   }

   /**
    * Returns the first stored message with this server id in the profile, or null when there is
    * none.
    */
   public final MessageData findMessage(long profileId, long messageId) {
      synchronized(this.database) {
         SafeCursor cursor = query("SELECT LOCAL_ID, PROFILE_ID, FROM_ID, MESSAGE_ID, MESSAGE, PUT_TIME, UNREAD, VOICE_URL, VOICE_DURATION, POST_ID, " +
                "CALL_DIRECTION, CALL_TYPE, CALL_DURATION, CALL_STATUS, IS_EDITED FROM MESSAGES WHERE PROFILE_ID = ? AND MESSAGE_ID = ?",
               String.valueOf(profileId), String.valueOf(messageId));

         ArrayList found = new ArrayList();
         while(cursor.moveToNext()) {
            MessageData message = readMessage(cursor);
            found.add(message);
         }

         cursor.close();
         if (!found.isEmpty()) {
            return (MessageData)found.get(0);
         }
      }

      return null;
   }

   public final void deleteMessage(long localId) {
      synchronized(this.database) {
         execute("DELETE FROM MESSAGES WHERE LOCAL_ID = ?", String.valueOf(localId));
      }
   }

   public final void deleteProfileMessages(long profileId) {
      synchronized(this.database) {
         execute("DELETE FROM MESSAGES WHERE PROFILE_ID = ?", String.valueOf(profileId));
      }
   }

   /**
    * Saves one message with no extra transaction step and returns the saved copy.
    */
   public final MessageData saveMessage(MessageData message) {
      synchronized(this.database) {
         return (MessageData)this.saveMessages(Collections.singletonList(message), null).get(0);
      }
   }

   /**
    * Runs the whole save under the database lock: copy, match local ids, open one transaction, let
    * transactionBlock run its statements first, write the messages and commit on close. The second
    * assignLocalIds gives newly inserted messages that have a server id their new local ids; a new
    * message without a server id comes back with localId still 0.
    */
   public final ArrayList saveMessages(List messages, TransactionCallback transactionBlock) {
      ArrayList messageList;
      synchronized(this.database) {
         messageList = copyMessages(messages);
         assignLocalIds(messageList);
         Transaction transaction = beginTransaction();
         if (transactionBlock != null) {
            transactionBlock.run(transaction);
         }
         writeMessages(transaction, messageList);
         transaction.close();
         assignLocalIds(messageList);
      }

      return messageList;
   }

   /**
    * Replaces every attachment row of the profile with the given items in one transaction; an
    * empty collection just clears them.
    */
   public final void saveAttachments(long profileId, Collection<IdentifiedItem> attachments) {
      synchronized(this.database) {
         Transaction transaction = this.beginTransaction();
         transaction.execute("DELETE FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?", String.valueOf(profileId));

         Iterator<IdentifiedItem> iterator = attachments.iterator();
         while(iterator.hasNext()) {
            Object[] attachmentArgs = new Object[5];
            IdentifiedItem item = iterator.next();
            attachmentArgs[0] = String.valueOf(profileId);
            attachmentArgs[1] = String.valueOf(item.id);
            attachmentArgs[2] = item.title;
            attachmentArgs[3] = item.subtitle;
            attachmentArgs[4] = item.description;
            transaction.execute("INSERT INTO MESSAGE_ATTACHMENTS(PROFILE_ID, PHOTO_ID, TAG, THUMB, ERROR) VALUES(?, ?, ?, ?, ?)",
                  attachmentArgs);
         }

         transaction.close();
      }
   }
}
