/*
 * Builds the view for a swipe-card ad slot. It asks host for an ad view of kind SwipeCard and
 * falls back to an empty FrameLayout when none is returned.
 */
package app.superlike2

import ads.AdSlot
import app.ads.nativead.NativeAdItem
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

class SwipeCardFactory(
    private val host: NativeAdItem,
    private val clipChildren: Boolean,
    private val fallback: () -> Unit,
) : (Context) -> ViewGroup {
    override fun invoke(ctx: Context): ViewGroup {
        val kind = AdSlot.Kind.SwipeCard
        val ad = host.createAdView(ctx, kind, clipChildren, fallback)
        val view = ad ?: FrameLayout(ctx)
        // Clipping is turned off on every returned view, whatever clipChildren was passed to
        // createAdView.
        view.setClipChildren(false)
        return view
    }
}
