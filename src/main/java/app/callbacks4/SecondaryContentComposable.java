/*
 * Holds the TicketComponents and SectionItem needed to redraw one ticket row later. Callers invoke
 * it with a composer and an Integer, and it returns Unit.
 */
package app.callbacks4;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

import sections.SectionItem;

/**
 * Replays TicketItem for the captured section, with flags fixed at RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class SecondaryContentComposable implements Function2 {
	public final TicketComponents ticketComponents;
	public final SectionItem sectionItem;

	/**
	 * The int parameter is ignored, so any changed mask the caller supplies is dropped.
	 */
	public SecondaryContentComposable(TicketComponents ticketComponents, SectionItem sectionItem, int i) {
		this.ticketComponents = ticketComponents;
		this.sectionItem = sectionItem;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		this.ticketComponents.TicketItem(this.sectionItem, composer, flags);
		return Unit.INSTANCE;
	}
}
