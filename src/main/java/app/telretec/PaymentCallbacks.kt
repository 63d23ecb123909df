package app.telretec

import app.linkify.HtmlLinkifier
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search.services.PaymentService
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView
import sc.h_2
import sc.z_2

// Shared callback object: the owner's type depends on which interface is invoked.
class PaymentCallbacks(private val owner: Any) :
    PaymentService.PricesCallback,
    HtmlLinkifier.OnLinkClickListener,
    mb.a_2.d_2 {

    /**
     * The product l * e is divided by 1000000, so l = 500000 and e = 200 give 100. It is passed to
     * z_2.f with bounds 0 and j - 1.
     */
    override fun a(l: Long): Long {
        // Each override casts owner to a different type, and any other owner throws
        // ClassCastException.
        val metadata = owner as h_2
        return z_2.f(l * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun onPricesLoaded(prices: PricesData) {
        val fragment = owner as ServiceTelreTecFragment
        fragment.vm.dispatch(UiEvent.PricesLoaded(prices))
    }

    override fun onLinkClick(link: String) {
        (owner as IllImageWithCaptionsView).linkClickListener?.onLinkClick(link)
    }
}
