/*
 * Turns the screen off while the device is held near something during a call, and reports near/far
 * changes through stateFlow. Init looks up the proximity sensor and a proximity screen-off wake
 * lock, then registers the listener for the object's lifetime. Near readings are acted on only
 * while isActive is true; they acquire the lock and emit Near. A far reading, or setting isActive
 * to false, releases a held lock and emits Far, so stateFlow changes only when the lock's held
 * state changes.
 */
package ru.dalmenix.search2.adapters

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import kotlinx.coroutines.flow.MutableStateFlow

class ProximitySensorAdapter(
    context: Context
) {
    enum class State {
        Near,
        Far
    }

    private var sensorManager: SensorManager? = null
    private var proximity: Sensor? = null
    private var proximityWakeLock: PowerManager.WakeLock? = null

    /**
     * Null until the first transition; Far is emitted only when a held lock is released.
     */
    val stateFlow: MutableStateFlow<State?> = MutableStateFlow(null)

    /**
     * Setting true does not act on the current reading, only on the next sensor event.
     */
    var isActive: Boolean = false
        set(value){
            field = value
            if (!value) {
                val proximityWakeLock = proximityWakeLock
                if (proximityWakeLock != null && proximityWakeLock.isHeld) {
                    proximityWakeLock.release()
                    stateFlow.value = State.Far
                }
            }
        }

    private val proximityListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent) {
            val sensorType = event.sensor.type
            val values = event.values
            @Suppress("BooleanMethodIsAlwaysInverted", "RedundantSuppression")
            fun isProximityLow(): Boolean {
                // Example: a reading of 0.0 counts as near and 5.0 as far; anything outside
                // -0.5..0.5 is far.
                return values[0] in -0.5..0.5
            }
            when (sensorType) {
                Sensor.TYPE_PROXIMITY -> {
                    if (isProximityLow()) {
                        if (!isActive) return
                        val proximityWakeLock = proximityWakeLock ?: return
                        // A held lock means Near was already emitted, so repeated near readings
                        // change nothing.
                        if (proximityWakeLock.isHeld) return
                        // The timeout bounds how long the screen stays off if no far reading
                        // arrives: 10 * 60 * 1000 = 600000 ms.
                        proximityWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)

                        stateFlow.value = State.Near
                    } else {
                        // Far readings are handled even when inactive, releasing any lock still
                        // held.
                        val proximityWakeLock = proximityWakeLock ?: return
                        if (proximityWakeLock.isHeld) {
                            proximityWakeLock.release()

                            stateFlow.value = State.Far
                        }
                    }
                }
            }
        }
    }

    init {
        // Each lookup may yield null; without a sensor the listener is never registered, and
        // without a lock near readings return early.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        proximity = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        proximityWakeLock = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "tabor:proximity")

        proximity?.also {
            sensorManager?.registerListener(proximityListener, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }
}
