/*
 * Posts each block to the activity's main looper after the given delay in milliseconds.
 */
package com.yandex.pay.core.ui

import android.os.Handler

internal class DelayedRunner(
    private val activity: MainActivity,
) : (Long, Runnable) -> Unit {

    override fun invoke(delay: Long, block: Runnable): Unit {
        val mainLooper = activity.mainLooper
        Handler(mainLooper).postDelayed(block, delay)
    }
}
