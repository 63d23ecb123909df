/*
 * Runs one of four no-argument actions on target, picked by caseIndex; target must have the type
 * that branch casts it to.
 */
package app.chat

import app.top.plans.CloudsTopSubscribePlansFragment
import app.uistate.SocialEvent
import yads.nq0
import yads.tq3

class ChatActionLambda(private val caseIndex: Int, private val target: Any) : () -> Any? {
	override fun invoke(): Any? = when (caseIndex) {
		0 -> (target as (Any?) -> Unit).invoke(SocialEvent.OpenDialog)
		// Returns the parent fragment's default ViewModel factory rather than Unit.
		1 -> (target as CloudsTopSubscribePlansFragment).requireParentFragment().defaultViewModelProviderFactory
		2 -> nq0.b(target as nq0)
		else -> tq3.n5(target as tq3)
	}
}
