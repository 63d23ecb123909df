/*
 * Packs several unrelated zero-argument actions into one callable class. invoke picks a branch by
 * id and casts target to the type that branch expects.
 */
package app.ui.textfield

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import dialogs2.DialogListFragment
import photo.upload.PhotosUiState
import photos.PhotosFragment
import yads.gf0
import yads.nq0
import yads.tq3
import yads.ts3

/** Zero-argument callback whose action is chosen by [id] and applied to [target]. */
class ThunkDispatcher(
    private val id: Int,
    private val target: Any,
) : () -> Any? {
    /**
     * A target that does not match its id's type throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (id) {
            // collectCityAutocompleteField runs this case inside snapshotFlow, which reads the
            // text and emits a new String when it changes.
            0 -> (target as TextFieldState).text.toString()
            1 -> (target as () -> Unit).invoke()
            2 -> {
                val fragment = target as DialogListFragment
                fragment.transitionManager.openSearchScreen(fragment.requireActivity())
                Unit
            }
            3 -> {
                (target as MutableState<Boolean>).value = true
                Unit
            }
            // Cases 4 to 7 return the result of the listed call.
            4 -> gf0.f(target as gf0)
            5 -> nq0.Z(target as nq0)
            6 -> tq3.q1(target as tq3)
            7 -> ts3.a(target as Context)
            else -> {
                // Any id other than 0 to 7 ends up here, so target must be a PhotosFragment.
                val fragment = target as PhotosFragment
                fragment.viewModel.onAction(PhotosUiState.Action.Default)
                Unit
            }
        }
}
