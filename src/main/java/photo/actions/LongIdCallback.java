package photo.actions;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoModel;

/**
 * The model's listener until the viewer sets its own: changes of the photos are not reported to
 * anyone before that.
 */
public final class LongIdCallback implements ConversationPhotoModel.PhotoChangeListener {
    @Override
    public void onDataChanged() {
    }
}
