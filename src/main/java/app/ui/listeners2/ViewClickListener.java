/*
 * Turns a click into one of two actions fixed at construction and casts target only at click time.
 * The clicked view is never read.
 */
package app.ui.listeners2;

import android.view.View;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity;
import ru.dalmenix.search2.commands.GetDradeZaCommand;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * 0 — выбор периода «неделя», иначе закрытие просмотра фото
     */
    public final int kind;

    /**
     * Its type must match kind: a DradeZaAdapter.Listener for 0 and a
     * ConversationPhotoViewerActivity otherwise. A wrong pairing surfaces as a ClassCastException
     * only when the view is clicked.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DradeZaAdapter.Listener listener = (DradeZaAdapter.Listener) target;
                listener.onPeriodSelected(GetDradeZaCommand.SearchPeriod.WEEK);
                break;
            default:
                ConversationPhotoViewerActivity activity = (ConversationPhotoViewerActivity) target;
                activity.finish();
                break;
        }
    }

}
