/*
 * Draws a profile section as a column. The column holds a box with an edit-title text button, a
 * danger delete button, and an inner column of three text buttons, each wired to a
 * ButtonsViewModel. The caller's view model is used only when bit 0 of changed is set; otherwise
 * it comes from the current ViewModelStoreOwner. Click callbacks are stored between calls and
 * rebuilt only when the view model changes.
 */
package app.ui.actions

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.location.ui.TextButton
import app.layout.r2_2
import kotlin.jvm.internal.Ref
import mint.dating.R
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2

fun ProfileSectionContent(c_: ButtonsViewModel?, composer: o_2, changed: Int) {
    val restartComposer = composer.j(-1171434962)
    // Bit 1 is always forced on, so only bit 0 of changed decides the second argument. For
    // example, changed 0 gives dirty 2 and w(0, false), while changed 1 gives dirty 3 and w(1,
    // true).
    val dirty = changed or 2
    val viewModel: ButtonsViewModel?
    if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
        restartComposer.K()
        // The caller's c_ is kept only when bit 0 is set and R() is false. In every other case,
        // including changed 0, c_ is ignored and the owner's view model is used.
        if ((changed and 1) != 0 && !restartComposer.R()) {
            restartComposer.P()
            viewModel = c_
        } else {
            // Default argument: view model from the current owner
            val owner = t6.a_2.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners of type androidx.lifecycle.u_2 supply their own creation extras; any other
            // owner falls back to s6.a_2.a_3.b.
            val extras = if (owner is androidx.lifecycle.u_2) {
                owner.defaultViewModelCreationExtras
            } else {
                s6.a_2.a_3.b
            }
            viewModel = t6.b_2.a(ButtonsViewModel::class, owner, extras, restartComposer) as ButtonsViewModel
        }
        restartComposer.A()

        val fillMaxSize = i0.i3_2.c
        val space16 = 16f
        val columnModifier = a0.i3_2.c(
            r2_2.f(fillMaxSize, space16),
            a0.i3_2.a(restartComposer),
            false,
            14
        )
        val arrangement = i0.f_2.c
        val alignment = g2.b_2.a_2.m
        val columnPolicy = i0.a0_2.a(arrangement, alignment, restartComposer, 0)
        val keyHash = restartComposer.q().hashCode()
        val localMap = restartComposer.u()
        val materializedColumn = g2.g_2.c(columnModifier, restartComposer)
        val createNode = h3.g_2.a_2.b_5
        // If l() returns null, hp.e0_2.d() runs and a NullPointerException is thrown before any
        // node is emitted.
        if (restartComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        // When h() is true, a node is created with createNode; otherwise v() is called. The
        // setters below then apply the policy, locals, key hash and modifier in that order.
        if (restartComposer.h()) {
            restartComposer.O(createNode)
        } else {
            restartComposer.v()
        }
        val setMeasurePolicy = h3.g_2.a_2.f_4
        x4_2.b(setMeasurePolicy, columnPolicy, restartComposer)
        val setLocalMap = h3.g_2.a_2.e_4
        x4_2.b(setLocalMap, localMap, restartComposer)
        val setKeyHash = h3.g_2.a_2.g
        x4_2.b(setKeyHash, keyHash, restartComposer)
        val applyKeyHash = h3.g_2.a_2.h
        x4_2.a(restartComposer, applyKeyHash)
        val setModifier = h3.g_2.a_2.d_4
        x4_2.b(setModifier, materializedColumn, restartComposer)

        val boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false)
        val boxKeyHash = restartComposer.q().hashCode()
        val boxLocalMap = restartComposer.u()
        val modifier = g2.h_2.a_2.b
        val boxModifier = g2.g_2.c(modifier, restartComposer)
        if (restartComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        if (restartComposer.h()) {
            restartComposer.O(createNode)
        } else {
            restartComposer.v()
        }
        x4_2.b(setMeasurePolicy, boxPolicy, restartComposer)
        x4_2.b(setLocalMap, boxLocalMap, restartComposer)
        d0.p_2.a(boxKeyHash, restartComposer, setKeyHash, restartComposer, applyKeyHash)
        x4_2.b(setModifier, boxModifier, restartComposer)
        // The title state starts as an empty string from cj.c_2.i and is stored with x only when
        // G() returns the empty marker.
        var remembered = restartComposer.G()
        val empty = o_2.a_2.a
        if (remembered === empty) {
            remembered = cj.c_2.i("")
            restartComposer.x(remembered)
        }
        val issue = remembered as d2_2
        // current holds the title as read in this call and is handed to EditTitleAction along with
        // the state object itself.
        val current = Ref.ObjectRef<String>()
        current.element = issue.value as String
        var value: String? = issue.value as String
        // An empty title falls back to the default label. For example, "" becomes null and shows
        // "Изменить", while "Draft" is shown as it is.
        if (value.length <= 0) {
            value = null
        }
        val label = value ?: "Изменить"
        TextButton(
            label, null, false,
            n3.c_2.a(R.drawable.ic_outline_edit_18px, 0, restartComposer),
            false, false,
            EditTitleAction(viewModel, issue, current),
            restartComposer, 28672, 102
        )
        // Closes the box opened for the edit button.
        restartComposer.z()
        be.s2_2.a(i0.i3_2.e(modifier, space16), restartComposer)

        val size = ButtonSize.S
        val variant = ButtonVariant.DANGER
        // The delete callback is rebuilt only when I(viewModel) reports a change or nothing was
        // stored yet; otherwise the stored DeleteAction is reused.
        val deleteChanged = restartComposer.I(viewModel)
        var onDelete = restartComposer.G()
        if (deleteChanged || onDelete === empty) {
            onDelete = DeleteAction(0, viewModel)
            restartComposer.x(onDelete)
        }
        StyledButton(
            null, "Удалить", size, variant, null, false, false, false, false,
            false, null, null, null, null, false, null, null, null,
            onDelete as Function0<Unit>, restartComposer, 3504, 0, 262129
        )
        // A 32f gap, instead of the 16f used between buttons, separates the delete button from the
        // inner column.
        be.s2_2.a(i0.i3_2.e(modifier, 32f), restartComposer)

        val innerPolicy = i0.a0_2.a(arrangement, alignment, restartComposer, 0)
        val innerKeyHash = restartComposer.q().hashCode()
        val innerLocalMap = restartComposer.u()
        val innerModifier = g2.g_2.c(modifier, restartComposer)
        if (restartComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        if (restartComposer.h()) {
            restartComposer.O(createNode)
        } else {
            restartComposer.v()
        }
        x4_2.b(setMeasurePolicy, innerPolicy, restartComposer)
        x4_2.b(setLocalMap, innerLocalMap, restartComposer)
        d0.p_2.a(innerKeyHash, restartComposer, setKeyHash, restartComposer, applyKeyHash)
        x4_2.b(setModifier, innerModifier, restartComposer)

        // The block, many-messages and to-you callbacks follow the same keep-or-rebuild rule as
        // the delete callback, each checked against the view model separately.
        val blockChanged = restartComposer.I(viewModel)
        var onBlock = restartComposer.G()
        if (blockChanged || onBlock === empty) {
            onBlock = BlockMessageAction(0, viewModel)
            restartComposer.x(onBlock)
        }
        TextButton("Block msg", null, false, null, false, false, onBlock as Function0<Unit>, restartComposer, 24582, 110)
        be.s2_2.a(i0.i3_2.e(modifier, space16), restartComposer)

        val manyChanged = restartComposer.I(viewModel)
        var onMany = restartComposer.G()
        if (manyChanged || onMany === empty) {
            onMany = ManyMessagesAction(0, viewModel)
            restartComposer.x(onMany)
        }
        TextButton("A lot msg", null, false, null, false, false, onMany as Function0<Unit>, restartComposer, 24582, 110)
        be.s2_2.a(i0.i3_2.e(modifier, space16), restartComposer)

        val toYouChanged = restartComposer.I(viewModel)
        var onToYou = restartComposer.G()
        if (toYouChanged || onToYou === empty) {
            onToYou = ToYouAction(0, viewModel)
            restartComposer.x(onToYou)
        }
        TextButton("To you", null, false, null, false, false, onToYou as Function0<Unit>, restartComposer, 24582, 110)
        // These two calls close the inner column and then the outer column.
        restartComposer.z()
        restartComposer.z()
    } else {
        // When the call is skipped, nothing is emitted and the passed c_ becomes the view model
        // given to the restart scope.
        restartComposer.P()
        viewModel = c_
    }
    // When a scope exists, its d is set to a ProfileSectionRestart that captures the original
    // changed flags and the view model chosen above.
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = ProfileSectionRestart(changed, 0, viewModel)
    }
}
