/*
 * Zero-argument action chosen by tag. Tag 0 is the Autofill item's action from ContextMenuBuilder.
 * Tag 1 reads a test id from fragment arguments, and tag 2 calls the call activity's
 * onConfirmAction. Other tags delegate to tq3.G8.
 */
package app.textfield.selection;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.call.TestQuestionFragment;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;

public final class TaggedLongAction0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedLongAction0(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int tag = this.tag;
        Object obj = this.target;
        switch (tag) {
            case 0:
                Function0<Unit> onDismiss = ((Divider) obj).onDismiss;
                // onDismiss may be null, in which case the action does nothing but still returns
                // Unit.
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.fragment.app.u_2 testQuestionFragment = (TestQuestionFragment) obj;
                ln.k_2<Object>[] kPropertyArr = TestQuestionFragment.delegatedProperties;
                BaseBundle arguments = testQuestionFragment.getArguments();
                // The result is -1 both when the fragment has no arguments and when TEST_ID_ARG is
                // absent.
                return arguments != null ? arguments.getLong("TEST_ID_ARG", -1L) : -1L;
            case 2:
                WebRTCCallActivity webRTCCallActivity = (WebRTCCallActivity) obj;
                ln.k_2<Object>[] kPropertyArr_1 = WebRTCCallActivity.delegatedProperties;
                // Runs the activity's confirm handler and returns Unit, unlike tag 1 which returns
                // a value.
                webRTCCallActivity.onConfirmAction();
                return Unit.INSTANCE;
            default:
                return tq3.G8((tq3) obj);
        }
    }
}
