/*
 * Shows a confirmation dialog for deleting a profile and reports the user's choice to the caller
 * as a result bundle. Callers build it with forReason, and onCreateDialog inflates the layout,
 * binds the views, hands the text and alternative-action link to ReasonTextHelper, and wraps
 * everything in an AlertViewDialog. The buttons and the helper's callback all go through
 * setResultOk, which packs the reason id, whether the alternative was chosen, and the typed
 * feedback. The caller reads these back with the companion's unpack functions. The feedback text
 * survives recreation through onSaveInstanceState.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.setResult
import ru.dalmenix.search2.widgets.TextInputWidget

class DeleteProfileDialog : DialogFragment(), ReasonTextHelper.Callback {

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private lateinit var taborAlertDialog: AlertViewDialog
    private lateinit var tvText: TextView
    private lateinit var tvAlternativeAction: TextView
    private lateinit var editText: TextInputWidget
    private lateinit var tvLeaveFeedback: TextView
    private lateinit var vgButtons: ViewGroup
    private lateinit var reasonTextHelper: ReasonTextHelper

    /**
     * Packs the result under the same keys the companion's unpack functions read. The reason id is
     * copied back from the arguments, and the feedback is whatever the input holds now, which may
     * be empty.
     */
    private fun setResultOk(isAlternativeSelected: Boolean = false) {
        setResult(
            bundleOf(
                EXTRA_IS_ALTERNATIVE_ACTION_SELECTED to isAlternativeSelected,
                EXTRA_REASON_ID to requireArguments().getInt(EXTRA_REASON_ID),
                EXTRA_FEEDBACK to editText.text
            )
        )
    }

    /**
     * Called only for reasons that ask for free-text feedback. For other reasons the input and its
     * label keep the visibility the layout gives them.
     */
    private fun setupFeedbackView() {
        editText.behaviour = 3
        editText.textGravity = Gravity.TOP
        editText.minLines = 4
        editText.maxLines = 4
        editText.extractUi = true
        editText.setupEditText()
        editText.setVisibility(View.VISIBLE)
        tvLeaveFeedback.setVisibility(View.VISIBLE)
    }

    private fun setupListeners(view: View) {
        // Refuse closes the dialog without setting any result.
        view.findViewById<View>(R.id.bwRefuse).setOnClickListener {
            dismiss()
        }
        // The result must be set before dismiss so the caller receives it.
        view.findViewById<View>(R.id.tbContinue).setOnClickListener {
            setResultOk()
            dismiss()
        }
        // Sets the result but leaves the dialog open, so the caller can answer with
        // onAlternativeSuccess and swap the content in place.
        view.findViewById<View>(R.id.tvAlternativeAction).setOnClickListener {
            setResultOk(true)
        }
    }

    // ReasonTextHelper.Callback implementation
    override fun onAlternativeActionClick() {
        setResultOk(true)
    }

    // region Alternatives

    fun onAlternativeSuccess(rewardType: PostRemoveRewardsCommand.Type) {
        // Relies on the lateinit views and helper assigned in onCreateDialog, so it must not be
        // called before the dialog is created. It hides every input and button, leaving only the
        // helper's text under the new header.
        reasonTextHelper.onAlternativeSuccess(rewardType)
        tvAlternativeAction.setVisibility(View.GONE)
        vgButtons.setVisibility(View.GONE)
        editText.setVisibility(View.GONE)
        tvLeaveFeedback.setVisibility(View.GONE)
        // switch the header to the gift title
        taborAlertDialog.setHeaderTitle(getString(R.string.delete_profile_title_gift))
    }

    // endregion

    // region DialogFragment override

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // All view fields must be assigned here before setupListeners, setupFeedbackView and
        // ReasonTextHelper use them. Otherwise the lateinit properties throw on access.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_delete_profile_dialog, null)
        tvText = view.findViewById(R.id.tvText)
        tvAlternativeAction = view.findViewById(R.id.tvAlternativeAction)
        editText = view.findViewById(R.id.tiwFeedback)
        tvLeaveFeedback = view.findViewById(R.id.tvLeaveFeedback)
        vgButtons = view.findViewById(R.id.vgButtons)
        setupListeners(view)
        val reasonId = requireArguments().getInt(EXTRA_REASON_ID)
        when (reasonId) {
            DeleteProfileReason.FOUND.id,
            DeleteProfileReason.HATE.id,
            DeleteProfileReason.OTHER.id -> setupFeedbackView()
        }
        val withAlternativeAction = requireArguments().getBoolean(EXTRA_WITH_ALTERNATIVE_ACTION, false)
        reasonTextHelper = ReasonTextHelper(
            context = requireContext(),
            tvText = tvText,
            tvAlternativeAction = tvAlternativeAction,
            withAlternativeAction = withAlternativeAction,
            reasonId = reasonId,
            callback = this
        ).apply { setText() }
        // Restores text typed before recreation. On a first launch the saved state is null, so the
        // input starts empty.
        val feedback = savedInstanceState?.getString(STATE_FEEDBACK) ?: ""
        editText.text = feedback
        taborAlertDialog = AlertViewDialog(view.context).apply {
            setHeaderTitle(getString(R.string.delete_profile_title))
            setContent(view)
        }
        (taborAlertDialog.getContent()?.parent as? ViewGroup)?.setPadding(0, 0, 0, 0)
        return taborAlertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the window resize when the keyboard opens, so the four-line feedback input stays
        // visible.
        dialog?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here and read back in onCreateDialog.
        outState.putString(STATE_FEEDBACK, editText.text)
    }

    // endregion DialogFragment override

    // region Transitions
    override fun openFaq(faqId: Int) {
        transition.openFaq(requireActivity(), faqId, "")
    }

    override fun openFeed() {
        transition.openFeeds(requireActivity())
    }
    // endregion Transitions

    companion object {
        private const val EXTRA_IS_ALTERNATIVE_ACTION_SELECTED = "extra.IS_ALTERNATIVE_ACTION_SELECTED"
        private const val EXTRA_REASON_ID = "extra.REASON_ID"
        private const val EXTRA_WITH_ALTERNATIVE_ACTION = "extra.WITH_ALTERNATIVE_ACTION"
        private const val EXTRA_FEEDBACK = "extra.FEEDBACK"
        private const val STATE_FEEDBACK = "state_feedback"

        /**
         * The reason id and the alternative-action flag are the only inputs onCreateDialog reads
         * from the arguments.
         */
        fun forReason(reasonId: Int, withAlternativeAction: Boolean): DeleteProfileDialog =
            DeleteProfileDialog().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_REASON_ID, reasonId)
                    putBoolean(EXTRA_WITH_ALTERNATIVE_ACTION, withAlternativeAction)
                }
            }

        /**
         * Each unpack function falls back when its key is missing: false for the flag, -1 for the
         * reason id, and null for the feedback.
         */
        fun unpackIsAlternativeActionSelected(data: Bundle): Boolean =
            data.getBoolean(EXTRA_IS_ALTERNATIVE_ACTION_SELECTED, false)

        fun unpackReasonId(data: Bundle): Int = data.getInt(EXTRA_REASON_ID, -1)

        fun unpackFeedback(data: Bundle): String? = data.getString(EXTRA_FEEDBACK)
    }
}
