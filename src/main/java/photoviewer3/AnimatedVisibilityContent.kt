/*
 * Composes one layout node that hosts the app theme and, inside it, the visibility content. The
 * composer first creates the node or reuses an existing one, then writes the measure policy,
 * composition locals, key hash and modifier to it. ApplyAppTheme then runs inside that node, and
 * endNode closes it.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import androidx.compose.runtime.x4_2
import app.photoviewer.PhotoViewerUiState
import app.theme.ApplyAppTheme
class AnimatedVisibilityContent(
    private val state: PhotoViewerUiState,
    private val metrics: o0.y0_2,
    private val pageIndex: Int,
    private val onDismiss: () -> Unit,
    private val onPageChange: (Int) -> Unit,
) : (x.u0_2, Composer, Int) -> Unit {
    override fun invoke(
        animatedVisibilityScope: x.u0_2,
        composer: Composer,
        changed: Int,
    ) {
        // Top-start aligned box holding the themed content
        val modifier = i0.i3_2.c
        val measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false)
        val compositeKeyHash = composer.getCompositeKeyHashCode().hashCode()
        val localMap = composer.getCurrentCompositionLocalMap()
        val materializedModifier = g2.g_2.c(modifier, composer)
        val nodeFactory = h3.g_2.a_2.b_5
        // hp.e0_2.d() runs only when composer.getApplier() is null; the node steps below still follow
        // either way.
        if (composer.getApplier() == null) {
            hp.e0_2.d()
        }
        // startReusableNode must be paired with the endNode at the end of invoke, or the node tree
        // goes out of step.
        composer.startReusableNode()
        // While inserting, a new node is built from nodeFactory; on recomposition the existing
        // node is reused instead.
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
        // Receives ThemedVisibilityContent, built from the constructor values, through z1.j_2.c
        // with fixed key -1312466718; the numbers 390 and 2 are passed on unchanged.
        ApplyAppTheme(
            true,
            null,
            z1.j_2.c(
                -1312466718,
                composer,
                ThemedVisibilityContent(state, metrics, pageIndex, onDismiss, onPageChange)
            ),
            composer,
            390,
            2
        )
        composer.endNode()
    }
}
