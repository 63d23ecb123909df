/*
 * Zero-argument callback whose tag picks both the target's type and the work. Tag 0 is the
 * select-all item's close predicate. Tag 1 is the repeat-question dialog's continue handler. Tag 2
 * dismisses an n9_2, and tag 3 reads a post id from an activity intent. Tag 4 delegates to tq3.E8
 * and any other tag to wq0.f. A target of the wrong type for its tag fails with
 * ClassCastException.
 */
package app.textfield.selection;

import android.app.Activity;

import app.sheet.n9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.call.RepeatQuestionDialog;

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity;

import yads.tq3;
import yads.wq0;

public final class TaggedAction0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedAction0(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int tag = this.tag;
        Object obj = this.target;
        switch (tag) {
            case 0:
                // Returns true when keepMenuOpen is false, so MenuItemAction closes the menu;
                // while the flag is true the menu stays open.
                return Boolean.valueOf(((Boolean) ((Divider) obj).keepMenuOpen.getValue()).booleanValue() ^ true);
            case 1:
                androidx.fragment.app.r_2 repeatQuestionDialog = (RepeatQuestionDialog) obj;
                int flagNone = RepeatQuestionDialog.FLAG_NONE;
                // kr.l_2.m receives the dialog before it is dismissed.
                kr.l_2.m(repeatQuestionDialog, g5.d_2.a());
                repeatQuestionDialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                ((n9_2) obj).dismiss();
                // Returns true after dismissing, whereas tag 1 returns Unit.
                return Boolean.TRUE;
            case 3:
                Activity editPostActivity = (EditPostActivity) obj;
                ln.k_2<Object>[] kPropertyArr = EditPostActivity.delegatedProperties;
                // Yields 0 when the intent carries no such extra.
                return Long.valueOf(editPostActivity.getIntent().getLongExtra("extra.POST_ID_EXTRA", 0L));
            case 4:
                return tq3.E8((tq3) obj);
            default:
                return wq0.f((wq0) obj);
        }
    }
}
