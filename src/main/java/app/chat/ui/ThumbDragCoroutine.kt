/*
 * Passes dragEvents to h with a block running ThumbFadeCoroutine on the shared animatable.
 */
package app.chat.ui

import app.flow.h

class ThumbDragCoroutine(
    val dragEvents: cq.e1_2<Unit>,
    val thumbOffsetAnimatable: y.c_2<Float, y.p_2>,
) {

    suspend fun run() {
        dragEvents.h { ThumbFadeCoroutine(thumbOffsetAnimatable).run() }
    }

}
