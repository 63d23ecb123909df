/*
 * Wraps one of five zero-argument actions as a Function0, chosen by kind, with owner cast to
 * whatever that kind expects. The actions are: run a dialog's optional button callback and dismiss
 * it, post a TagEvent, read a post id from an activity's intent, test whether an offset is
 * positive, or delegate to tq3.t9.
 */
package app.dialog;

import app.dispatch.BalanceTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reflect.PropertyRef;

import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;

import state.OffsetHolder;

import tags.TagEvent;

import yads.tq3;

public final class MultiActionFunction0 implements Function0 {
    public final int kind;
    public final Object owner;

    public MultiActionFunction0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {

            case 0: {

                BaseComposeDialog dialog = (BaseComposeDialog) owner;

                Function0<Unit> onButtonClick = dialog.onButtonClick;

                // The button callback is optional, and dismiss runs either way, after the
                // callback.
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                }

                dialog.dismiss();

                return Unit.INSTANCE;
            }

            case 1: {

                ((BalanceTracker) owner).post(new TagEvent());

                return Unit.INSTANCE;
            }

            case 2: {

                SelectPostTypeActivity activity = (SelectPostTypeActivity) owner;

                PropertyRef<Object>[] delegatedProperties = SelectPostTypeActivity.delegatedProperties;

                // Returns the extra.POST_ID value boxed as a Long, or 0 when the launch intent has
                // no such extra.
                return activity.getIntent().getLongExtra("extra.POST_ID", 0L);
            }

            case 3:
                // This is true only for an offset strictly above zero, so 0.0 and any negative
                // value both give false.
                return ((OffsetHolder) owner).offsetState.floatValue() > 0.0f;

            default:
                return tq3.t9((tq3) owner);
        }
    }

    /**
     * The value argument is not stored, and this constructor always selects kind 1.
     */
    public MultiActionFunction0(BalanceTracker owner, long value) {
        this.kind = 1;
        this.owner = owner;
    }
}
