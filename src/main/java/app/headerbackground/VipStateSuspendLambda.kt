/*
 * Suspend block run as the launched effect that points the VIP transition at the current vip
 * value. create builds a fresh instance carrying the same state and flag but a new completion.
 * invoke creates that instance and runs its body at once. The body rethrows a failed resume
 * result, then sets the target, and finishes without suspending.
 */
package app.headerbackground

import concurrency.TaskScope
import functions.TwoArgFunction
import kotlin.Unit
import kotlin.coroutines.Continuation
import results.ResultChecks
import suspending.DebugInfo
import suspending.SuspendBlock
import transition.SwitchableTransitionState

@DebugInfo(c = "ru.dalmenix.search2.features.user_profile.ui.main.user.plates.elements.UserAvatarVipIconKt\$UserAvatarVipIcon\$1\$1", f = "UserAvatarVipIcon.kt", l = [], m = "invokeSuspend", v = 1)
class VipStateSuspendLambda(
    @JvmField val vipState: SwitchableTransitionState<Boolean>,
    @JvmField val vip: Boolean,
    continuation: Continuation<in VipStateSuspendLambda>?
) : SuspendBlock(2, continuation as Continuation<Any?>?), TwoArgFunction<TaskScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VipStateSuspendLambda(vipState, vip, completion as Continuation<VipStateSuspendLambda>?) as Continuation<Unit>
    }

    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? {
        // Each invocation runs on its own copy, so the captured vipState and vip are reused
        // without sharing continuation state.
        return (create(p1, p2) as VipStateSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val value: Boolean = vip
        // Setting the target to the current vip flag is what starts the transition; if vip already
        // matches the target, nothing new animates.
        vipState.setTarget(value)
        return Unit
    }
}
