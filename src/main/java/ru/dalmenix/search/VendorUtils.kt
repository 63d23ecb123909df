/*
 * Gathers the store-specific hooks the app calls through one object: Firebase startup, analytics
 * events, push token lookup, the in-app review prompt and Google billing. The billing handler is
 * built in registerHandlers from services already held by ServiceLocator. The subscription
 * properties below read that same registered handler, so registerHandlers has to run before they
 * are read.
 */
package ru.dalmenix.search

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.play.core.review.ReviewManagerFactory

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import kotlin.jvm.JvmStatic

import ru.dalmenix.search.activities.billing.BillingRefillGoogleFragment
import app.lifecycle.FirebaseLogActivityCallbacks
import billing.GoogleBillingHandler as BillingGoogleHandler
import app.links.ServiceDelegate
import ru.dalmenix.search2.Vendor
import flavor.AppFlavor
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.vip.VipCloudsSubscribeFragment
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator

object VendorUtils {

    @JvmStatic
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }

    @JvmStatic
    fun installVendorReferrerClient(context: Context) {
    }

    @JvmStatic
    fun logVendorAnalytics(context: Context, param: String) {
        // The event name is the caller's string, and the empty Bundle means the event carries no
        // parameters.
        FirebaseAnalytics.getInstance(context).logEvent(param, Bundle())
    }

    @JvmStatic
    fun rateApp(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // There are two async steps. The first requests review info, and the second launches the
        // flow with that result. If either step fails, the fallback opens the store page through
        // TransitionManager, so the user is always sent somewhere.
        request.addOnCompleteListener { taskAppRate ->
            if (taskAppRate.isSuccessful) {
                val task = manager.launchReviewFlow(activity, taskAppRate.result)
                task.addOnCompleteListener { _ ->
                    if (task.isSuccessful) {
                        // The repository is resolved through the delegate only on this success
                        // path, so the failure branches never touch it.
                        val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
                        metricaRepository.postInAppReview()
                    } else {
                        ServiceLocator.getService(TransitionManager::class.java).openAppStore(activity)
                    }
                }
            } else {
                ServiceLocator.getService(TransitionManager::class.java).openAppStore(activity)
            }
        }
    }

    @JvmStatic
    fun registerHandlers(application: Application) {
        application.registerActivityLifecycleCallbacks(FirebaseLogActivityCallbacks())
        // These three getService calls need the client and both repositories to be registered
        // before this method runs.
        val client = ServiceLocator.getService(CoreTaborClient::class.java)
        val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
        val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
        // This registers the single handler instance that hasPurchasedSubscriptions and
        // purchasedSubscriptionProfileId later look up.
        ServiceLocator.registerService(BillingGoogleHandler::class.java, BillingGoogleHandler(application, client, profilesRepository, authorizationRepository))
    }

    @JvmStatic
    fun registerServices(application: Application) {
    }

    /** The vendor of the registered flavor's store. */
    @JvmStatic
    fun getVendor(): Vendor = Vendor.of(AppFlavor.store)

    // Version name without the store flavour suffix
    val cleanVersion: String get() = "2.13.34g".removeSuffix("g").removeSuffix("h")

    @JvmStatic
    fun requestVendorInstanceToken(context: Context, block: (token: String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            try {
                // Reading result throws if the task failed, and the catch then reports null. If
                // the task succeeds with a null token, the block is not called at all.
                val token = task.result
                if (token != null) block(token)
            } catch (ex: Exception) {
                ex.printStackTrace()
                block(null)
            }
        }
    }

    /**
     * Billing through this vendor is reported as available without any runtime check.
     */
    @JvmStatic
    val availableVendorBilling: Boolean = true

    val hasPurchasedSubscriptions: Boolean
        get() = ServiceLocator.getService(BillingGoogleHandler::class.java)
            .hasPurchasedSubscriptions

    /**
     * Null when the handler has no profile tied to a purchased subscription.
     */
    val purchasedSubscriptionProfileId: Long?
        get() = ServiceLocator.getService(BillingGoogleHandler::class.java)
            .purchasedSubscriptionProfileId

    @JvmStatic
    fun vendorBillingFragment(): Fragment {
        // Each call creates a new fragment, so callers own the instance they get.
        return BillingRefillGoogleFragment()
    }

    fun vendorBillingSubscriptionFragment(): ApplicationFragment {
        // Also a fresh instance, typed as ApplicationFragment rather than Fragment.
        return VipCloudsSubscribeFragment()
    }
}
