/*
 * Restart lambda for a composable. Invoking it with a composer and an Integer re-runs
 * SupportChatComponents.MessageList with the list, text, two flags and two dates captured at
 * construction, then returns Unit.
 */
package app.callbacks4;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class PagedContentComposable implements Function2 {
	public final boolean firstFlag;
	public final SupportChatComponents components;
	public final DateTime firstDate;
	public final DateTime secondDate;
	public final boolean secondFlag;
	public final String text;
	public final List messages;

	/**
	 * The trailing int is accepted but not stored, so the replay does not depend on it.
	 */
	public PagedContentComposable(SupportChatComponents supportChatComponents, List list, String str, boolean z, boolean z2, DateTime dateTime, DateTime dateTime2, int i) {
		this.components = supportChatComponents;
		this.messages = list;
		this.text = str;
		this.firstFlag = z;
		this.secondFlag = z2;
		this.firstDate = dateTime;
		this.secondDate = dateTime2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Flags are always RecomposeScopeImplKt.updateChangedFlags(1). The second invoke argument must be a non-null Integer, or
		// the cast or unboxing throws.
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		// Arguments keep MessageList's order: list, text, first then second flag, first then
		// second date, composer, flags.
		this.components.MessageList(this.messages, this.text, this.firstFlag, this.secondFlag, this.firstDate, this.secondDate, composer, flags);
		return Unit.INSTANCE;
	}
}
