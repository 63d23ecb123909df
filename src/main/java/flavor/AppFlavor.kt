package flavor

import android.content.Context
import androidx.lifecycle.ViewModel
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.ProductUtils

/**
 * The build flavor of the app: its version name, the store it is published in and its own event
 * log. The flavor is registered once at startup; [current], [instance] and [registered] all give
 * the registered flavor.
 */
abstract class AppFlavor {

    enum class Store {
        GOOGLE_PLAY,
        HUAWEI_APP_GALLERY,
        RU_STORE
    }

    /** The product this flavor builds. */
    abstract val product: ProductUtils.Product

    /** The store family this flavor is built for. */
    abstract val flavorType: Flavor

    /** The store this flavor is published in. */
    abstract val marketStore: Store

    /** The view model of the VIP screens, which sells VIP through this flavor's store. */
    abstract val vipViewModelClass: Class<out ViewModel>

    abstract fun getVersionName(): String

    fun versionName(): String = getVersionName()

    /**
     * Hands the device's push token of the flavor's store to block, or null when the store's
     * messaging service can't give one (not set up on the device).
     */
    open fun getFcmToken(context: Context, block: (String?) -> Unit) {
        try {
            VendorUtils.requestVendorInstanceToken(context, block)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            block(null)
        }
    }

    /** Reports an analytics event of this flavor. */
    abstract fun logEvent(context: Context, event: String)

    /** Reports an analytics event with its parameters; a flavor that keeps no parameters logs the event alone. */
    open fun logEventWithParameters(context: Context, event: String, parameters: Map<String, Any>) {
        logEvent(context, event)
    }

    /**
     * The profile whose VIP is bought on the regular VIP page even where the store's own
     * subscription screen could sell it, or null when the flavor names none.
     */
    open fun getGoogleVipOnPageProfileId(): Int? = null

    /** True when the flavor names a profile that keeps the regular VIP page. */
    fun hasGoogleVipOnPageProfile(): Boolean = getGoogleVipOnPageProfileId() != null

    companion object {
        @JvmField
        var instance: AppFlavor? = null

        @JvmField
        var registered: AppFlavor? = null

        /** Setting it registers the flavor. */
        @JvmStatic
        var current: AppFlavor?
            get() = instance
            set(value) {
                instance = value
                registered = value
            }

        @JvmStatic
        fun register(flavor: AppFlavor) {
            current = flavor
        }

        /** The store of the registered flavor. */
        @JvmStatic
        val store: Store
            get() = checkNotNull(instance) { "AppFlavor is not registered" }.marketStore
    }
}
