/*
 * Describes how to launch the payment activity with order data and how to turn its activity result
 * into a PaymentResult.
 */
package pay.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.checkout.PaymentData
import com.yandex.pay.core.ui.MainActivity
import contract.ResultContract

class PayContract : ResultContract<PaymentData, PaymentResult?>() {

	override fun createIntent(context: Context, input: PaymentData) = Intent(context, MainActivity::class.java).apply {
		// These flags bring an existing MainActivity to the front and clear the activities above
		// it, instead of stacking a new instance.
		flags = flags or
				Intent.FLAG_ACTIVITY_CLEAR_TOP or
				Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
				Intent.FLAG_ACTIVITY_SINGLE_TOP
		putExtra("com.yandex.pay.OrderDetails", input)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult {
		return when (resultCode) {
			// RESULT_FIRST_USER carries the result under result_key; if the intent or the extra is
			// missing, the result becomes an Internal failure.
			Activity.RESULT_FIRST_USER -> intent?.getParcelableExtra<PaymentResult>("result_key") ?: PaymentResult.Failure.Internal("invalid intent parsing")
			Activity.RESULT_CANCELED -> PaymentResult.Cancelled
			else -> PaymentResult.Failure.Internal("invalid result code")
		}
	}
}
