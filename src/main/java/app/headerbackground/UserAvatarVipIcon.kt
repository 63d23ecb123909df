/*
 * Draws a 40-unit VIP icon whose visibility and horizontal shift animate together through one
 * transition over a remembered Boolean state. That state starts false, and a launched effect keyed
 * on vip moves its target to vip. The transition then drives two floats: visibility runs between 0
 * and 1, and shift runs between 30 and 0, each using keyframes built from the current transition
 * segment. Below 0.01 visibility nothing is drawn. Otherwise the drawable is sized and drawn
 * through a graphics layer built from both floats. Each exit path closes the restart group once
 * and registers a restart block carrying the same arguments.
 */
package app.headerbackground

import kotlin.Unit
import kotlin.jvm.functions.Function1
import mint.dating.R
import config.FlavorConfig
import flavor.AppFlavor
import foundation.Images
import foundation.ThemeQueries
import functions.TwoArgFunction
import graphics.LayerModifiers
import app.layout.SizeModifiers
import resources.DrawableLoader
import runtime.ComposeContext
import androidx.compose.runtime.Effects
import runtime.ObservedState
import snapshot.StateSnapshot
import states.DerivedStates
import transition.AnimationSpecs
import transition.Converters
import transition.SwitchableTransitionState
import transition.TransitionController
import transition.Transitions
import ui.ModifierChain

fun UserAvatarVipIcon(vip: Boolean, modifier: ModifierChain, animate: Boolean, composer: ComposeContext, i: Int) {
    var dirty: Int
    val composerState = composer.startRestartGroup(1305770294)
    // Each argument reports its own bits, which are ORed with the caller's i: vip gives 4 if
    // changed and 2 if not, modifier gives 32 or 16, and animate gives 256 or 128.
    dirty = (if (composerState.changedFlag(vip)) 4 else 2) or i or (if (composerState.changedValue(modifier)) 32 else 16) or (if (composerState.changedFlag(animate)) 256 else 128)
    // The masked value equals 146 (2 + 16 + 128, with the 1 bit clear) only when each argument
    // reported unchanged. shouldExecute weighs that flag together with the 1 bit to decide between
    // running the body and skipping to the group end.
    if (!composerState.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        composerState.skipToGroupEnd()
    } else {
        val size = 40f
        var stateSlot = composerState.rememberedValue()
        val empty = ComposeContext.Slots.EMPTY
        // The state is created once, starting at false. On first composition with vip true, the
        // effect's setTarget(true) therefore yields a real transition that animates the icon in.
        if (stateSlot == empty) {
            stateSlot = SwitchableTransitionState(false)
            composerState.updateRememberedValue(stateSlot)
        }
        val vipState = stateSlot as SwitchableTransitionState<Boolean>
        val boxed: Boolean = vip
        // The effect block is rebuilt when the state instance changed or the vip field of dirty
        // (dirty and 14) equals 4, which is the changed marker for vip.
        val effectChanged = composerState.changedInstance(vipState) or if ((dirty and 14) != 4) false else true
        var effectSlot = composerState.rememberedValue()
        if (effectChanged || effectSlot == empty) {
            effectSlot = VipStateSuspendLambda(vipState, vip, null)
            composerState.updateRememberedValue(effectSlot)
        }
        // The effect is keyed on vip, so a new vip value restarts it and retargets the transition.
        Effects.launchedEffect(effectSlot as TwoArgFunction<*, *, *>, boxed, composerState)
        val vipTransition = Transitions.rememberTransition(vipState, "UserAvatarVipIcon", composerState, 48)
        var visibleNow: Any?
        if (!vipTransition.isSeeking()) {
            composerState.startReplaceGroup(1666573488)
            val transitionChanged = composerState.changedValue(vipTransition)
            visibleNow = composerState.rememberedValue()
            if (transitionChanged || visibleNow == empty) {
                // read the current state without recording it as a snapshot read
                val snapshot = StateSnapshot.Companion.currentThreadSnapshot()
                val observer: Function1<Any?, Unit>?
                if (snapshot != null) {
                    observer = snapshot.readObserver()
                } else {
                    observer = null
                }
                // The previous snapshot setup is restored in finally, so the read observer is put
                // back even if currentState throws.
                val previous = StateSnapshot.Companion.makeCurrentNonObservable(snapshot)
                try {
                    visibleNow = vipTransition.state.currentState()
                } finally {
                    StateSnapshot.Companion.restoreNonObservable(snapshot, previous, observer)
                }
                composerState.updateRememberedValue(visibleNow)
            }
            composerState.endReplaceGroup()
        } else {
            composerState.startReplaceGroup(1666827533)
            composerState.endReplaceGroup()
            visibleNow = vipTransition.state.currentState()
        }
        val startVisible = visibleNow as Boolean
        composerState.startReplaceGroup(1951403306)
        val fullValue = 1.0f
        val zeroValue = 0.0f
        // A shown icon starts at full visibility and a hidden one at zero. For example, vip going
        // from false to true gives a start of 0.0 and an end of 1.0.
        val startVisibilityRaw = if (startVisible) 1.0f else 0.0f
        composerState.endReplaceGroup()
        val startVisibility = startVisibilityRaw
        val visibilityTargetChanged = composerState.changedValue(vipTransition)
        var visibilityTargetSlot = composerState.rememberedValue()
        if (visibilityTargetChanged || visibilityTargetSlot == empty) {
            // The target is read through a derived state cached per transition object, so it
            // recomposes only when the Boolean result flips.
            visibilityTargetSlot = DerivedStates.derivedStateOf(VisibilityTargetReader(vipTransition))
            composerState.updateRememberedValue(visibilityTargetSlot)
        }
        val endVisible = (visibilityTargetSlot as ObservedState<*>).value as Boolean
        composerState.startReplaceGroup(1951403306)
        val endVisibilityRaw = if (!endVisible) 0.0f else fullValue
        composerState.endReplaceGroup()
        val endVisibility = endVisibilityRaw
        val visibilitySegmentChanged = composerState.changedValue(vipTransition)
        var visibilitySegmentSlot = composerState.rememberedValue()
        if (visibilitySegmentChanged || visibilitySegmentSlot == empty) {
            // The current segment is also exposed through a cached derived state, and the keyframe
            // spec below depends on it.
            visibilitySegmentSlot = DerivedStates.derivedStateOf(VisibilitySegmentReader(vipTransition))
            composerState.updateRememberedValue(visibilitySegmentSlot)
        }
        val visibilitySegment = (visibilitySegmentSlot as ObservedState<*>).value as TransitionController.Step
        composerState.startReplaceGroup(906045871)
        val visibilitySpecChanged = composerState.changedInstance(visibilitySegment)
        var visibilitySpecSlot = composerState.rememberedValue()
        // The keyframe builder is recreated only when a different segment instance arrives, so
        // keyframes follow the direction of the current change.
        if (visibilitySpecChanged || visibilitySpecSlot == empty) {
            visibilitySpecSlot = VisibilityKeyframes(0, visibilitySegment)
            composerState.updateRememberedValue(visibilitySpecSlot)
        }
        val visibilitySpec = AnimationSpecs.keyframes(visibilitySpecSlot as Function1<*, *>)
        composerState.endReplaceGroup()
        val floatConverter = Converters.FLOAT
        // The animated value lies between startVisibility and endVisibility as the transition
        // progresses, shaped by visibilitySpec.
        val visibility = ((Transitions.animateValue(vipTransition, startVisibility, endVisibility, visibilitySpec, floatConverter, composerState, 196608).valueState.value) as Number).toFloat()
        var shiftedNow: Any?
        if (!vipTransition.isSeeking()) {
            composerState.startReplaceGroup(1666573488)
            val transitionChanged = composerState.changedValue(vipTransition)
            shiftedNow = composerState.rememberedValue()
            if (transitionChanged || shiftedNow == empty) {
                // read the current state without recording it as a snapshot read
                val snapshot = StateSnapshot.Companion.currentThreadSnapshot()
                val observer: Function1<Any?, Unit>?
                if (snapshot != null) {
                    observer = snapshot.readObserver()
                } else {
                    observer = null
                }
                val previous = StateSnapshot.Companion.makeCurrentNonObservable(snapshot)
                try {
                    shiftedNow = vipTransition.state.currentState()
                } finally {
                    StateSnapshot.Companion.restoreNonObservable(snapshot, previous, observer)
                }
                composerState.updateRememberedValue(shiftedNow)
            }
            composerState.endReplaceGroup()
        } else {
            composerState.startReplaceGroup(1666827533)
            composerState.endReplaceGroup()
            shiftedNow = vipTransition.state.currentState()
        }
        val startShown = shiftedNow as Boolean
        composerState.startReplaceGroup(-1500409908)
        // The shift is the mirror of visibility: a shown icon sits at 0 and a hidden one at 30.
        // Appearing therefore slides from 30 to 0 while visibility rises from 0 to 1.
        val startShiftRaw = if (startShown) 0.0f else 30.0f
        composerState.endReplaceGroup()
        val startShift = startShiftRaw
        val shiftTargetChanged = composerState.changedValue(vipTransition)
        var shiftTargetSlot = composerState.rememberedValue()
        if (shiftTargetChanged || shiftTargetSlot == empty) {
            shiftTargetSlot = DerivedStates.derivedStateOf(ShiftTargetReader(vipTransition))
            composerState.updateRememberedValue(shiftTargetSlot)
        }
        val endShown = (shiftTargetSlot as ObservedState<*>).value as Boolean
        composerState.startReplaceGroup(-1500409908)
        val endShiftRaw = if (!endShown) 30.0f else zeroValue
        composerState.endReplaceGroup()
        val endShift = endShiftRaw
        val shiftSegmentChanged = composerState.changedValue(vipTransition)
        var shiftSegmentSlot = composerState.rememberedValue()
        if (shiftSegmentChanged || shiftSegmentSlot == empty) {
            shiftSegmentSlot = DerivedStates.derivedStateOf(ShiftSegmentReader(vipTransition))
            composerState.updateRememberedValue(shiftSegmentSlot)
        }
        val shiftSegment = (shiftSegmentSlot as ObservedState<*>).value as TransitionController.Step
        composerState.startReplaceGroup(-935892697)
        val shiftSpecChanged = composerState.changedInstance(shiftSegment)
        var shiftSpecSlot = composerState.rememberedValue()
        if (shiftSpecChanged || shiftSpecSlot == empty) {
            shiftSpecSlot = ShiftKeyframes(0, shiftSegment)
            composerState.updateRememberedValue(shiftSpecSlot)
        }
        val shiftSpec = AnimationSpecs.keyframes(shiftSpecSlot as Function1<*, *>)
        composerState.endReplaceGroup()
        val shift = ((Transitions.animateValue(vipTransition, startShift, endShift, shiftSpec, floatConverter, composerState, 196608).valueState.value) as Number).toFloat()
        // This early-return path closes the restart group itself and returns, so the
        // endRestartGroup at the end of the function is not called a second time for this pass.
        if (visibility <= 0.01f) {
            var scope = composerState.endRestartGroup()
            if (scope != null) {
                val lambda = HiddenVipIconRestart(vip, modifier, animate, i)
                scope.updateBlock = lambda
            }
            return
        }
        // In light theme only, a missing AppFlavor registration throws IllegalStateException
        // before anything is drawn.
        if (!ThemeQueries.isDarkTheme(composerState)) {
            if (AppFlavor.current == null) {
                throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
            }
            val flavorConfig = FlavorConfig.instance
        }
        var painter = DrawableLoader.load(R.drawable.ic_vip, 0, composerState)
        var sized = SizeModifiers.size(modifier, size)
        // The layer block captures both floats and is rebuilt whenever either one changes, which
        // happens on each animation frame that moves them.
        val layerChanged = composerState.changedFloat(visibility) or composerState.changedFloat(shift)
        var layerSlot = composerState.rememberedValue()
        if (layerChanged || layerSlot == empty) {
            layerSlot = VipIconLayerBlock(visibility, shift)
            composerState.updateRememberedValue(layerSlot)
        }
        // The image has a null content description and is drawn through the sized modifier plus
        // the graphics layer block.
        Images.image(painter, null, LayerModifiers.graphicsLayer(sized, layerSlot as Function1<*, *>), null, null, 0.0f, null, composerState, 56, 120)
    }
    var scope = composerState.endRestartGroup()
    if (scope == null) {
        return
    }
    // The restart block re-invokes the function with the same vip, modifier, animate and i.
    val lambda = VipIconRestart(vip, modifier, animate, i)
    scope.updateBlock = lambda
}
