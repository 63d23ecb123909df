/*
 * Composable body that shows the wow rating content for the current balance, building four
 * callbacks from one shared callback and a MutableState. Each callback is cached in the composer's
 * remembered slots and rebuilt only when its inputs change, so recompositions reuse the same
 * lambda instances. The four rememberedValue reads must keep their order, because the composer
 * hands out remembered slots by position within the group.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.billing.refill.NavigationCallbackInvoker;

import app.photoviewer.PhotoViewerUiState;

import app.ui.html.HtmlContent;

import app.ui.photoviewer.WowRatingLayout;

public final class ComposableLambda implements kotlin.jvm.functions.Function2 {

	public final PhotoViewerUiState target;

	public final HtmlContent $previewModel;

	public final Function1 $dialogTopCloseableContent;

	public final androidx.compose.runtime.MutableState $isPhotoCloseDates;

	public ComposableLambda(final PhotoViewerUiState target, final HtmlContent $previewModel, final Function1 $dialogTopCloseableContent, final androidx.compose.runtime.MutableState $isPhotoCloseDates) {
		this.target = target;
		this.$previewModel = $previewModel;
		this.$dialogTopCloseableContent = $dialogTopCloseableContent;
		this.$isPhotoCloseDates = $isPhotoCloseDates;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(final Object obj, final Object o2) {
		final Composer composer = (Composer)obj;
		final int i = (Integer)o2;
		// The body runs only when composer.w allows it, given bit 0 and whether the low two bits
		// differ from 2. Otherwise composer.skipToGroupEnd() is called.
		if (composer.shouldExecute((i & 0x3) != 0x2, i & 0x1)) {
			int balance = this.target.balance;

			final HtmlContent previewModel = this.$previewModel;
			// The first callback depends on previewModel by identity and on callback, so a change
			// in either rebuilds it.
			boolean changed = composer.changedInstance(previewModel);

			final Function1 callback = this.$dialogTopCloseableContent;
			changed = changed | composer.changed(callback);

			Object objA6 = composer.rememberedValue();
			final androidx.compose.runtime.MutableState isPhotoCloseDates = this.$isPhotoCloseDates;
			// Marker the composer returns for a slot that holds no remembered value yet
			final Object objG = Composer.Companion.getEmpty();

			if (changed || objA6 == objG) {
				objA6 = new LongPressResultHandler(previewModel, callback, isPhotoCloseDates, 0);
				composer.updateRememberedValue(objA6);
			}

			Function1 wowRatingLayout1 = (Function1)objA6;
			Object objG2 = composer.rememberedValue();

			// This callback is checked only against the empty marker, so it is created once and
			// kept for as long as the slot lives.
			if (objG2 == objG) {
				objG2 = new NavigationCallbackInvoker(1, isPhotoCloseDates);
				composer.updateRememberedValue(objG2);
			}

			Function0 wowRatingLayout2 = (Function0)objG2;
			// The third and fourth callbacks are keyed on callback alone, each with its own
			// changed check.
			boolean changed2 = composer.changed(callback);
			Object objG3 = composer.rememberedValue();
			if (changed2 || objG3 == objG) {
				objG3 = new DialOrDismissAction(0, callback, isPhotoCloseDates);
				composer.updateRememberedValue(objG3);
			}

			Function0 wowRatingLayout3 = (Function0)objG3;
			boolean changed3 = composer.changed(callback);
			Object objG4 = composer.rememberedValue();
			if (changed3 || objG4 == objG) {
				objG4 = new HideAndInvokeAction(callback, isPhotoCloseDates);
				composer.updateRememberedValue(objG4);
			}

			// Passes the balance and the four cached callbacks to WowRatingLayout.wowRatingContent
			// with the same composer.
			WowRatingLayout.wowRatingContent(balance, wowRatingLayout1, wowRatingLayout2, wowRatingLayout3, (Function0)objG4, composer, 3078);
		}
		else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
