/*
 * Restart lambda for GalleryScene: each invocation by the composer calls GalleryScene again with
 * the stored ui state, enabled flag and callback, and the same composer. The int the composer
 * passes is unboxed, so it must be a non-null Number, but it does not shape the call.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerUiState;

public final class ScreenStateLambda implements kotlin.jvm.functions.Function2 {

	public final PhotoViewerUiState target;

	public final boolean enabled;

	public final Function1 callback;

	public ScreenStateLambda(final PhotoViewerUiState target, final boolean enabled, final Function1 function1, final int changed) {
		this.target = target;
		this.enabled = enabled;
		this.callback = function1;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(final Object o, final Object o2) {
		final Composer composer = (Composer)o;
		((Number)o2).intValue();
		// p1.RecomposeScopeImplKt.updateChangedFlags(1) is always passed, whatever flags the caller gave.
		GalleryScreenKt.GalleryScene(this.target, this.enabled, this.callback, composer, p1.RecomposeScopeImplKt.updateChangedFlags(0x1));
		return Unit.INSTANCE;
	}
}
