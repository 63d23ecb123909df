/*
 * Composes one pager page. It looks up the photo for pageIndex and keeps a per-photo loaded flag.
 * It also records a PageSideEffect that is rebuilt when the page, metrics, photo or flag changes.
 * A missing photo shows only a loading indicator. Otherwise a box holds PhotoPageContent, the
 * overlay controls and, until the loaded flag becomes true, a loading indicator on top. The tap,
 * zoom and loaded callbacks are remembered, so that PhotoPageContent receives the same instances
 * across recompositions.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import androidx.compose.runtime.x4_2
import photocomponents.LoadingIndicator
import photocomponents.PhotoPageContent
import app.photoviewer.PhotoViewerUiState

class PagerPageContent(
    private val state: PhotoViewerUiState,
    private val metrics: o0.y0_2,
    private val initialVisible: Boolean,
    private val pageSelection: androidx.compose.runtime.MutableState<*>,
    private val controlsVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val sliderState: androidx.compose.runtime.MutableState<*>,
    private val isCurrent: Boolean,
    private val onBack: () -> Unit,
    private val onShare: () -> Unit,
    private val selectedItem: androidx.compose.runtime.MutableState<*>,
) : (o0.l0_2, Int, Composer, Int) -> Unit {
    /**
     * pageIndex picks the photo, and changed carries the caller's change bits, which decide
     * whether pageIndex is compared again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        stateScope: o0.l0_2,
        pageIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        // May return null, which selects the loading-only branch further down.
        val photo = state.getPhotoAt(pageIndex)
        val empty = Composer.Empty

        // Per-photo state, recreated whenever the photo id changes
        val photoChanged = composer.changed(photo?.id)
        var loadedValue = composer.rememberedValue()
        // The loaded flag starts from initialVisible and is rebuilt on a new photo id, so a new
        // photo does not inherit the previous photo's loaded state.
        if (photoChanged || loadedValue === empty) {
            loadedValue = cj.c_2.i(initialVisible)
            composer.updateRememberedValue(loadedValue)
        }
        val loadedState = loadedValue as androidx.compose.runtime.MutableState<Boolean>

        // Example: changed 0x40 gives (0x40 and 0x70) xor 0x30 = 0x70 = 112 > 32, so
        // composer.changed(pageIndex) decides; changed 0x20 gives 16, and (0x20 and 0x30) == 32 makes it
        // true.
        val pageChanged = (changed and 0x70 xor 0x30) > 32 && composer.changed(pageIndex) || (changed and 0x30) == 32
        // Uses the non-short-circuit or, so every changed call runs on each pass and the slots
        // they read stay in the same order.
        val invalid = pageChanged or composer.changed(metrics) or composer.changedInstance(photo) or composer.changed(loadedState)
        var effectValue = composer.rememberedValue()
        if (invalid || effectValue === empty) {
            effectValue = PageSideEffect(pageIndex, metrics, photo, loadedState, pageSelection)
            composer.updateRememberedValue(effectValue)
        }
        // Compose runs the recorded effect after this composition is applied, not while the page
        // is being composed.
        composer.recordSideEffect(effectValue as PageSideEffect)

        if (photo == null) {
            // The two branches use different group keys, so their slots are never reused by each
            // other.
            composer.startReplaceGroup(-1922957835)
            LoadingIndicator(null, n2.j1_2(n2.j1_2.b), composer, 48, 1)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1922829650)
            // Centered box hosting the photo page and its overlays
            val modifier = i0.i3_2.c
            val measurePolicy = i0.n_2.d(g2.b_2.a_2.h, false)
            val compositeKeyHash = composer.getCompositeKeyHashCode().hashCode()
            val localMap = composer.getCurrentCompositionLocalMap()
            val materializedModifier = g2.g_2.c(modifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            if (composer.getApplier() == null) {
                hp.e0_2.d()
            }
            // Paired with the endNode below; while inserting, a new box node is created, and
            // otherwise the existing one is reused.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
            x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
            x4_2.a(composer, h3.g_2.a_2.h)
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)

            // Created only when nothing is remembered yet, with no key, so the tap and zoom
            // callbacks stay the same instances for as long as this slot exists.
            var tapValue = composer.rememberedValue()
            if (tapValue === empty) {
                tapValue = DispatchingNoArgFunction(0, controlsVisible)
                composer.updateRememberedValue(tapValue)
            }
            val onTap = tapValue as DispatchingNoArgFunction

            var zoomValue = composer.rememberedValue()
            if (zoomValue === empty) {
                zoomValue = DispatchingValueFunction(0, sliderState)
                composer.updateRememberedValue(zoomValue)
            }
            val onZoom = zoomValue as DispatchingValueFunction

            val currentUserId = state.currentUserId
            val loadedChanged = composer.changed(loadedState)
            var loadedCallback = composer.rememberedValue()
            // Rebuilt when loadedState changes, so the callback always writes to the current
            // per-photo flag.
            if (loadedChanged || loadedCallback === empty) {
                loadedCallback = DispatchingStateFunction(0, loadedState)
                composer.updateRememberedValue(loadedCallback)
            }
            PhotoPageContent(
                photo,
                onTap,
                onZoom,
                currentUserId,
                loadedCallback as DispatchingStateFunction,
                composer,
                432
            )

            // The first argument is true only when the controls are visible and the state does not
            // hide the overlay; PhotoOverlayContent is passed with key 920646560.
            x.t0_2.d(
                controlsVisible.value && !state.isOverlayHidden,
                null,
                x.p1_2.d(null, 3),
                x.p1_2.e(null, 3),
                null,
                z1.j_2.c(
                    920646560,
                    composer,
                    PhotoOverlayContent(photo, isCurrent, onBack, onShare, pageIndex, metrics, selectedItem)
                ),
                composer,
                200064,
                18
            )

            // Loading overlay until the photo reports it is ready
            if (!loadedState.value) {
                // Both branches open a group with its own key, so the single endReplaceGroup after
                // them closes whichever group was opened.
                composer.startReplaceGroup(-875975313)
                LoadingIndicator(null, n2.j1_2(n2.j1_2.b), composer, 48, 1)
            } else {
                composer.startReplaceGroup(-881666262)
            }
            composer.endReplaceGroup()
            // Closes the box node first, then the photo branch's replace group, matching the order
            // in which they were opened.
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
