package app.binding

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/**
 * The mobile refill screen (fragment_billing_refill_mobile): its scroll root and its two steps.
 */
class RefillMobileBinding(
    private val root: ScrollView,
    val first: Step1Binding,
    val second: Step2Binding,
) : ViewBinding {
    override fun getRoot(): ScrollView = root
}
