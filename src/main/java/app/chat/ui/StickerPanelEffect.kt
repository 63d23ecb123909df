/*
 * Suspends while calling v with 0 on the given y0_2 state.
 */
package app.chat.ui

import o0.y0_2

private suspend fun StickerPanelEffect(scrollState: y0_2) {
    scrollState.v(0)
}
