/*
 * Emits one layout node for a list item and fills it with the comment input bar. The node is
 * created on insertion or reused otherwise, and its measure policy, composition locals, key hash
 * and modifier are set before the content is added. All callbacks for the bar are remembered in
 * fixed slot order. Each is rebuilt only when the values it is keyed on change, and some are built
 * once and kept for the life of the slot. The owner-only action sits inside replace groups in both
 * branches, so later slots keep their positions whether or not it exists.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import actions.StateAction
import actions.StateCallback
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import comments.CommentsInputModel
import commentsui.CommentInputBarKt
import commentsui.InputBarConfig
import ru.dalmenix.search2.repositories.PhotoRepository

/**
 * Lazy list item content that emits a layout node holding the comment input bar.
 *
 * The callbacks handed to the input bar are remembered in the composition and
 * recreated only when the values they capture change.
 */
class ListItemComposable(
    val model: CommentsInputModel,
    val photo: PhotoRepository.PhotoInfo,
    val scope: kotlinx.coroutines.CoroutineScope,
    val context: Context,
    val config: InputBarConfig,
    val active: Boolean,
    val onLeadingClick: () -> Unit,
    val onTrailingClick: () -> Unit,
    val listState: k0.m0_2,
    val listScope: kotlinx.coroutines.CoroutineScope,
    val onScrollRequest: () -> Unit,
    val inputMethodManager: InputMethodManager,
    val view: View,
    val focusManager: l2.r_2,
    val onOpenPanel: () -> Unit,
    val onClosePanel: () -> Unit,
    val panelVisible: MutableState<*>,
    val page: Int,
    val pagerState: o0.y0_2,
    val colorState: State<*>,
    val sizeState: State<*>,
    val offsetState: State<*>,
    val hostState: m1.x2_2,
    val focused: MutableState<*>,
    val inputHeight: p1.b2_2,
    val listHeight: p1.b2_2,
    val selectedPage: MutableState<*>
) : (k0.e_2, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: k0.e_2,
        composer: Composer,
        changed: Int
    ) {
        // When shouldExecute returns false, the whole item is skipped with skipToGroupEnd and no
        // node is touched.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val boxModifier = g2.m_2(1.0f)
            val measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false)
            val compositeKeyHash = composer.getCompositeKeyHashCode().hashCode()
            val localMap = composer.getCurrentCompositionLocalMap()
            val modifier = g2.g_2.c(boxModifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            if (composer.getApplier() == null) {
                hp.e0_2.d()
            }
            // startReusableNode opens a node that must be closed by the endNode call after
            // CommentInputBar. Adding or removing emitted content between the two changes what the
            // node contains.
            composer.startReusableNode()
            // The node factory runs only while inserting. On recomposition the existing node is
            // reused through useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            p1.x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
            p1.x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
            p1.x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
            p1.x4_2.a(composer, h3.g_2.a_2.h)
            p1.x4_2.b(h3.g_2.a_2.d_4, modifier, composer)

            val disabled = model.disabled
            val stateColor = (colorState.value as n2.j1_2).a
            val stateSize = (sizeState.value as e4.h_2).b
            val modelColor = model.color
            val modelLimit = model.limit
            val stateOffset = (offsetState.value as e4.m_2).a
            val disabledNow = model.disabled
            val empty = Composer.Empty

            // The scoped action exists only for an enabled model on an owned photo whose status is
            // 0. In every other case the input bar gets null for it.
            val scopedAction: (() -> Unit)?
            if (!disabledNow && photo.isOwner && photo.status == 0) {
                composer.startReplaceGroup(969343886)
                // The scoped action is rebuilt when the instances of model, scope or context
                // change.
                val scopedChanged = composer.changedInstance(model) or composer.changedInstance(scope) or composer.changedInstance(context)
                var rememberedScoped = composer.rememberedValue()
                if (scopedChanged || rememberedScoped === empty) {
                    rememberedScoped = ScopedAction(model, scope, hostState, context)
                    composer.updateRememberedValue(rememberedScoped)
                }
                scopedAction = rememberedScoped as () -> Unit
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(970689595)
                composer.endReplaceGroup()
                scopedAction = null
            }

            // The scroll action is keyed on active, listState, listScope and onScrollRequest, so a
            // change to any of them replaces it.
            val scrollChanged = composer.changed(active) or composer.changed(listState) or
                composer.changedInstance(listScope) or composer.changed(onScrollRequest)
            var rememberedScroll = composer.rememberedValue()
            if (scrollChanged || rememberedScroll === empty) {
                rememberedScroll = ScrollAction(active, listState, listScope, onScrollRequest)
                composer.updateRememberedValue(rememberedScroll)
            }
            val scrollAction = rememberedScroll as () -> Unit

            // The open and close actions share the same keys except for their own panel callback,
            // so each is rebuilt independently.
            val openChanged = composer.changedInstance(inputMethodManager) or composer.changedInstance(view) or
                composer.changedInstance(focusManager) or composer.changed(onOpenPanel)
            var rememberedOpen = composer.rememberedValue()
            if (openChanged || rememberedOpen === empty) {
                rememberedOpen = OpenPanelAction(inputMethodManager, view, focusManager, onOpenPanel, focused)
                composer.updateRememberedValue(rememberedOpen)
            }
            val openAction = rememberedOpen as () -> Unit

            val closeChanged = composer.changedInstance(inputMethodManager) or composer.changedInstance(view) or
                composer.changedInstance(focusManager) or composer.changed(onClosePanel)
            var rememberedClose = composer.rememberedValue()
            if (closeChanged || rememberedClose === empty) {
                rememberedClose = ClosePanelAction(inputMethodManager, view, focusManager, onClosePanel, focused)
                composer.updateRememberedValue(rememberedClose)
            }
            val closeAction = rememberedClose as () -> Unit

            // The height callback has no keys and is created only when the slot is empty, so it
            // keeps its first inputHeight for as long as the slot lives.
            var rememberedHeight = composer.rememberedValue()
            if (rememberedHeight === empty) {
                rememberedHeight = StateCallback(1, inputHeight)
                composer.updateRememberedValue(rememberedHeight)
            }
            val heightCallback = rememberedHeight as (Any?) -> Unit

            // The toggle action is replaced whenever the panelVisible state object itself changes.
            val panelChanged = composer.changed(panelVisible)
            var rememberedToggle = composer.rememberedValue()
            if (panelChanged || rememberedToggle === empty) {
                rememberedToggle = StateAction(2, panelVisible)
                composer.updateRememberedValue(rememberedToggle)
            }
            val toggleAction = rememberedToggle as () -> Unit

            // Like the height callback, the list height callback is built once and keyed on
            // nothing.
            var rememberedListHeight = composer.rememberedValue()
            if (rememberedListHeight === empty) {
                rememberedListHeight = StateUpdateCallback(0, listHeight)
                composer.updateRememberedValue(rememberedListHeight)
            }
            val listHeightCallback = rememberedListHeight as (Any?) -> Unit

            // The page callback is rebuilt when page or pagerState changes. selectedPage is
            // captured but not used as a key.
            val pageChanged = composer.changed(page) or composer.changed(pagerState)
            var rememberedPage = composer.rememberedValue()
            if (pageChanged || rememberedPage === empty) {
                rememberedPage = PageCallback(page, pagerState, selectedPage)
                composer.updateRememberedValue(rememberedPage)
            }
            val pageCallback = rememberedPage as (Any?) -> Unit

            // The argument order must match CommentInputBar's parameters. Several of them are read
            // from states above, so this call takes part in recomposition whenever those states
            // change.
            CommentInputBarKt.CommentInputBar(disabled, photo, config, stateColor, stateSize, modelColor, modelLimit,
                active, onLeadingClick, onTrailingClick, scrollAction, scopedAction, openAction, closeAction,
                heightCallback, toggleAction, listHeightCallback, stateOffset, pageCallback, composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
