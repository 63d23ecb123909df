/*
 * Logs, waits one second without blocking the thread, then closes the given activity.
 */
package app.vip

import android.util.Log

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.delay

suspend fun finishSubscriptionLambda(activity: FragmentActivity) {
    Log.d("VipDataSource", "Finish subscription")
    delay(1000)
    activity.finish()
}
