/*
 * Holds or releases the wake lock kept on httpClient as the proximity sensor reports near or far,
 * and publishes Near or Far on its stateFlow.
 */
package app.webrtc

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class ProximitySensorListener(val httpClient: HttpClient) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            val distance = event.values[0].toDouble()
            // Readings close to zero mean the device is held near the face
            if (distance in -0.5..0.5) {
                // Acquiring needs proximityEnabled and a lock not yet held, but releasing below
                // does not check proximityEnabled.
                val wakeLock = httpClient.wakeLock
                if (httpClient.proximityEnabled && wakeLock != null && !wakeLock.isHeld) {
                    // The timeout is 10 × 60 × 1000 = 600,000 ms, so the lock ends after ten
                    // minutes even with no Far reading.
                    wakeLock.acquire(10 * 60 * 1000L)
                    httpClient.stateFlow.value = HttpClient.ProximityState.Near
                }
            } else {
                val wakeLock = httpClient.wakeLock
                if (wakeLock != null && wakeLock.isHeld) {
                    wakeLock.release()
                    httpClient.stateFlow.value = HttpClient.ProximityState.Far
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
