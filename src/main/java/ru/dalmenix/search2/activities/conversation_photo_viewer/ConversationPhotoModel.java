package ru.dalmenix.search2.activities.conversation_photo_viewer;

import java.util.ArrayList;
import java.util.HashMap;

import photo.actions.LongIdCallback;


import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.client.commands.messages.GetMessagesPhotosCommand;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.dao.MessageDao;
import ru.dalmenix.search2.dao.SafeCursor;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.MessageData;
import org.quanotro.utils.ServiceLocator;

/**
 * Holds the viewer's attachments by list slot. indexMap maps a slot to the position the server
 * reported for it.
 */
public final class ConversationPhotoModel {
    public final ConversationPhotoViewerActivity activity;
    public final ArrayList<MessageData.Attachment> attachments;
    public final HashMap<Integer, Integer> indexMap;
    public PhotoChangeListener listener;

    public interface PhotoChangeListener {
        void onDataChanged();
    }

    public ConversationPhotoModel(ConversationPhotoViewerActivity conversationPhotoViewerActivity, long j, long j2) {
        MessageData.Attachment attachment;
        BaseDao messageDao = ServiceLocator.getService(MessageDao.class);
        this.indexMap = new HashMap<>();
        this.attachments = new ArrayList<>();
        this.listener = new LongIdCallback();
        this.activity = conversationPhotoViewerActivity;
        // The query runs under the database lock. The list starts with one attachment for the
        // requested photo, with an empty Avatar when no URL row is stored.
        synchronized (messageDao.database) {
            SafeCursor safeCursorQuery = messageDao.query("SELECT URL FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND PHOTO_ID = ?", String.valueOf(j), String.valueOf(j2));
            attachment = new MessageData.Attachment(j2, new Avatar());
            if (safeCursorQuery.moveToNext()) {
                attachment = new MessageData.Attachment(j2, new Avatar(safeCursorQuery.getString(0)));
            }
            safeCursorQuery.close();
        }
        this.attachments.add(attachment);
    }

    // Wraps i - 1 into the list and returns it as a 1-based position, or -1 when the list is empty.
    public static int normalizeIndex(ConversationPhotoModel model, int i) {
        ArrayList<MessageData.Attachment> list = model.attachments;
        int i1 = i - 1;
        int i2 = 0;
        if (i1 < 0) {
            if (!list.isEmpty()) {
                // Example: size 3 and i = 0 give i1 = -1, then (3 - 1) % 3 = 2, so the method
                // returns 3.
                i2 = (list.size() - -i1 % list.size()) % list.size();
            }
            i1 = i2;
        } else if (i1 >= list.size()) {
            if (!list.isEmpty()) {
                i1 %= list.size();
            } else {
                i1 = i2;
            }
        }
        if (i1 >= 0 && i1 < list.size()) {
            return i1 + 1;
        }
        return -1;
    }

    /**
     * Stores attachment at the slot of pager position i2 and records i as its displayed position.
     * Nothing happens when the list is empty.
     */
    public static void storeAttachment(ConversationPhotoModel model, int i, int i2, MessageData.Attachment attachment) {
        int iListIndex = model.toListIndex(i2);
        if (iListIndex == -1) {
            return;
        }
        model.indexMap.put(Integer.valueOf(iListIndex), Integer.valueOf(i));
        model.attachments.set(iListIndex, attachment);
    }

    // Wraps a pager position (which may be negative or past the end) into the list, or -1 when the list is empty.
    public final int toListIndex(int i) {
        if (this.attachments.size() == 0) {
            return -1;
        }
        if (i < 0) {
            // Example with size 3: i = -4 gives (3 - 1) % 3 = 2, and i = -3 gives (3 - 0) % 3 = 0.
            // The outer modulo handles exact multiples; i = 7 gives 1.
            i = (this.attachments.size() - ((-i) % this.attachments.size())) % this.attachments.size();
        } else if (i >= this.attachments.size()) {
            i %= this.attachments.size();
        }
        if (i < 0 || i >= this.attachments.size()) {
            return -1;
        }
        return i;
    }

    public final String getFullSizeUrl(int i) {
        MessageData.Attachment attachment;
        int iListIndex = toListIndex(i);
        // Returns an empty string when the list is empty or the slot holds null after a resize.
        return (iListIndex == -1 || (attachment = this.attachments.get(iListIndex)) == null) ? "" : attachment.toFullSizeUrl();
    }

    public final void loadPhotos(int i) {
        final int iListIndex = toListIndex(i);
        if (iListIndex == -1) {
            return;
        }
        final GetMessagesPhotosCommand getMessagesPhotosCommand = new GetMessagesPhotosCommand(this.attachments.get(iListIndex).getId());
        this.activity.sendOrQueue(getMessagesPhotosCommand, false, new CoreTaborClient.DefaultCallback() {
            @Override
            public final void onSuccess() {
                ConversationPhotoModel model = ConversationPhotoModel.this;
                int count = getMessagesPhotosCommand.getCount();
                // The list is resized to the server count, keeping existing slots by position. New
                // slots stay null until filled; shrinking drops trailing slots.
                if (model.attachments.size() != count) {
                    ArrayList<MessageData.Attachment> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < count; i2++) {
                        arrayList.add(model.attachments.size() > i2 ? model.attachments.get(i2) : null);
                    }
                    model.attachments.clear();
                    model.attachments.addAll(arrayList);
                }
                int index = getMessagesPhotosCommand.getIndex();
                // iListIndex was computed before the resize; storeAttachment wraps it again
                // against the new size. Neighbours go through normalizeIndex, so the next of the
                // last wraps to the first.
                storeAttachment(model, index, iListIndex, getMessagesPhotosCommand.getCurrentAttachment());
                storeAttachment(model, normalizeIndex(model, index + 1), iListIndex + 1, getMessagesPhotosCommand.getNextAttachment());
                storeAttachment(model, normalizeIndex(model, index - 1), iListIndex - 1, getMessagesPhotosCommand.getPreviousAttachment());
                // The listener is told only after all three slots are stored.
                model.listener.onDataChanged();
            }
        });
    }
}
