/*
 * Forwards each checkout action it receives, unchanged, to the processor's dispatch.
 */
package payment.ui

import payment.bridge.CheckoutAction
import processing.ActionListener
import processing.ActionProcessor

class ActionDispatcher internal constructor(private val processor: ActionProcessor) : ActionListener {

	override fun onAction(action: CheckoutAction) {
		processor.dispatch(action)
	}

}
