/*
 * Drives the card payment form: it loads the user's email and runs a two-step card purchase
 * through CoreTaborClient, reporting results through one LiveData flag and several one-shot
 * events. Each request passes this view model and a command object, and its callback reads results
 * from that same command once it succeeds. buyingLive is set true when a purchase starts and set
 * false by each callback that ends it.
 */
package ru.dalmenix.search2.activities.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.quasavia.sdk.cp_card.CPCard
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetQuasaViaKeyCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaPaymentCommand
import ru.dalmenix.search2.client.commands.settings.GetUserEmailCommand
import ru.dalmenix.search2.common.PlanData
class BillingRefillCardFormViewModel : ViewModel() {
    /**
     * Resolved through ServiceDelegate rather than constructed here; every request below goes
     * through this one client.
     */
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    val buyingLive = MutableLiveData<Boolean>()
    val errorEvent = LiveEvent<TaborError>()
    val successEvent = LiveEvent<Void>()
    val failureEvent = LiveEvent<Void>()
    val redirectEvent = LiveEvent<Billing3DSRedirectData>()

    val emailEvent = LiveEvent<String>()

    fun fetchEmail() {
        val cmd = GetUserEmailCommand()
        coreTaborClient.request(this, cmd, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // The email is read from cmd after success, so cmd must be the same instance that
                // was passed to request.
                emailEvent.call(cmd.email)
            }

            override fun onFailure(error: TaborError) {
                errorEvent.call(error)
            }
        })
    }

    /**
     * Two requests run in sequence: the QuasaVia public id is fetched first, because the card
     * is encrypted into a cryptogram with it before the payment is posted. buyingLive stays true
     * across both.
     */
    fun buy(planData: PlanData, card: CPCard, name: String, email: String, save: Boolean) {
        buyingLive.value = true
        val cmd = GetQuasaViaKeyCommand()
        coreTaborClient.request(
            this,
            cmd,
            object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    // The card is turned into a cryptogram with the fetched publicId and handed to
                    // the private overload, so buyingLive stays true until the payment callback
                    // ends.
                    buy(planData, card.cardCryptogram(cmd.publicId), name, email, save)
                }

                override fun onFailure(error: TaborError) {
                    buyingLive.value = false
                }
            }
        )
    }

    private fun buy(
        planData: PlanData,
        cryptogram: String,
        name: String,
        email: String,
        save: Boolean
    ) {
        val cmd =
            PostQuasaViaPaymentCommand(planData.index, name, email, save, cryptogram)
        coreTaborClient.request(this, cmd, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                buyingLive.value = false
                // A redirect is chosen only when success is false and 3-D Secure data came back;
                // success=true wins even if redirect data is present, and success=false with no
                // redirect data falls through to failureEvent.
                if (!cmd.success && cmd.billing3DSRedirectData != null) {
                    redirectEvent.call(cmd.billing3DSRedirectData)
                } else if (cmd.success) {
                    successEvent.call()
                } else {
                    failureEvent.call()
                }
            }

            override fun onFailure(error: TaborError) {
                buyingLive.value = false
                errorEvent.call(error)
            }
        })
    }
}
