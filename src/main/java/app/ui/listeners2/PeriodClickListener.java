package app.ui.listeners2;

import android.view.View;

import app.feed3.MyFeedsFragment;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity;
import ru.dalmenix.search2.commands.GetDradeZaCommand;

/**
 * The clicked view v is unused.
 */
public final class PeriodClickListener implements View.OnClickListener {

    /**
     * 0 — выбор периода «месяц», 1 — закрытие меню просмотра фото, иначе кнопка создания поста в ленте
     */
    public final int kind;

    public final Object target;

    public PeriodClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 needs a DradeZaAdapter.Listener, 1 a ConversationPhotoViewerActivity, and any
        // other value a MyFeedsFragment. A wrong pairing throws ClassCastException only when
        // clicked.
        switch (kind) {
            case 0:
                DradeZaAdapter.Listener listener = (DradeZaAdapter.Listener) target;
                listener.onPeriodSelected(GetDradeZaCommand.SearchPeriod.MONTH);
                break;
            case 1:
                ConversationPhotoViewerActivity activity = (ConversationPhotoViewerActivity) target;
                activity.menuFrame.toggleMenus();
                break;
            default:
                MyFeedsFragment feeds = (MyFeedsFragment) target;
                feeds.onCreatePostClick();
                break;
        }
    }
}
