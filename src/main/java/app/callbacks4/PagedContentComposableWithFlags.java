/*
 * Restart lambda that replays SupportChatComponents.MessageBubble for the captured s_2 scope,
 * text, two flags and two dates, using the composer passed to invoke.
 */
package app.callbacks4;

import kotlin.jvm.functions.Function2;

import app.layout.s_2;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class PagedContentComposableWithFlags implements Function2 {
	public final boolean firstFlag;
	public final SupportChatComponents components;
	public final DateTime firstDate;
	public final DateTime secondDate;
	public final boolean secondFlag;
	public final String text;
	public final int changed;
	public final s_2 scope;

	public PagedContentComposableWithFlags(SupportChatComponents supportChatComponents, s_2 scope, String str, boolean z, boolean z2, DateTime dateTime, DateTime dateTime2, int i) {
		this.components = supportChatComponents;
		this.scope = scope;
		this.text = str;
		this.firstFlag = z;
		this.secondFlag = z2;
		this.firstDate = dateTime;
		this.secondDate = dateTime2;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Setting bit 0 of the stored mask before updateChangedFlags turns on the bit Compose uses
		// to force the call. For example, a stored changed of 6 becomes 7.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		// The second argument must be a non-null Integer, or the cast or unboxing above throws.
		// Its value is otherwise ignored.
		this.components.MessageBubble(this.scope, this.text, this.firstFlag, this.secondFlag, this.firstDate, this.secondDate, composer, flags);
		return Unit.INSTANCE;
	}
}
