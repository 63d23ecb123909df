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

    public ConversationPhotoModel(ConversationPhotoViewerActivity activity, long profileId, long photoId) {
        MessageData.Attachment attachment;
        BaseDao messageDao = ServiceLocator.getService(MessageDao.class);
        this.indexMap = new HashMap<>();
        this.attachments = new ArrayList<>();
        this.listener = new LongIdCallback();
        this.activity = activity;
        // The query runs under the database lock. The list starts with one attachment for the
        // requested photo, with an empty Avatar when no URL row is stored.
        synchronized (messageDao.database) {
            SafeCursor cursor = messageDao.query("SELECT URL FROM MESSAGES_PHOTO_URLS WHERE PROFILE_ID = ? AND PHOTO_ID = ?", String.valueOf(profileId), String.valueOf(photoId));
            attachment = new MessageData.Attachment(photoId, new Avatar());
            if (cursor.moveToNext()) {
                attachment = new MessageData.Attachment(photoId, new Avatar(cursor.getString(0)));
            }
            cursor.close();
        }
        this.attachments.add(attachment);
    }

    // Wraps position - 1 into the list and returns it as a 1-based position, or -1 when the list is empty.
    public static int normalizeIndex(ConversationPhotoModel model, int position) {
        ArrayList<MessageData.Attachment> list = model.attachments;
        int slot = position - 1;
        int wrapped = 0;
        if (slot < 0) {
            if (!list.isEmpty()) {
                // Example: size 3 and position = 0 give slot = -1, then (3 - 1) % 3 = 2, so the
                // method returns 3.
                wrapped = (list.size() - -slot % list.size()) % list.size();
            }
            slot = wrapped;
        } else if (slot >= list.size()) {
            if (!list.isEmpty()) {
                slot %= list.size();
            } else {
                slot = wrapped;
            }
        }
        if (slot >= 0 && slot < list.size()) {
            return slot + 1;
        }
        return -1;
    }

    /**
     * Stores attachment at the slot of pagerPosition and records shownPosition as its displayed
     * position. Nothing happens when the list is empty or there is no attachment (no neighbour on
     * that side), so the slot keeps what it holds.
     */
    public static void storeAttachment(ConversationPhotoModel model, int shownPosition, int pagerPosition, MessageData.Attachment attachment) {
        int listIndex = model.toListIndex(pagerPosition);
        if (listIndex == -1 || attachment == null) {
            return;
        }
        model.indexMap.put(Integer.valueOf(listIndex), Integer.valueOf(shownPosition));
        model.attachments.set(listIndex, attachment);
    }

    // Wraps a pager position (which may be negative or past the end) into the list, or -1 when the list is empty.
    public final int toListIndex(int position) {
        if (this.attachments.size() == 0) {
            return -1;
        }
        if (position < 0) {
            // Example with size 3: position = -4 gives (3 - 1) % 3 = 2, and position = -3 gives
            // (3 - 0) % 3 = 0. The outer modulo handles exact multiples; position = 7 gives 1.
            position = (this.attachments.size() - ((-position) % this.attachments.size())) % this.attachments.size();
        } else if (position >= this.attachments.size()) {
            position %= this.attachments.size();
        }
        if (position < 0 || position >= this.attachments.size()) {
            return -1;
        }
        return position;
    }

    public final String getFullSizeUrl(int position) {
        MessageData.Attachment attachment;
        int listIndex = toListIndex(position);
        // Returns an empty string when the list is empty or the slot holds null after a resize.
        return (listIndex == -1 || (attachment = this.attachments.get(listIndex)) == null) ? "" : attachment.toFullSizeUrl();
    }

    public final void loadPhotos(int position) {
        final int listIndex = toListIndex(position);
        if (listIndex == -1) {
            return;
        }
        final GetMessagesPhotosCommand command = new GetMessagesPhotosCommand(this.attachments.get(listIndex).getId());
        this.activity.sendOrQueue(command, false, new CoreTaborClient.DefaultCallback() {
            @Override
            public final void onSuccess() {
                ConversationPhotoModel model = ConversationPhotoModel.this;
                int count = command.getCount();
                // The list is resized to the server count, keeping existing slots by position. New
                // slots stay null until filled; shrinking drops trailing slots.
                if (model.attachments.size() != count) {
                    ArrayList<MessageData.Attachment> resized = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        resized.add(model.attachments.size() > i ? model.attachments.get(i) : null);
                    }
                    model.attachments.clear();
                    model.attachments.addAll(resized);
                }
                int index = command.getIndex();
                // listIndex was computed before the resize; storeAttachment wraps it again
                // against the new size. Neighbours go through normalizeIndex, so the next of the
                // last wraps to the first.
                storeAttachment(model, index, listIndex, command.getCurrentAttachment());
                storeAttachment(model, normalizeIndex(model, index + 1), listIndex + 1, command.getNextAttachment());
                storeAttachment(model, normalizeIndex(model, index - 1), listIndex - 1, command.getPreviousAttachment());
                // The listener is told only after all three slots are stored.
                model.listener.onDataChanged();
            }
        });
    }
}
