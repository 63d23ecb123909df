package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.links.deliverResultToParent
import java.io.Serializable
import mint.dating.R

/**
 * Asks for one reason of type [T] among those the subclass lists in [populateReasons], with an
 * optional comment. Sending hands REASON_DATA and COMMENT_DATA (null when empty) to the key given
 * through setRequestKeyAndShow; cancelling hands IS_CANCELED_EXTRA = true. Send is enabled once a
 * reason is picked.
 */
abstract class ReasonPickerDialog<T : Serializable> : DialogFragment() {

    /** Collects the options in the order they are shown: radio id, label and the reason it gives. */
    inner class OptionsBuilder {
        internal val options = ArrayList<Triple<Int, Int, T>>()

        fun add(@IdRes radioId: Int, @StringRes label: Int, reason: T) {
            options.add(Triple(radioId, label, reason))
        }
    }

    abstract fun populateReasons(radios: OptionsBuilder)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val options = OptionsBuilder().also { populateReasons(it) }.options

        val radioGroup = RadioGroup(context)
        for ((radioId, label, _) in options) {
            radioGroup.addView(RadioButton(context).apply {
                id = radioId
                setText(label)
            })
        }
        val comment = EditText(context).apply {
            setHint(R.string.reason_picker_comment_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        val send = Button(context).apply {
            setText(R.string.reason_picker_send)
            isEnabled = false
        }
        val cancel = Button(context).apply { setText(R.string.base_cancel) }
        radioGroup.setOnCheckedChangeListener { _, checkedId -> send.isEnabled = checkedId != View.NO_ID }

        send.setOnClickListener {
            val reason = options.firstOrNull { it.first == radioGroup.checkedRadioButtonId }?.third
                ?: return@setOnClickListener
            deliverResultToParent(
                bundleOf(
                    "REASON_DATA" to reason,
                    "COMMENT_DATA" to comment.text.toString().ifEmpty { null },
                )
            )
            dismiss()
        }
        cancel.setOnClickListener {
            deliverResultToParent(bundleOf("IS_CANCELED_EXTRA" to true))
            dismiss()
        }

        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(radioGroup)
            addView(comment)
            addView(send)
            addView(cancel)
        }
        return CustomAlertDialog(context).apply {
            setTitleText(getString(R.string.reason_picker_title))
            setBodyView(body)
        }
    }
}
