/*
 * Builds the day configuration screen from cards. DayConfigurationSection lays out a scrollable
 * group holding a service toggle card, a visibility card and, only when more than one service name
 * is given, a location type card. Each function records its arguments in a dirty bitmask with one
 * slot per parameter, decides from it whether to draw or call P(), and hands each child the slice
 * of that mask that lines up with the child's own slots. Afterwards each one stores an object
 * built from its original arguments and changed value on the result of m() when that is non-null.
 */
package app.profile.day

import app.ui.r3_2
import app.velsavik.ui.VelsaVikCard
import app.layout.a0_2
import app.layout.i3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x4_2

fun VisibilityCard(visibleTo: String, locationType: String, serviceNames: List<String>, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-444356915)
    // Masks 6, 0x30 and 0x180 give visibleTo, locationType and serviceNames their own slots. A
    // slot the caller already set is kept; otherwise it gets the high code (4, 32, 256) when the
    // check returns true, or the low code (2, 16, 128) when it returns false.
    var dirty = if ((changed and 6) == 0) (if (restartComposer.X(visibleTo)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or if (restartComposer.X(locationType)) 32 else 16
    if ((changed and 0x180) == 0) dirty = dirty or if (restartComposer.I(serviceNames)) 256 else 128
    // 0x93 keeps bit 0 and the low-code bits 2, 16 and 128. The second argument is false only when
    // the result is exactly 146, which means every slot holds its low code and bit 0 is clear.
    if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
        val f = 16f
        val f2 = 12f
        VelsaVikCard(
            null,
            i0.w2_2(f, f2, f, f2),
            null,
            null,
            z1.j_2.c(1990937204, restartComposer, ServiceCardContent(visibleTo, locationType, serviceNames)),
            restartComposer, 24624, 13
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = TitledListContent(changed, visibleTo, locationType, serviceNames)
    }
}

fun LocationTypeCard(locationType: String, serviceNames: List<String>, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(508056890)
    var dirty = if ((changed and 6) == 0) (if (restartComposer.X(locationType)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or if (restartComposer.I(serviceNames)) 32 else 16
    // The same rule as VisibilityCard, with two slots: 0x13 keeps bit 0 and the low bits 2 and 16,
    // and 18 is 2 + 16.
    if (restartComposer.w(dirty and 1, (dirty and 0x13) != 18)) {
        VelsaVikCard(
            null,
            null,
            null,
            null,
            z1.j_2.c(1645783795, restartComposer, DayTextListContent(locationType, serviceNames)),
            restartComposer,
            24576, 15
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = TextListContent(changed, locationType, serviceNames)
    }
}

fun DayConfigurationSection(
    scrollState: r3_2,
    serviceEnabled: Boolean,
    primaryCount: Int,
    secondaryCount: Int,
    visibleTo: String,
    locationType: String,
    serviceNames: List<String>,
    modifier: androidx.compose.ui.Modifier,
    onToggleService: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-639457609)
    var dirty = if ((changed and 6) == 0) (if (restartComposer.X(scrollState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or if (restartComposer.c(serviceEnabled)) 32 else 16
    if ((changed and 0x180) == 0) dirty = dirty or if (restartComposer.e(primaryCount)) 256 else 128
    if ((changed and 0xc00) == 0) dirty = dirty or if (restartComposer.e(secondaryCount)) 2048 else 1024
    if ((changed and 0x6000) == 0) dirty = dirty or if (restartComposer.X(visibleTo)) 16384 else 8192
    if ((changed and 0x30000) == 0) dirty = dirty or if (restartComposer.X(locationType)) 131072 else 65536
    if ((changed and 0x180000) == 0) dirty = dirty or if (restartComposer.I(serviceNames)) 1048576 else 524288
    if ((changed and 0xc00000) == 0) dirty = dirty or if (restartComposer.X(modifier)) 8388608 else 4194304
    if ((changed and 0x6000000) == 0) dirty =
        dirty or if (restartComposer.I(onToggleService)) 67108864 else 33554432
    // 0x2492493 keeps bit 0 and the low bit of all nine slots. 38347922 is the sum of the nine low
    // codes 2, 16, 128, 1024, 8192, 65536, 524288, 4194304 and 33554432, so the second argument is
    // false only when every slot holds its low code and bit 0 is clear.
    if (restartComposer.w(dirty and 1, (dirty and 0x2492493) != 38347922)) {
        val scrollModifier = a0.i3_2.c(modifier.J1(i3_2.c), scrollState, false, 14)
        val measurePolicy = a0_2.a(i0.f_2.g(4f), g2.b_2.a_2.m, restartComposer, 6)
        val hashCode = restartComposer.q().hashCode()
        val locals = restartComposer.u()
        val materialized = g2.g_2.c(scrollModifier, restartComposer)
        val factory = h3.g_2.a_2.b_5
        if (restartComposer.l() == null) {
            hp.e0_2.d()
        }
        restartComposer.M()
        if (restartComposer.h()) restartComposer.O(factory) else restartComposer.v()
        x4_2.b(h3.g_2.a_2.f_4, measurePolicy, restartComposer)
        x4_2.b(h3.g_2.a_2.e_4, locals, restartComposer)
        x4_2.b(h3.g_2.a_2.g, hashCode, restartComposer)
        x4_2.a(restartComposer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materialized, restartComposer)
        // Shifting by 15 moves locationType from 0x30000 to 6, serviceNames from 0x180000 to 0x30
        // and onToggleService from 0x6000000 to 0xc00, which are the slots the children read.
        val shifted = dirty shr 15
        // Shifting by 3 moves serviceEnabled, primaryCount and secondaryCount from 0x30, 0x180 and
        // 0xc00 down to 6, 0x30 and 0x180. The mask 0x3fe drops bit 0, and shifted and 0x1c00 puts
        // onToggleService into ServiceToggle's fourth slot.
        ServiceToggle(
            serviceEnabled, primaryCount, secondaryCount, onToggleService, restartComposer,
            ((dirty shr 3) and 0x3fe) or (shifted and 0x1c00)
        )
        // Shifting by 12 moves visibleTo from 0x6000 to 6, locationType from 0x30000 to 0x30 and
        // serviceNames from 0x180000 to 0x180, which matches VisibilityCard's masks.
        VisibilityCard(visibleTo, locationType, serviceNames, restartComposer, (dirty shr 12) and 0x3fe)
        // With zero or one service names, the else branch still calls Y with its own constant, so
        // both paths reach the shared S() call.
        if (serviceNames.size > 1) {
            restartComposer.Y(-1595326293)
            LocationTypeCard(locationType, serviceNames, restartComposer, shifted and 0x7e)
        } else {
            restartComposer.Y(-1598094283)
        }
        restartComposer.S()
        restartComposer.z()
    } else {
        restartComposer.P()
    }

    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = StyledContent(
            scrollState, serviceEnabled, primaryCount, secondaryCount, visibleTo, locationType,
            serviceNames, modifier, onToggleService, changed
        )
    }
}

fun ServiceToggle(
    serviceEnabled: Boolean,
    primaryCount: Int,
    secondaryCount: Int,
    onToggleService: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(1784196913)
    var dirty = if ((changed and 6) == 0) (if (restartComposer.c(serviceEnabled)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or if (restartComposer.e(primaryCount)) 32 else 16
    if ((changed and 0x180) == 0) dirty = dirty or if (restartComposer.e(secondaryCount)) 256 else 128
    if ((changed and 0xc00) == 0) dirty = dirty or if (restartComposer.I(onToggleService)) 2048 else 1024
    // 0x493 keeps bit 0 and the four low-code bits, and 1170 is 2 + 16 + 128 + 1024.
    if (restartComposer.w(dirty and 1, (dirty and 0x493) != 1170)) {
        val f = 16f
        VelsaVikCard(
            null,
            null,
            r0.g_2.d(0.0f, 0.0f, f, f, 3),
            null,
            z1.j_2.c(
                1546303896, restartComposer,
                DayStatusContent(serviceEnabled, onToggleService, primaryCount, secondaryCount)
            ),
            restartComposer, 24576,
            11
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = ButtonContent(serviceEnabled, primaryCount, secondaryCount, onToggleService, changed)
    }
}
