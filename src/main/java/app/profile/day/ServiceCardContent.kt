/*
 * Draws the body of a card that pairs a fixed label from string resources with a title. When fewer
 * than two service names are given, it adds a spaced second pair made of the description and the
 * first service name. ServiceCardContent is a three-argument function taking a scope, a composer
 * and change flags, and it reads its three fields on each run. Each pair is stacked when
 * isLargeFontScale reports true and placed in a row otherwise, and both layouts use the same node
 * setup sequence. Every branch is wrapped in a replace group with its own key, so the composer
 * keeps the different shapes apart.
 */
package app.profile.day

import androidx.compose.runtime.Composer

import app.theme.CustomTypography
import app.theme.LocalCustomTypography
import app.theme.isLargeFontScale
import app.ui.compose.VerticalSpacer
import kotlin.jvm.functions.Function3
import f8.a1_2
import app.layout.a0_2
import app.layout.b2_2
import app.layout.b3_2
import app.layout.i3_2
import app.sheet.nd_2
import mint.dating.R
import androidx.compose.runtime.x4_2
import collections.t_2

/**
 * title appears in the first pair, while description and the first of serviceNames appear in the
 * second. VisibilityCard passes visibleTo as the title and locationType as the description.
 */
class ServiceCardContent(
    val title: String,
    val description: String,
    val serviceNames: List<String>
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as Composer
        val changed = changedObject as Int
        // The body runs unless changed and 0x11 is exactly 16, meaning bit 4 is set and bit 0 is
        // clear. With changed 16 the body may skip to the group end, while 0, 1 and 17 all run it.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val large = isLargeFontScale(composer)
            val cardModifier = g2.h_2.a_2.b
            val title = this.title
            val verticalAlignment = g2.b_2.a_2.j
            val horizontalAlignment = g2.b_2.a_2.m
            // Large font scales stack label and value vertically, otherwise they share a row
            if (large) {
                // Each layout branch opens a replace group with its own key and closes it after
                // endNode, so the stacked shape and the row shape never share group slots.
                composer.startReplaceGroup(-1488066212)
                val fillModifier = i3_2.d(cardModifier, 1.0f)
                val measurePolicy = a0_2.a(i0.f_2.c, horizontalAlignment, composer, 0)
                val hashCode = composer.getCompositeKeyHashCode().hashCode()
                val locals = composer.getCurrentCompositionLocalMap()
                val materialized = g2.g_2.c(fillModifier, composer)
                val factory = h3.g_2.a_2.b_5
                if (composer.getApplier() == null) {
                    hp.e0_2.d()
                }
                // createNode with the factory runs only while inserting. On later runs useNode
                // takes the existing node, and the matching endNode after the texts closes it.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The measure policy, composition locals, key hash and materialized modifier are
                // each handed to x4_2 with a key from h3.g_2.a_2, in this order and before any
                // child text is emitted.
                x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
                x4_2.b(h3.g_2.a_2.e_4, locals, composer)
                x4_2.b(h3.g_2.a_2.g, hashCode, composer)
                x4_2.a(composer, h3.g_2.a_2.h)
                x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
                // The same string resource is the first text in both layouts. In the stacked
                // layout it uses text16 and the title uses text16M.
                val label = a1_2.c(R.string.profile_day_configuration_profile_see, composer)
                val typographyLocal = LocalCustomTypography
                nd_2.b(
                    label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as CustomTypography).text16, composer, 0, 0, 65534
                )
                nd_2.b(
                    title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as CustomTypography).text16M, composer, 0, 0, 65534
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1487626756)
                val fillModifier = i3_2.d(cardModifier, 1.0f)
                val measurePolicy = b3_2.a(i0.f_2.a, verticalAlignment, composer, 0)
                val hashCode = composer.getCompositeKeyHashCode().hashCode()
                val locals = composer.getCurrentCompositionLocalMap()
                val materialized = g2.g_2.c(fillModifier, composer)
                val factory = h3.g_2.a_2.b_5
                if (composer.getApplier() == null) {
                    hp.e0_2.d()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
                x4_2.b(h3.g_2.a_2.e_4, locals, composer)
                x4_2.b(h3.g_2.a_2.g, hashCode, composer)
                x4_2.a(composer, h3.g_2.a_2.h)
                x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
                val label = a1_2.c(R.string.profile_day_configuration_profile_see, composer)
                // 1.0f passes this positive-weight check, so j0.a_2.a is not reached and the label
                // goes on with b2_2(1.0f, true).
                if (!(1.0f > 0.0)) {
                    j0.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = b2_2(1.0f, true)
                val typographyLocal = LocalCustomTypography
                // In the row, only the label receives the weight, and the title receives d4.h_2(6)
                // instead. Both keep the text16 and text16M styles of the stacked layout.
                nd_2.b(
                    label, weight, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as CustomTypography).text16, composer, 0, 0, 65532
                )
                nd_2.b(
                    title, null, 0L, 0L, null, 0L, null, d4.h_2(6), 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as CustomTypography).text16M, composer, 0, 0, 65022
                )
                composer.endNode()
                composer.endReplaceGroup()
            }
            val serviceNames = this.serviceNames
            // With fewer than two services the description and the single service are shown inline
            if (serviceNames.size < 2) {
                // The spacer of 12 separates the first pair from the second. isLargeFontScale is
                // read again here, and its result chooses the second pair's layout on its own.
                composer.startReplaceGroup(-1487049474)
                VerticalSpacer(12, composer, 6)
                val largeDescription = isLargeFontScale(composer)
                val description = this.description
                if (largeDescription) {
                    composer.startReplaceGroup(-1486998138)
                    val fillModifier = i3_2.d(cardModifier, 1.0f)
                    val measurePolicy = a0_2.a(i0.f_2.c, horizontalAlignment, composer, 0)
                    val hashCode = composer.getCompositeKeyHashCode().hashCode()
                    val locals = composer.getCurrentCompositionLocalMap()
                    val materialized = g2.g_2.c(fillModifier, composer)
                    val factory = h3.g_2.a_2.b_5
                    if (composer.getApplier() == null) {
                        hp.e0_2.d()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
                    x4_2.b(h3.g_2.a_2.e_4, locals, composer)
                    x4_2.b(h3.g_2.a_2.g, hashCode, composer)
                    x4_2.a(composer, h3.g_2.a_2.h)
                    x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
                    val typographyLocal = LocalCustomTypography
                    nd_2.b(
                        description, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as CustomTypography).text16, composer, 0, 0, 65534
                    )
                    // A null result from t_2.J becomes empty text, so the second text always
                    // receives a String.
                    val firstService = t_2.J(serviceNames) as String?
                    val serviceText = firstService ?: ""
                    nd_2.b(
                        serviceText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as CustomTypography).text16M, composer, 0, 0, 65534
                    )
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1486536610)
                    val fillModifier = i3_2.d(cardModifier, 1.0f)
                    val measurePolicy = b3_2.a(i0.f_2.a, verticalAlignment, composer, 0)
                    val hashCode = composer.getCompositeKeyHashCode().hashCode()
                    val locals = composer.getCurrentCompositionLocalMap()
                    val materialized = g2.g_2.c(fillModifier, composer)
                    val factory = h3.g_2.a_2.b_5
                    if (composer.getApplier() == null) {
                        hp.e0_2.d()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
                    x4_2.b(h3.g_2.a_2.e_4, locals, composer)
                    x4_2.b(h3.g_2.a_2.g, hashCode, composer)
                    x4_2.a(composer, h3.g_2.a_2.h)
                    x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
                    if (!(1.0f > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = b2_2(1.0f, true)
                    val typographyLocal = LocalCustomTypography
                    // The row version mirrors the first pair: the description carries the weight
                    // with text16, and the service name gets d4.h_2(6) with text16M.
                    nd_2.b(
                        description, weight, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as CustomTypography).text16, composer, 0, 0, 65532
                    )
                    val firstService = t_2.J(serviceNames) as String?
                    val serviceText = firstService ?: ""
                    nd_2.b(
                        serviceText, null, 0L, 0L, null, 0L, null, d4.h_2(6), 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as CustomTypography).text16M, composer, 0, 0, 65022
                    )
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            } else {
                // With two or more names nothing more is drawn here. A group with its own key is
                // still opened, so the shared endReplaceGroup below has a group to close in every
                // case.
                composer.startReplaceGroup(-1494424498)
            }
            composer.endReplaceGroup()
        } else {
            // When skipped, no field is read and no text is emitted, and skipToGroupEnd keeps the
            // earlier output.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
