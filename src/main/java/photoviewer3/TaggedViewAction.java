/*
 * Runs one of five actions chosen by tag, casting target to the type each one needs. Tags 0 to 2
 * return Unit, tag 3 returns the result of ja5.a, and any other tag returns the result of tq3.K7.
 */
package photoviewer3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.widgets.BBTextView;
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView;

import yads.ja5;
import yads.tq3;

public final class TaggedViewAction implements Function0 {

	public final int tag;

	public final Object target;

	public TaggedViewAction(final int tag, final Object target) {
		this.tag = tag;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final int tag = this.tag;
		final Object target = this.target;
		switch (tag) {
			case 0:
				((MutableState)target).setValue(null);
				break;
			case 1:
				final BBTextView view = (BBTextView)target;
				// Replays a click by handing the view to its own stored clickListener; when there
				// is no listener, nothing happens.
				final View.OnClickListener mOnClickListener = view.clickListener;
				if (mOnClickListener != null) {
					mOnClickListener.onClick(view);
				}
				break;
			case 2:
				// The empty state view's top listener is optional, so a null one is skipped.
				final Function0<Unit> function0 = ((EmptyStateView)target).topClickListener;
				if (function0 != null) {
					function0.invoke();
				}
				break;
			case 3:
				return ja5.a((ja5)target);
			default:
				return tq3.K7((tq3)target);
		}
		return Unit.INSTANCE;
	}
}
