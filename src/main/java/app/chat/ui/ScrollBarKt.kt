package app.chat.ui

import app.ui.r3_2
import android.view.ViewConfiguration
import app.scroll.b2_2
import g2.g_2
import g2.h_2
import i3.c3_2
import k0.m0_2
import p2.e_2
import y.k2_2
import y.m_2

const val thickness = 4f

val fadeSpec: k2_2<Float> = m_2.d(ViewConfiguration.getScrollBarFadeDuration())

/**
 * Draws one bar of width `thickness` against the left or right edge. `offset` is measured from the
 * top, or from the bottom when alignBottom is set.
 */
fun drawScrollbar(drawScope: e_2, alignBottom: Boolean, alignRight: Boolean, color: Long, alpha: () -> Float, length: Float, offset: Float) {
    val direction = b2_2.Vertical
    val thicknessPx = drawScope.K1(thickness)
    // Sizes and offsets are two floats packed into one Long: width/x in the high 32 bits, height/y in the low 32 bits
    val topLeft = if (alignRight) Float.fromBits((drawScope.d() shr 32).toInt()) - thicknessPx else 0f
    // Bottom alignment measures from the lower edge, e.g. height 1000, offset 100, length 200
    // gives y = 700.
    val y = if (alignBottom) Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - offset - length else offset
    // Origin and size use the same packing as d(): x or width in the high 32 bits, y or height in
    // the low.
    e_2.w0(
        drawScope,
        color,
        (topLeft.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
        (thicknessPx.toRawBits().toLong() shl 32) or (length.toRawBits().toLong() and 0xffffffffL),
        alpha(),
        112
    )
}

fun fadingScroll(scrollState: r3_2, modifier: h_2, hideWhenIdle: Boolean = false): h_2 {
    val orientation = b2_2.Vertical
    return ComposedFadeModifier(ScrollbarDrawer(scrollState, hideWhenIdle)).let {
        g_2.a(modifier, c3_2.a_5, it)
    }
}

fun fadingScrollState(modifier: h_2, state: m0_2, constantAlpha: Boolean = false): h_2 {
    return ComposedFadeModifier(VerticalScrollbarDrawer(state, constantAlpha)).let {
        g_2.a(modifier, c3_2.a_5, it)
    }
}
