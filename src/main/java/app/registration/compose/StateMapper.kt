/*
 * Acts as one function object whose behaviour is chosen by kind, with target and the argument v
 * cast to a different type for each kind. Kinds 0 to 3 store a measured height, offer to delete a
 * failed upload, reset the phone fields after a country change and check for a gift id. Any other
 * kind handles a TaborError for the Fenbefen vote screen. A kind paired with the wrong target or
 * argument fails with a ClassCastException only when the function is invoked.
 */
package app.registration.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import app.vo.FileAttach
import app.ui.fenbefen.FenbefenVoteFragment
import app.ui.dialog.DialogData
import app.ui.errors.showFragmentError
import app.callbacks4.SupportChatComponents
import mint.dating.R
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.ProfileCommand
import app.restorepassword2.RestorePasswordUiState
import ru.dalmenix.search2.data.GiftData

class StateMapper(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = when (kind) {
        // Запоминает высоту измеренного элемента.
        0 -> {
            (target as MutableIntState).intValue = (v as LayoutCoordinates).size.height
            Unit
        }
        // Ошибка загрузки файла → диалог с предложением удалить файл.
        1 -> {
            val components = target as SupportChatComponents
            val f = v as FileAttach
            // An attachment without an error shows nothing; the dialog's action deletes that same
            // FileAttach.
            if (f.error != null) {
                val fragment = components.fragment
                fragment.dialogController.show(
                    DialogData(
                        title = fragment.getString(R.string.edit_uploaded_file_defs_adapter_error_uploading),
                        message = f.error,
                        actionText = fragment.getString(R.string.edit_uploaded_action_delete),
                        onAction = { components.deleteFile(f) },
                    ),
                )
            }
            Unit
        }
        // Выбор страны: если страна сменилась, введённый телефон сбрасывается.
        2 -> {
            val viewModel = target as RestorePasswordViewModel2
            val state = v as RestorePasswordUiState
            // The resolved country is compared with state.country by equality: switching to a
            // different country clears phone, and resolving to the same one keeps it.
            val country = viewModel.resolveCountry(state.countries, state.pendingCountry, state.country)
            // Validity flags and all three errors are reset whatever country results, so even
            // keeping the same country means the phone must be validated and verified again.
            state.copy(
                country = country,
                phoneValid = false,
                phoneVerified = false,
                phone = if (country != state.country) "" else state.phone,
                phoneError = null,
                codeError = null,
                requestError = null,
            )
        }
        // Есть ли подарок с таким же id в профиле.
        3 -> {
            // Gifts match by id alone, and an empty giftDataList gives false.
            val gift = v as GiftData
            (target as ProfileCommand).giftDataList.any { it.id == gift.id }
        }
        else -> {
            val fragment = target as FenbefenVoteFragment
            val t = v as TaborError
            // When handleError returns true nothing more happens here; only on false is progress
            // hidden and showFragmentError called.
            if (!fragment.viewModel.handleError(t)) {
                fragment.hideProgress()
                showFragmentError(fragment, t)
            }
            Unit
        }
    }
}
