package photo.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import mint.dating.R;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity;


/**
 * Runs the action chosen by kind. When kind is 0 the target must be a
 * ConversationPhotoViewerActivity; a wrong target type throws ClassCastException.
 */
public final class CopyUrlTask implements Runnable {
    public final int kind;
    public final Object target;

    public CopyUrlTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 copies the current photo URL
        switch (this.kind) {
            case 0: {
                ConversationPhotoViewerActivity conversationPhotoViewerActivity = (ConversationPhotoViewerActivity) this.target;
                // The copied URL belongs to the photo at the strategy's current position.
                int index = conversationPhotoViewerActivity.strategy.index;
                String fullSizeUrl = conversationPhotoViewerActivity.model.getFullSizeUrl(index);
                ClipboardManager clipboardManager = (ClipboardManager) conversationPhotoViewerActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", fullSizeUrl));
                }
                // The toast shows whether or not a clipboard service was found.
                Toast.makeText(conversationPhotoViewerActivity, String.format(conversationPhotoViewerActivity.getString(R.string.copied_url), new Object[]{fullSizeUrl}), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                // The program makes no other kind.
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
