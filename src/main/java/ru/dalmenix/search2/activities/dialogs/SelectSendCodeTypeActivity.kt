/*
 * Lets the user choose whether to receive a code by call or by SMS, and returns that choice to the
 * calling activity. setupRadioBehaviour wires the two radio widgets so that checking one clears
 * the other and enables the request button. Pressing that button puts the chosen constant in a
 * result intent under SELECTED_TYPE_EXTRA and closes the screen. The back button closes without
 * setting a result, and the help icon opens an explanatory message dialog.
 */
package ru.dalmenix.search2.activities.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ru.dalmenix.search.R
import ru.dalmenix.search2.dialogs.TaborAlertDialogBuilder
import ru.dalmenix.search2.widgets.ButtonWidget
import ru.dalmenix.search2.widgets.RadioWidget

class SelectSendCodeTypeActivity : AppCompatActivity() {
    companion object {
        /**
         * These are the values sent in the extra, and 0 is sent when neither option is checked.
         */
        const val SELECTED_TYPE_CALL = 2
        const val SELECTED_TYPE_SMS = 1
        const val SELECTED_TYPE_EXTRA = "SELECTED_TYPE_EXTRA"
    }

    /**
     * Each view getter runs findViewById on every access, so the views can only be used after
     * setContentView in onCreate.
     */
    private val requestButtonView: ButtonWidget
        get() = findViewById(R.id.requestButtonView)

    private val callTypeView: RadioWidget
        get() = findViewById(R.id.callTypeView)

    private val smsTypeView: RadioWidget
        get() = findViewById(R.id.smsTypeView)

    private val callHelpView: ImageView
        get() = findViewById(R.id.callHelpView)

    private val backButtonView: ImageView
        get() = findViewById(R.id.backButtonView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mint.dating.R.layout.activity_select_send_code_type)
        setupRadioBehaviour()
        // Nothing is selected yet, so the request stays disabled until a type is chosen
        requestButtonView.isEnabled = false

        requestButtonView.setOnClickListener {
            finishWithResult()
        }

        callHelpView.setOnClickListener {
            showCallHelpDialog()
        }

        backButtonView.setOnClickListener {
            finish()
        }
    }

    /**
     * Call is tested first, so if both widgets were ever checked the result would be
     * SELECTED_TYPE_CALL (2).
     */
    private fun getSelectedType() =
        when {
            callTypeView.isChecked -> SELECTED_TYPE_CALL
            smsTypeView.isChecked -> SELECTED_TYPE_SMS
            else -> 0
        }

    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(SELECTED_TYPE_EXTRA, getSelectedType())
        // The result is set before finish so the caller receives RESULT_OK with the extra; the
        // back button skips this and leaves the default cancelled result.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Both listeners ignore an unchecked event, so once either option has been picked the request
     * button stays enabled.
     */
    private fun setupRadioBehaviour() {
        callTypeView.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                if (isChecked) {
                    requestButtonView.isEnabled = true
                    smsTypeView.isChecked = false
                }
            }
        })
        smsTypeView.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                if (isChecked) {
                    requestButtonView.isEnabled = true
                    callTypeView.isChecked = false
                }
            }
        })
    }

    private fun showCallHelpDialog() {
        TaborAlertDialogBuilder.createMessageDialog(
            this,
            getString(mint.dating.R.string.select_send_code_help_dialog_title),
            getString(mint.dating.R.string.select_send_code_help_dialog_text)
        ).show()
    }
}
