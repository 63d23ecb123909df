/*
 * Click action that asks the support chat behind the ticket view model's screen model to open the
 * captured section by its id, and always returns Unit.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sections.SectionItem;

public final class ClearRecordCallback implements Function0 {
	public final SectionItem sectionItem;
	public final TicketComponents ticketComponents;

	public ClearRecordCallback(TicketComponents ticketComponents, SectionItem sectionItem) {
		this.ticketComponents = ticketComponents;
		this.sectionItem = sectionItem;
	}

	@Override
	public final Object invoke() {
		this.ticketComponents.viewModel.getScreenModel().supportChat.openSection(this.sectionItem.id, null);
		return Unit.INSTANCE;
	}
}
