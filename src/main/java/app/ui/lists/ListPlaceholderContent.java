/*
 * Composable body that draws ListsKt.ItemsAddIndicator with flags from updateChangedFlags(1),
 * whatever flags it is invoked with.
 */
package app.ui.lists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListPlaceholderContent implements Function2 {
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Number) changedArg).intValue();
		ListsKt.ItemsAddIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
