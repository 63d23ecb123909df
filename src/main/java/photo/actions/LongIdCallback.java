package photo.actions;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoModel;

import yads.gl1;
import yads.l66;
import yads.yx_2;

public final class LongIdCallback implements ConversationPhotoModel.PhotoChangeListener, l66, yx_2 {
    @Override
    public boolean a(Object obj) {
        // The argument must be a boxed Long. Null or any other type throws.
        return gl1.d(((Long) obj).longValue());
    }

    @Override
    public void a() {
    }
}
