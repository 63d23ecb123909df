package ru.dalmenix.search2.activities.registration

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import mint.dating.R
import app.links.ServiceDelegate
import registration2.RegistrationCodeFragment2
import registration2.RegistrationMainFragment
import registration2.RegistrationPhoneFragment
import ru.dalmenix.search2.repositories.RegistrationRepository

/**
 * Hosts the registration steps, one fragment at a time in its container, starting with the step
 * the stored registration is at: the main step (name, gender, birth date, city), the phone once
 * the profile is made, the code once it was requested. The steps move on through openFragment and
 * name themselves through setTitleRes.
 */
class RegistrationActivity : AppCompatActivity() {

    private var errorDialog: Dialog? = null
    private val registrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        toolbar = findViewById(R.id.toolbar)
        // The back button beside the toolbar behaves like the system back button.
        findViewById<View>(R.id.registration_back_button).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // After a restore the fragment manager brings the shown step back itself.
        if (savedInstanceState == null) {
            val step = when (registrationRepository.regState) {
                2 -> RegistrationPhoneFragment()
                3 -> RegistrationCodeFragment2()
                else -> RegistrationMainFragment()
            }
            openFragment(step, false)
        }
    }

    override fun onDestroy() {
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
    }

    /**
     * Replaces the shown step; with addToBackStack the back button returns to the step before.
     */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_slide_to_left_in,
                R.anim.fragment_slide_to_left_out,
                R.anim.fragment_slide_to_right_in,
                R.anim.fragment_slide_to_right_out
            )
            .replace(R.id.registrationContainer, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        toolbar.setTitle(titleRes)
    }

    companion object {
        /**
         * Shows the message in an error dialog on a registration screen; other activities get a
         * plain dialog that is not remembered.
         */
        @JvmStatic
        fun showError(activity: Activity, @StringRes messageRes: Int) {
            showErrorDialog(activity, messageRes)
        }

        /**
         * A new message replaces the dialog already shown; null only closes it.
         */
        @JvmStatic
        fun showErrorDialog(activity: Activity, @StringRes message: Int?) {
            val host = activity as? RegistrationActivity
            host?.errorDialog?.dismiss()
            host?.errorDialog = null
            if (message == null || activity.isFinishing) {
                return
            }
            val dialog = AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            host?.errorDialog = dialog
            dialog.show()
        }
    }
}
