/*
 * Four no-argument actions selected by switch_field: reading a ConfirmDialog help topic, tracking
 * a TagEvent on a BalanceTracker, creating a SelectPostTypeViewModel, and delegating to tq3.z9.
 * Each index requires a target of the matching type.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.dispatch.BalanceTracker;

import app.events2.TagEvent;

import app.feeds.create2.SelectPostTypeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;

import yads.tq3;

public final class SwitchedAction0B implements Function0 {
    public final int switch_field;
    public final Object switch_target;

    public SwitchedAction0B(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    @Override
    public Object invoke() {
        switch (this.switch_field) {
            case 0: {
                Fragment fragment = (ConfirmDialog) this.switch_target;
                ConfirmDialog.Companion companion = ConfirmDialog.Companion;
                Object obj = fragment.requireArguments().getSerializable("ARG_TYPE");
                // A missing ARG_TYPE, or a value of another type, yields null instead of a
                // ClassCastException.
                if (!(obj instanceof ConfirmDialog.HelpTopic)) {
                    obj = null;
                }
                return (ConfirmDialog.HelpTopic) obj;
            }
            case 1:
                ((BalanceTracker) this.switch_target).track(new TagEvent());
                return Unit.INSTANCE;
            case 2: {
                SelectPostTypeActivity activity = (SelectPostTypeActivity) this.switch_target;
                // The ownerId value must be a Number, and its long value is passed to the view
                // model.
                return new SelectPostTypeViewModel(((Number) activity.ownerId.getValue()).longValue());
            }
            // Every index above 2 takes this branch.
            default:
                return tq3.z9((tq3) this.switch_target);
        }
    }
}
