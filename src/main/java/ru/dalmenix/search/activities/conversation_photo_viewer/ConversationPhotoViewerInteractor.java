/*
 * Keeps a ring of attachment slots for a conversation's photos and fills it from server responses
 * around whichever slot the viewer asks about. It starts with one slot holding the opened photo,
 * so pager position 0 maps to that photo. A successful GetMessagesPhotosCommand resizes the ring
 * to the reported total, stores the current photo and its two neighbours, and records each slot's
 * server index for the counter. Every lookup wraps positions through fixPositionOrNot, and both
 * listeners are notified after each response.
 */
package ru.dalmenix.search.activities.conversation_photo_viewer;

import java.util.ArrayList;
import java.util.HashMap;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.CoreTaborClient;
import ru.dalmenix.client.commands.messages.GetMessagesPhotosCommand;
import ru.dalmenix.repositories.MessageDataRepository;
import ru.dalmenix.search.adapters.TaborCommandRequester;
import ru.dalmenix.structures.MessageData.Attachment;

class ConversationPhotoViewerInteractor {
  private final MessageDataRepository messageDataRepository;
  /**
   * Maps a slot to the 1-based index the server reported for it; unmapped slots fall back to their
   * slot number.
   */
  private final HashMap<Integer, Integer> positionIndexMap;
  /**
   * A null entry marks a slot whose attachment has not been fetched yet.
   */
  private final ArrayList<Attachment> attachments;
  private final TaborCommandRequester taborCommandRequester;
  /**
   * No-op defaults let responses notify listeners even before any listener has been set.
   */
  private CountUpdatedOutput countUpdatedOutput = () -> {
  };
  private PhotosUpdatedOutput photosUpdatedOutput = () -> {
  };

  public ConversationPhotoViewerInteractor(
      final TaborCommandRequester taborCommandRequester,
      long profileId,
      long photoId) {
    this.taborCommandRequester = taborCommandRequester;
    messageDataRepository = (MessageDataRepository) ServiceLocator.getService(MessageDataRepository.class);
    positionIndexMap = new HashMap<>();
    attachments = new ArrayList<>();
    attachments.add(messageDataRepository.queryMessageDataAttachment(profileId, photoId));
  }

  public String getPhotoUrlByPosition(int position) {
    final int fixedPosition = fixPositionOrNot(position);
    if (fixedPosition == -1) {
      // Callers treat the empty string as "not ready".
      return "";
    }
    Attachment attachment = attachments.get(fixedPosition);
    if (attachment == null) {
      return "";
    }
    return attachment.toFullSizeUrl();
  }

  public int getPhotoIndexByPosition(int position) {
    final int fixedPosition = fixPositionOrNot(position);
    if (fixedPosition == -1) {
      return fixedPosition;
    }
    // For example, with 5 slots, position -1 wraps to slot 4 and returns whatever index was
    // recorded there, or 4 if none was recorded.
    return positionIndexMap.containsKey(fixedPosition)
        ? positionIndexMap.get(fixedPosition)
        : fixedPosition;
  }

  public void requestPhotoUrlsAroundPosition(int position) {
    // The wrapped position is captured so that the neighbours in the callback are placed relative
    // to it.
    final int finalPosition = fixPositionOrNot(position);
    if (finalPosition == -1) {
      return;
    }
    Attachment attachment = attachments.get(finalPosition);
    if (attachment == null) {
      return;
    }
    // The server is queried by attachment id, so a slot that holds no attachment cannot be asked
    // about.
    long id = attachment.getId();
    GetMessagesPhotosCommand getMessagesPhotosCommand = new GetMessagesPhotosCommand(id);
    taborCommandRequester.requestCommand(getMessagesPhotosCommand, new CoreTaborClient.DefaultCallback() {
      @Override
      public void onSuccess() {
        // Resizing comes first so that the neighbour slots and fixIndex wrap against the new
        // total.
        resizeAttachments(getMessagesPhotosCommand.getCount());
        int index = getMessagesPhotosCommand.getIndex();
        setAttachment(index, finalPosition, getMessagesPhotosCommand.getCurrentAttachment());
        // Example with count 5, finalPosition 0 and index 1: the next photo goes to slot 1 with
        // index 2, and the previous one to slot -1, which wraps to 4, with fixIndex(0) = 5.
        setAttachment(fixIndex(index + 1), finalPosition + 1, getMessagesPhotosCommand.getNextAttachment());
        setAttachment(fixIndex(index - 1), finalPosition - 1, getMessagesPhotosCommand.getPreviousAttachment());
        countUpdatedOutput.countUpdated();
        photosUpdatedOutput.photosUpdated();
      }
    });
  }

  private void resizeAttachments(int count) {
    // Existing slots keep their places and new ones start as null; for example, size 1 and count 5
    // give [a, null, null, null, null]. Slots beyond count are dropped.
    if (attachments.size() == count) {
      return;
    }
    ArrayList<Attachment> arrayList = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      arrayList.add(attachments.size() <= i + 0 ? null : attachments.get(i));
    }
    attachments.clear();
    attachments.addAll(arrayList);
  }

  private void setAttachment(final int index, final int position, Attachment currentAttachment) {
    int fixedPosition = fixPositionOrNot(position);
    // A missing neighbour leaves the slot as it is.
    if (fixedPosition == -1 || currentAttachment == null) {
      return;
    }
    positionIndexMap.put(fixedPosition, index);
    attachments.set(fixedPosition, currentAttachment);
  }

  public int getPhotoUrlsCount() {
    return attachments.size();
  }

  private int fixPositionOrNot(int position) {
    if (attachments.size() == 0) {
      return -1;
    }
    if (position < 0) {
      // Any int wraps into [0, size). With size 5: -1 gives 4, -5 gives 0, and 7 gives 2.
      position = (attachments.size() - ((-position) % attachments.size())) % attachments.size();
    } else if (position >= attachments.size()) {
      position = position % attachments.size();
    }
    if (position < 0 || position >= attachments.size()) {
      return -1;
    }
    return position;
  }

  private int fixIndex(int position) {
    // The 1-based index is shifted to 0-based, wrapped, and shifted back. With 5 slots, 6 becomes
    // 1 and 0 becomes 5.
    position = position - 1;
    if (position < 0) {
      position = attachments.size() - ((-position) % attachments.size());
    } else if (position >= attachments.size()) {
      if (attachments.isEmpty()) {
        position = 0;
      } else {
        position = position % attachments.size();
      }
    }
    if (position < 0 || position >= attachments.size()) {
      return -1;
    }
    // indices are counted from 1
    return position + 1;
  }

  public void setCountUpdatedOutput(CountUpdatedOutput countUpdatedOutput) {
    this.countUpdatedOutput = countUpdatedOutput;
  }

  public void setPhotosUpdatedOutput(PhotosUpdatedOutput photosUpdatedOutput) {
    this.photosUpdatedOutput = photosUpdatedOutput;
  }

  public interface CountUpdatedOutput {
    void countUpdated();
  }

  public interface PhotosUpdatedOutput {
    void photosUpdated();
  }
}
