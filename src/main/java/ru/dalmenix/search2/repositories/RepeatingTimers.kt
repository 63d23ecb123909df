package ru.dalmenix.search2.repositories

import android.os.Handler
import android.os.Looper

/**
 * Таймеры, выполняющие действие через заданный интервал на главном потоке.
 *
 * Таймер работает, пока не вызван его метод cancel.
 */
object RepeatingTimers {
    /**
     * Создаение таймера
     *
     * @param intervalMs интервал в миллисекундах
     * @param oneShot флаг определяющий требуется ли вызвать метод однократно
     * @param action действие, которое выполняетс я при срабатывании таймера
     */
    @JvmStatic
    fun createTimer(intervalMs: Long, action: RepeatingTimer.() -> Unit, oneShot: Boolean): RepeatingTimer {
        // Every timer posts to the main looper, so action always runs on the main thread.
        return RepeatingTimer(intervalMs = intervalMs, oneShot = oneShot, action = action, handler = Handler(Looper.getMainLooper()))
    }

    class RepeatingTimer(
        val intervalMs: Long,
        val oneShot: Boolean,
        val action: RepeatingTimer.() -> Unit,
        val handler: Handler
    ) {

        init {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (oneShot.not()) {
                        // The next run is posted before action runs, so calling cancel from inside
                        // action removes it.
                        handler.postDelayed(this, intervalMs)
                    }
                    action.invoke(this@RepeatingTimer)
                }
            }, intervalMs)
        }

        fun cancel() {
            // A timer made by createTimer owns its Handler, so only that timer's pending run is
            // removed.
            handler.removeCallbacksAndMessages(null)
        }
    }
}
