/*
 * Dispatches a click by actionType: 0 opens the post author's profile through the holder's
 * callback, and any other value submits the typed registration code.
 */
package app.feed2

import android.view.View
import android.widget.TextView
import registration2.RegistrationCodeFragment2
import registration2.RegistrationResultCallback2

class FeedUserClickListener(
        private val actionType: Int,
        private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val viewHolder = target as FeedPostViewHolder
                viewHolder.callback.openProfile(viewHolder.feed.user.id)
            }
            else -> {
                val fragment = target as RegistrationCodeFragment2
                // The code is typed into the binding's codeInputView.
                val code: String = (fragment.binding.codeInputView as? TextView)?.text?.toString().orEmpty()
                val viewModel = fragment.viewModel
                val errors: MutableSet<Int> = mutableSetOf()
                // 23 marks an empty code
                if (code.length == 0) {
                    errors.add(23)
                }

                // The error set is published even when it is empty, which replaces the errors of
                // an earlier attempt. Loading starts and the code is sent only when there are no
                // errors.
                viewModel.errors.value = errors
                if (errors.isEmpty()) {
                    viewModel.isLoading.value = true
                    viewModel.registrationRepository.activateWithCode(code, RegistrationResultCallback2(viewModel))
                }
            }
        }
    }
}
