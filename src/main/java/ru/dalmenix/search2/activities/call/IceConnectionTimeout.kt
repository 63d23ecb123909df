/*
 * Passes 10000L to Z_2.b and afterwards calls the controller's onNoConnected.
 */
package ru.dalmenix.search2.activities.call

import X3.Z_2

private suspend fun WebRtcController.iceConnectionTimeout() {
    Z_2.b(10000L)
    onNoConnected()
}
