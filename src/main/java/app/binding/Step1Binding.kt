package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.widgets.FrameWidget
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * First step of the mobile refill screen (step1Layout of fragment_billing_refill_mobile): the
 * phone, the price and coin fields, the rate, the payment frame that shows the minimum, and the
 * buy button. RefillMobileFragment looks the views up and passes them in.
 */
class Step1Binding(
    private val root: LinearLayout,
    val buyButton: PrimaryButtonL,
    val coinsText: TextInputWidget,
    val errorView: View,
    val paymentLayout: FrameWidget,
    val phoneNumberView: TextInputWidget,
    val priceText: TextInputWidget,
    val rateText: TextView,
    val writeUsView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
