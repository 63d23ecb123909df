/*
 * Calls Z_2.b with 45000L, then reports an unanswered call through onNoAnswer.
 */
package ru.dalmenix.search2.activities.call

import X3.Z_2

private suspend fun WebRtcController.callNoAnswerTimeout() {
    Z_2.b(45000L)
    onNoAnswer()
}
