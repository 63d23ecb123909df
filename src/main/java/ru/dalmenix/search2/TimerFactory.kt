/*
 * Runs a callback on the main thread's looper after a delay, either once or repeatedly. start
 * builds a Timer whose constructor posts at once, so the first call comes one interval later.
 */
package ru.dalmenix.search2

import android.os.Handler
import android.os.Looper

class TimerFactory {

    class Timer(
        private val interval: Long,
        private val singleShot: Boolean,
        private val func: (Timer) -> Unit,
        private val handler: Handler
    ) {
        init {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // A repeating timer posts its next run before func is called, so func may call
                    // stop on the timer it receives and end the repeat.
                    if (!singleShot) {
                        handler.postDelayed(this, interval)
                    }
                    func.invoke(this@Timer)
                }
            }, interval)
        }

        fun stop() {
            // start gives each Timer its own Handler, so clearing all of that handler's callbacks
            // leaves other timers running.
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun start(interval: Long, singleShot: Boolean, func: (Timer) -> Unit): Timer {
        return Timer(interval, singleShot, func, Handler(Looper.getMainLooper()))
    }

}
