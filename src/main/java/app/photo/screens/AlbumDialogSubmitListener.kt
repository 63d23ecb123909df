/*
 * Checks the album dialog's inputs on each click and, once every check passes while the dialog is
 * still showing, sends the title, status and password to the parent fragment manager under the
 * request key from the fragment arguments, then dismisses the dialog. The status comes from the
 * spinner's selected id through StatusHolder.statuses. All password checks apply only when that
 * status is Private. The error set goes to showErrors on every click, even when it is empty.
 */
package app.photo.screens

import android.view.View
import androidx.core.os.bundleOf
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus

class AlbumDialogSubmitListener(private val fragment: AlbumDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val errors = HashSet<AlbumDialogFragment.ValidationError>()
        val status = getStatus(fragment.binding.statusSpinner.selectedId)
        // Worked out before the checks run, but only used when the status is Private.
        val passwordsAreEquals = fragment.binding.passwordInput.text == fragment.binding.passwordRepeatInput.text

        // Every check runs so that all errors are collected
        val validationIsSuccess =
            validateNameInput(errors) and
                    validatePasswordInput(status, errors) and
                    validatePasswordRepeatInput(status, errors) and
                    validatePasswordEquality(status, passwordsAreEquals, errors)

        fragment.showErrors(errors)
        // If the fragment has no dialog, nothing is sent. Otherwise requireDialog below would
        // throw.
        if (fragment.dialog != null && validationIsSuccess) {
            // Only a Private album carries its password. For any other status, or a null one,
            // PASSWORD_ARG is null even if the fields were filled in.
            val result = bundleOf(
                "TITLE_ARG" to fragment.binding.nameInput.text,
                "STATUS_ARG" to status,
                "PASSWORD_ARG" to if (status == PhotoAlbumStatus.Private) fragment.binding.passwordInput.text else null
            )
            // The !! throws if the fragment was created without REQUEST_KEY_ARG in its arguments.
            val resultKey = fragment.requireArguments().getString("REQUEST_KEY_ARG")!!
            fragment.parentFragmentManager.setFragmentResult(resultKey, result)
            fragment.requireDialog().dismiss()
        }
    }

    /**
     * An id missing from the map gives null. With a null status, every password check passes, so
     * only the name check can fail.
     */
    private fun getStatus(id: Long): PhotoAlbumStatus? {
        return AlbumDialogFragment.StatusHolder.statuses[id] as PhotoAlbumStatus?
    }

    private fun validateNameInput(errors: MutableSet<AlbumDialogFragment.ValidationError>): Boolean {
        return if (fragment.binding.nameInput.text.isEmpty()) {
            errors.add(AlbumDialogFragment.ValidationError.NameIsEmpty)
            false
        } else {
            true
        }
    }

    /**
     * A HashSet collects the errors, and each check adds a different error, so each error appears
     * at most once per click.
     */
    private fun validatePasswordInput(status: PhotoAlbumStatus?, errors: MutableSet<AlbumDialogFragment.ValidationError>): Boolean {
        return if (status == PhotoAlbumStatus.Private && fragment.binding.passwordInput.text.isEmpty()) {
            errors.add(AlbumDialogFragment.ValidationError.PasswordIsEmpty)
            false
        } else {
            true
        }
    }

    private fun validatePasswordRepeatInput(status: PhotoAlbumStatus?, errors: MutableSet<AlbumDialogFragment.ValidationError>): Boolean {
        return if (status == PhotoAlbumStatus.Private && fragment.binding.passwordRepeatInput.text.isEmpty()) {
            errors.add(AlbumDialogFragment.ValidationError.PasswordRepeatIsEmpty)
            false
        } else {
            true
        }
    }

    private fun validatePasswordEquality(status: PhotoAlbumStatus?, passwordsAreEquals: Boolean, errors: MutableSet<AlbumDialogFragment.ValidationError>): Boolean {
        return if (status == PhotoAlbumStatus.Private && !passwordsAreEquals) {
            errors.add(AlbumDialogFragment.ValidationError.PasswordsAreNotEquals)
            false
        } else {
            true
        }
    }
}
