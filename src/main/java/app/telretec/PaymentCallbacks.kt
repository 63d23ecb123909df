package app.telretec

import app.linkify.HtmlLinkifier
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import ru.dalmenix.search2.data.PricesData
import account.PaidServicesManager
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView

// Shared callback object: the owner's type depends on which interface is invoked. The media
// library's interface of this shared class is not taken by the program.
class PaymentCallbacks(private val owner: Any) :
    PaidServicesManager.PricesCallback,
    HtmlLinkifier.LinkClickListener {

    override fun onPricesLoaded(prices: PricesData) {
        val fragment = owner as ServiceTelreTecFragment
        fragment.vm.dispatch(UiEvent.PricesLoaded(prices))
    }

    override fun onLinkClicked(url: String) {
        (owner as IllImageWithCaptionsView).linkClickListener?.onLinkClicked(url)
    }
}
