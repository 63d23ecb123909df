/*
 * Renders a nullable integer count as one text element inside a box layout node. Invoke first
 * builds the box: a measure policy from BoxKt.h with the chosen alignment, the composition locals
 * and a composite key hash are written into the node through an Updater, and the modifier
 * materializer runs. Only then is the count emitted with TextKt.c, and the composer.z calls made
 * on the way in are matched by composer.Q calls on the way out.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import kotlin.jvm.internal.Lambda

import ru.dalmenix.search2.presentation.ui.ThemeKt

/**
 * count must be non-null whenever invoke runs, because the text step applies !! to it and a null
 * throws NullPointerException.
 */
internal class GradientButtonCount(
    private val count: Int?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x0b) == 0x02) && composer.i()) composer.J()
        else {
            if (androidx.compose.runtime.ComposerKt.K()) androidx.compose.runtime.ComposerKt.V(
                -304496983,
                changed,
                -1,
                "ru.dalmenix.search2.presentation.ui.components.GradientButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (buttons.kt:133)"
            )
            // Box layout node holding the count text
            val modifier = SizeKt.f(Modifier.a, 0.0f, 1, null)
            val contentAlignment = Alignment.a.e()
            // Each of the three composer.z calls made before the text is matched by a composer.Q
            // afterwards, with composer.s between the first and second Q, so changes must keep
            // this nesting.
            composer.z(733328855)
            val measurePolicy = BoxKt.h(contentAlignment, false, composer, 6)
            composer.z(-1323940314)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.p()
            val nodeFactory = ComposeUiNode.z1
            val constructor = nodeFactory.a()
            val materializer = LayoutKt.c(modifier)
            // ComposablesKt.c() is called when composer.j() is not an Applier, before any node is
            // created.
            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.F()
            // composer.f() picks the branch: when true the node constructor goes to composer.I,
            // otherwise composer.q() is called.
            if (composer.f()) {
                composer.I(constructor)
            } else {
                composer.q()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeFactory.e())
            Updater.c(updater, localMap, nodeFactory.g())
            val setKeyHash = nodeFactory.b()
            // The key hash is written only when updater.f() is true or the hash read by
            // updater.A() differs, so an unchanged hash causes no write.
            if (updater.f() || updater.A() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.o(compositeKeyHash, setKeyHash)
            }
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.z(2058660585)
            val boxScope = BoxScopeInstance.a
            // count = 12 is shown as the text "12"; the style's first argument comes from
            // ThemeKt.h applied to the current MaterialTheme value and its weight from
            // FontWeight.c.c().
            TextKt.c(
                count!!.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.c(
                    ThemeKt.h(MaterialTheme.a.c(composer, MaterialTheme.b).d()), 0L, 0L, FontWeight.c.c(),
                    null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null,
                    null, null, null, null, null, 16777211, null
                ),
                composer, 0, 0, 65534
            )
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            if (androidx.compose.runtime.ComposerKt.K()) androidx.compose.runtime.ComposerKt.U()
        }
    }
}
