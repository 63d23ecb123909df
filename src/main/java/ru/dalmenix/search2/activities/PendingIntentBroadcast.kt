/*
 * Takes a PendingIntent from an extra on an incoming broadcast and sends it, then passes an
 * optional string extra to VendorUtils.logVendorAnalytics. Any exception from either step is
 * caught and its stack trace printed.
 */
package ru.dalmenix.search2.activities

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import ru.dalmenix.search.VendorUtils

class PendingIntentBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            (intent.getParcelableExtra<Parcelable>(PENDING_INTENT_EXTRA) as PendingIntent?)?.send()
            if (intent.hasExtra(FIREBASE_LOG_EXTRA)) {
                intent.getStringExtra(FIREBASE_LOG_EXTRA)?.let {
                    VendorUtils.logVendorAnalytics(context, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val PENDING_INTENT_EXTRA = "PENDING_INTENT_EXTRA"
        const val FIREBASE_LOG_EXTRA = "FIREBASE_LOG_EXTRA"
    }
}
