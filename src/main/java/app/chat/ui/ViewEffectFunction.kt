/*
 * A function object with two uses, chosen by constructor. kind 0 fills k0.f0_2 with one item per
 * entry of state's list, with keys, content types and content taken from StickerTabsKt. kind 1
 * registers a global layout listener on a view and a lifecycle observer on its owner. In that case
 * a measurer, an updater and the observer share one kotlin.jvm.internal.z_2 and the state, and a
 * KeyboardEffectDisposer holding what was registered is returned.
 */
package app.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.k0_2
import keyboard.KeyboardEffectDisposer
import keyboard.KeyboardHeightMeasurer
import app.search.focus.KeyboardHeightUpdater
import captcha.KeyboardLayoutListener
import keyboard.KeyboardLifecycleObserver
import androidx.compose.runtime.MutableState

class ViewEffectFunction : (Any?) -> Any? {
    val kind: Int
    val view: Any?
    val lifecycleOwner: Any?
    val state: MutableState<*>

    constructor(view: View, lifecycleOwner: k0_2, state: MutableState<*>) {
        kind = 1
        this.view = view
        this.lifecycleOwner = lifecycleOwner
        this.state = state
    }

    /**
     * In this form, view holds the pager state and lifecycleOwner holds the scope, so those field
     * names do not match their contents.
     */
    constructor(state: MutableState<*>, pagerState: o0.b_2, scope: zp.f0_2) {
        kind = 0
        this.state = state
        view = pagerState
        lifecycleOwner = scope
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val pagerState = view as o0.y0_2
                val scope = lifecycleOwner as zp.f0_2
                val listScope = arg as k0.f0_2
                val state = state
                val list = state.value as List<*>
                val keySelector = StickerTabSelectors(0)
                // An empty list gives a count of 0, so no items are added.
                val count = list.size
                val key = StickerTabsKt.ItemKey(keySelector, list)
                val contentType = StickerTabsKt.ItemContentType(list)
                val content = StickerTabsKt.ItemContent(list, pagerState, scope, state)
                listScope.c(count, key, contentType, z1.i_2(802480018, content, true))
                return Unit
            }
            else -> {
                val view = view as View
                val owner = lifecycleOwner as k0_2
                val rect = Rect()
                val intArray = IntArray(2)
                val intRef = kotlin.jvm.internal.z_2()
                val keyboardHeight = state
                // The measurer is built first because the updater and the layout listener both
                // take it; the Rect and the two-slot IntArray are created once per invoke and
                // handed to it.
                val heightMeasurer = KeyboardHeightMeasurer(intRef, owner, view, rect, intArray, keyboardHeight)
                val heightUpdater = KeyboardHeightUpdater(intRef, heightMeasurer)
                val layoutListener = KeyboardLayoutListener(heightMeasurer)
                val lifecycleObserver = KeyboardLifecycleObserver(view, heightUpdater, intRef, keyboardHeight)
                // Each invoke registers a new listener and a new observer; the returned disposer
                // is the only object here that holds both.
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                owner.lifecycle.addObserver(lifecycleObserver)
                return KeyboardEffectDisposer(view, heightUpdater, owner, lifecycleObserver, layoutListener)
            }
        }
    }
}
