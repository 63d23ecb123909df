package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Second step of the mobile refill screen (step2Layout): the phone the payment was sent to.
 */
class Step2Binding(
    private val root: LinearLayout,
    val enteredPhoneText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
