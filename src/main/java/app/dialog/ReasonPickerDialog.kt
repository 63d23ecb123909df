package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.links.deliverResultToParent
import java.io.Serializable
import mint.dating.R

/**
 * A dialog that offers a list of reasons (one radio button each) and a comment, and hands the
 * choice to the fragment that showed it with setRequestKeyAndShow: REASON_DATA (the reason) and
 * COMMENT_DATA (the comment, null when blank) on send, IS_CANCELED_EXTRA on cancel.
 * Subclasses list their reasons in [populateReasons].
 */
abstract class ReasonPickerDialog<T : Serializable> : DialogFragment() {

    /** The reasons in the order they are shown: radio id, label and the value it reports. */
    inner class Options {
        internal val entries = ArrayList<Triple<Int, Int, T>>()

        fun add(radioId: Int, labelRes: Int, reason: T) {
            entries.add(Triple(radioId, labelRes, reason))
        }
    }

    abstract fun populateReasons(options: Options)

    /** The title above the reasons; none by default. */
    open fun getDialogTitle(): String? = null

    private lateinit var radioGroup: RadioGroup
    private lateinit var commentView: EditText
    private val reasons = HashMap<Int, T>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        getDialogTitle()?.let { title ->
            root.addView(TextView(context).apply { text = title })
        }
        val options = Options()
        populateReasons(options)
        radioGroup = RadioGroup(context)
        reasons.clear()
        for ((radioId, labelRes, reason) in options.entries) {
            reasons[radioId] = reason
            radioGroup.addView(RadioButton(context).apply {
                id = radioId
                setText(labelRes)
            })
        }
        root.addView(radioGroup)
        commentView = EditText(context).apply { setHint(R.string.reason_picker_comment_hint) }
        root.addView(commentView)

        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val cancelButton = Button(context).apply { setText(R.string.cancel) }
        cancelButton.setOnClickListener(CancelResultClickListener(this))
        val sendButton = Button(context).apply {
            setText(R.string.reason_picker_send)
            // Nothing to send until a reason is chosen.
            isEnabled = false
        }
        sendButton.setOnClickListener { sendChoice() }
        radioGroup.setOnCheckedChangeListener { _, checkedId -> sendButton.isEnabled = reasons.containsKey(checkedId) }
        buttons.addView(cancelButton)
        buttons.addView(sendButton)
        root.addView(buttons)
        return root
    }

    private fun sendChoice() {
        val reason = reasons[radioGroup.checkedRadioButtonId] ?: return
        val comment = commentView.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val result = Bundle()
        result.putSerializable("REASON_DATA", reason)
        result.putString("COMMENT_DATA", comment)
        deliverResultToParent(result)
        dismiss()
    }

    companion object {
        /** Compose stability marker of this class (not stable), read by the cancel listener. */
        @JvmField
        val stableFlags: Int = 0
    }
}
