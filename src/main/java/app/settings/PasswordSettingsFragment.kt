/*
 * Screen for changing the password. createContentView inflates the layout, checks that each
 * required view exists and builds the binding. onViewCreated then registers the three input fields
 * with the presenter and wires up the change button. The button sends clicks to a ClickHandler
 * tied to this fragment and is enabled only while ChangePasswordViewModel reports a connection.
 * binding is lateinit and is set only in createContentView, so onViewCreated relies on that method
 * having run first.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import app.connectivity.listenConnectivityWithViewLifecycle
import app.ui3.ClickHandler
import app.binding.SettingsUserPasswordBinding
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.widgets.TextInputWidget
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import account.TransitionManager

class PasswordSettingsFragment : PresenterFragment() {
    private lateinit var binding: SettingsUserPasswordBinding
    private val service = ServiceLocator.getService(TransitionManager::class.java)
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneTextView.setMaxLength(4)
        // The presenter gets new password, repeated password and phone, in that order.
        presenter.inputWidgets.add(binding.newPasswordTextView)
        presenter.inputWidgets.add(binding.repeatNewPasswordTextView)
        presenter.inputWidgets.add(binding.phoneTextView)

        view.findViewById<View?>(R.id.change_password_button)?.apply {
            setOnClickListener(ClickHandler(1, this@PasswordSettingsFragment))
            // The listener is bound to the view lifecycle, so it stops updating the button once
            // the view is destroyed.
            this@PasswordSettingsFragment.listenConnectivityWithViewLifecycle(viewModel) { isConnected: Boolean ->
                isEnabled = isConnected
            }
            // Sets the starting state right away, so the button matches the current connection
            // before any connectivity callback arrives.
            isEnabled = viewModel.isConnected()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.settings_user_password_fragment, container, false)
        // The button is looked up only so a missing ID fails early; the binding does not keep it,
        // and onViewCreated finds it again by ID.
        rootView.findViewById<PrimaryButtonL>(R.id.change_password_button) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.change_password_button)}"
        )
        val newpasswordtextview = rootView.findViewById<TextInputWidget>(R.id.newPasswordTextView) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.newPasswordTextView)}"
        )
        val phoneTextView = rootView.findViewById<TextInputWidget>(R.id.phoneTextView) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.phoneTextView)}"
        )
        val repeatNewPasswordTextView = rootView.findViewById<TextInputWidget>(R.id.repeatNewPasswordTextView) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(R.id.repeatNewPasswordTextView)}"
        )
        // rootView is cast to ScrollView, so the layout's root must be a ScrollView or a
        // ClassCastException is thrown.
        this.binding = SettingsUserPasswordBinding(
            rootView as ScrollView,
            newpasswordtextview,
            phoneTextView,
            repeatNewPasswordTextView
        )
        return rootView
    }
}
