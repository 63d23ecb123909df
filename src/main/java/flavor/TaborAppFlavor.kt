/*
 * Fixes the product, store family and store, returns the constant version name, and picks the
 * Google Play VIP view model. Its event log counts each event name in private shared preferences
 * and writes the count to logcat.
 */
package flavor

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import ru.dalmenix.search2.activities.vip.compose.VipViewModel
import ru.dalmenix.search2.ProductUtils

/** The one flavor of the app: published in Google Play. */
class TaborAppFlavor : AppFlavor() {

    override val product: ProductUtils.Product
        get() = ProductUtils.Product.Mint

    override val flavorType: Flavor
        get() = Flavor.GOOGLE

    override val marketStore: Store
        get() = Store.GOOGLE_PLAY

    /** VIP is sold through Google Play's billing. */
    override val vipViewModelClass: Class<out ViewModel>
        get() = VipViewModel::class.java

    override fun getVersionName(): String = VERSION_NAME

    override fun logEvent(context: Context, event: String) {
        val prefs = context.getSharedPreferences(EVENTS_PREFS, Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first call for an event stores 1. The third call for
        // the same name stores 3 and logs "name #3".
        val count = prefs.getInt(event, 0) + 1
        prefs.edit().putInt(event, count).apply()
        Log.i(LOG_TAG, "$event #$count")
    }

    override fun logEventWithParameters(context: Context, event: String, parameters: Map<String, Any>) {
        logEvent(context, event)
        // logEvent runs first, so a call with parameters also bumps the count. Two lines are
        // logged: the count, then the map's text, such as "{a=1}".
        Log.i(LOG_TAG, "$event $parameters")
    }

    private companion object {
        /** The version name of this build. */
        const val VERSION_NAME = "1.0"
        /**
         * This preferences file holds one integer counter per event name.
         */
        const val EVENTS_PREFS = "flavor_events"
        const val LOG_TAG = "TaborAppFlavor"
    }
}
