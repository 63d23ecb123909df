/*
 * Builds the delete-profile confirmation dialog. The reason ID and the alternative flag in the
 * fragment's arguments decide the explanatory text, whether a feedback field appears and whether
 * an alternative action appears, and the inflated view is then wrapped in a TaborAlertDialog. One
 * ComebackTextBinder is created for the chosen reason, shared by the text setters and the link
 * spans, and kept in a field. Feedback typed into editText is saved under "state_feedback" and
 * restored when the dialog is recreated. sendResult reads the arguments and editText again and
 * sends the reason, the feedback and the alternative-action choice to the parent.
 */
package app.deleteprofile

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.links.ServiceDelegate
import app.links.deliverResultToParent
import app.ui.profile3.FragmentClickListener
import app.ui.profile3.MultiClickListener
import mint.dating.R
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import account.TransitionManager
import ru.dalmenix.search2.widgets.TextInputWidget

class DeleteProfileDialog : DialogFragment() {
    companion object {
    }

    /**
     * These views are bound in onCreateDialog; reading any of them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: TextInputWidget
    lateinit var tvText: TextView
    lateinit var tvLeaveFeedback: TextView
    lateinit var buttonsContainer: ViewGroup
    lateinit var tvAlternativeAction: TextView
    /**
     * Holds the same instance as the local built in onCreateDialog, assigned only once the reason
     * branch has finished.
     */
    private lateinit var reasonController: ComebackTextBinder
    private lateinit var taborAlertDialog: TaborAlertDialog
    /**
     * Kotlin property delegation routes every read of transition through transitionDelegate, which
     * is created together with the fragment.
     */
    val transitionDelegate = ServiceDelegate(TransitionManager::class.java)
    val transition: TransitionManager by transitionDelegate
    /**
     * All setup happens here, not in onCreateView: view lookup, listeners, the per-reason text and
     * the feedback restore all run before the TaborAlertDialog is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_delete_profile_dialog, null)
        tvText = view.findViewById<TextView>(R.id.tvText)
        tvAlternativeAction = view.findViewById<TextView>(R.id.tvAlternativeAction)
        editText = view.findViewById<TextInputWidget>(R.id.tiwFeedback)
        tvLeaveFeedback = view.findViewById<TextView>(R.id.tvLeaveFeedback)
        buttonsContainer = view.findViewById<ViewGroup>(R.id.vgButtons)
        // Listeners are attached before the reason branch, so tvAlternativeAction has its listener
        // even in branches that leave it at its layout visibility.
        view.findViewById<View>(R.id.bwRefuse)
            .setOnClickListener(FragmentClickListener(this, 1))
        view.findViewById<View>(R.id.tbContinue).setOnClickListener(
            MultiClickListener(1, this),
        )
        view.findViewById<View>(R.id.tvAlternativeAction).setOnClickListener(
            ClickHandler(0, this)
        )
        // requireArguments throws if the fragment has no arguments; a missing REASON_ID reads as 0
        // and a missing WITH_ALTERNATIVE_ACTION as false.
        val argument = requireArguments()
        val reasonId = argument.getInt("extra.REASON_ID")
        val isWithAlternative = argument.getBoolean("extra.WITH_ALTERNATIVE_ACTION", false)
        val ctx = requireContext()

        // Only FOUND, HATE and OTHER show the four-line feedback input and its label. For any
        // other reason both keep their layout visibility, yet editText is still read by sendResult
        // and onSaveInstanceState.
        if (reasonId == DeleteProfileReason.FOUND.id
            || reasonId == DeleteProfileReason.HATE.id
            || reasonId == DeleteProfileReason.OTHER.id
        ) {
            editText.behaviour = 3
            editText.textGravity = Gravity.TOP
            editText.minLines = 4
            editText.maxLines = 4
            editText.extractUi = true
            editText.setupEditText()
            editText.setVisibility(View.VISIBLE)
            tvLeaveFeedback.setVisibility(View.VISIBLE)
        }

        // This local shadows the field. The branches and the span objects below all receive this
        // one instance, which is copied to the field after the when.
        val reasonController =
            ComebackTextBinder(
                ctx,
                tvText,
                tvAlternativeAction,
                isWithAlternative,
                reasonId,
                this
            )
        // Each reason ID selects exactly one branch; an ID not listed here reaches else and throws
        // IllegalStateException, so the dialog is never built.
        when {

            // FOUND and COMEBACK share the same alternative layout: comeback text plus a visible
            // go-to-hiding action. Without the flag, FOUND hides tvText entirely, while COMEBACK
            // shows a fixed string.
            reasonId == DeleteProfileReason.FOUND.id ->
                when {

                    isWithAlternative -> {
                        reasonController.applyComebackText()
                        tvAlternativeAction.setText(ctx.getString(R.string.delete_profile_go_to_hiding))
                        tvAlternativeAction.setVisibility(View.VISIBLE)
                    }

                    else ->
                        tvText.setVisibility(View.GONE)
                }
            // PRESENT, HATE and OTHER each show one fixed resource string through the shared
            // controller, with no alternative action.
            reasonId == DeleteProfileReason.PRESENT.id ->
                reasonController.setTextFromRes(R.string.delete_profile_reason_present_text)

            reasonId == DeleteProfileReason.COMEBACK.id ->
                when {

                    isWithAlternative -> {
                        reasonController.applyComebackText()
                        tvAlternativeAction.setText(ctx.getString(R.string.delete_profile_go_to_hiding))
                        tvAlternativeAction.setVisibility(View.VISIBLE)
                    }

                    else ->
                        reasonController.setTextFromRes(R.string.delete_profile_reason_comeback_text_1)
                }
            // FAIL with the alternative builds a five-part sentence with a bold part and a link
            // part and offers the gift action. Without the flag it shows a single no-gift string.
            reasonId == DeleteProfileReason.FAIL.id ->
                when {

                    isWithAlternative -> {
                        val text1 =
                            ctx.getString(R.string.delete_profile_reason_fail_text_1)
                        val boldText =
                            ctx.getString(R.string.delete_profile_reason_fail_text_2_bold)
                        val text3 =
                            ctx.getString(R.string.delete_profile_reason_fail_text_3)
                        val linkText =
                            ctx.getString(R.string.delete_profile_reason_fail_text_4_link)
                        val text5 =
                            ctx.getString(R.string.delete_profile_reason_fail_text_5)
                        // The parts are joined with single spaces, so each part starts at the sum
                        // of the earlier lengths plus one per space. For example, when text1 is 10
                        // chars, boldText starts at index 11.
                        val fullText =
                            text1 + " " + boldText + " " + text3 + " " + linkText + " " + text5
                        val spannableText = SpannableString(fullText)
                        val linkTypeface = TypefaceSpan("sans-serif-medium")
                        val linkColor = ctx.getColor(R.color.tabor_base_link_color)
                        val linkColorSpan = ForegroundColorSpan(linkColor)
                        val resumeProfileSpan =
                            ResumeProfileSpan(reasonController)
                        val stringWithSpansApplied = SpannableString(spannableText)
                        // indexOf returns the first match in the joined text, so the bold span
                        // covers the place where boldText first appears. Since boldText is part of
                        // fullText, the result is never -1.
                        val startBoldText =
                            stringWithSpansApplied.indexOf(boldText)
                        stringWithSpansApplied.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startBoldText,
                            startBoldText + boldText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The color, ResumeProfileSpan and typeface spans all cover the same
                        // range, from startLinkText up to startLinkText + linkText.length.
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
                        // these spans.
                        val startLinkText =
                            stringWithSpansApplied.indexOf(linkText)
                        stringWithSpansApplied.setSpan(
                            linkColorSpan,
                            startLinkText,
                            startLinkText + linkText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        stringWithSpansApplied.setSpan(
                            resumeProfileSpan,
                            startLinkText,
                            startLinkText + linkText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        stringWithSpansApplied.setSpan(
                            linkTypeface,
                            startLinkText,
                            startLinkText + linkText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // LinkMovementMethod passes taps on tvText to any clickable spans in its
                        // text; without it, taps on the link range would not reach such spans.
                        tvText.setText(stringWithSpansApplied)
                        tvText.setMovementMethod(LinkMovementMethod.getInstance())
                        // Only this branch changes the alternative action's label to the gift
                        // text.
                        tvAlternativeAction.setText(ctx.getString(R.string.delete_profile_accept_our_gift))
                        tvAlternativeAction.setVisibility(View.VISIBLE)
                    }

                    else ->
                        reasonController.setTextFromRes(R.string.delete_profile_reason_fail_text_no_gift)
                }
            reasonId == DeleteProfileReason.HATE.id ->
                reasonController.setTextFromRes(R.string.delete_profile_reason_hate_text)

            // INSULT and INTIMACY share one three-part text whose middle part carries
            // SupportLinkSpan. No alternative action is shown here, whatever the flag says.
            reasonId == DeleteProfileReason.INSULT.id || reasonId == DeleteProfileReason.INTIMACY.id -> {
                val text1 =
                    ctx.getString(R.string.delete_profile_reason_insult_intimacy_text_1)
                val linkText =
                    ctx.getString(R.string.delete_profile_reason_insult_intimacy_text_2_link)
                val text3 =
                    ctx.getString(R.string.delete_profile_reason_insult_intimacy_text_3)
                // The link starts one char after text1: when text1 is 20 chars, startLinkText is
                // 21, unless linkText also occurs inside text1, because indexOf takes the first
                // match.
                val fullText =
                    text1 + " " + linkText + " " + text3
                val spannableText = SpannableString(fullText)
                val linkColor = ctx.getColor(R.color.tabor_base_link_color)
                val linkColorSpan = ForegroundColorSpan(linkColor)
                val linkTypeface = TypefaceSpan("sans-serif-medium")
                val supportLinkSpan =
                    SupportLinkSpan(
                        reasonController
                    )
                val stringWithSpansApplied = SpannableString(spannableText)
                val startLinkText =
                    stringWithSpansApplied.indexOf(linkText)
                stringWithSpansApplied.setSpan(
                    linkColorSpan,
                    startLinkText,
                    startLinkText + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringWithSpansApplied.setSpan(
                    linkTypeface,
                    startLinkText,
                    startLinkText + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringWithSpansApplied.setSpan(
                    supportLinkSpan,
                    startLinkText,
                    startLinkText + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvText.setText(stringWithSpansApplied)
                tvText.setMovementMethod(LinkMovementMethod.getInstance())
            }

            reasonId == DeleteProfileReason.OTHER.id ->
                reasonController.setTextFromRes(R.string.delete_profile_reason_other_text)

            else ->
                throw IllegalStateException("no such delete profile reason")
        }

        // The field is stored only after the when succeeds; an unknown reason throws before this
        // line, which leaves the field uninitialized.
        this.reasonController = reasonController

        // On first creation savedInstanceState is null, so the field starts empty. After
        // recreation it receives the text saved in onSaveInstanceState under the same key.
        val restoredFeedback = savedInstanceState?.getString("state_feedback").orEmpty()
        editText.text = restoredFeedback
        // The inflated view becomes the dialog's content, under the delete-profile title.
        val alertDialog = TaborAlertDialog(view.context)
        alertDialog.title = getString(R.string.delete_profile_title)
        alertDialog.content = view
        taborAlertDialog = alertDialog
        // Zeroes the padding of the content's parent. If the content has no parent, or the parent
        // is not a ViewGroup, the ?. and as? chain skips this step.
        val contentView = taborAlertDialog.content
        val paddingContainer = contentView?.parent as? ViewGroup
        paddingContainer?.setPadding(0, 0, 0, 0)
        return taborAlertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets soft input mode 16 on the dialog window before delegating to the base class.
        // getDialog returns null when no dialog exists, and then nothing is set.
        val dialogWindow =
            getDialog()?.getWindow()
        dialogWindow?.setSoftInputMode(16)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The key must match the one onCreateDialog reads, or the typed feedback is lost when the
     * dialog is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val restoredFeedback =
            editText.text
        outState.putString("state_feedback", restoredFeedback)
    }

    /**
     * Sends the alternative-action choice, the reason ID read again from the arguments and the
     * current feedback text. The feedback is sent even for reasons where the field was never
     * shown, in which case it holds whatever was restored, possibly empty.
     */
    fun sendResult(isActionSelected: Boolean) {
        val reasonId = requireArguments().getInt("extra.REASON_ID")
        val feedback = editText.text
        val resultPairs =
            arrayOf(
                Pair<String, Boolean>(
                    "extra.IS_ALTERNATIVE_ACTION_SELECTED",
                    isActionSelected
                ),
                Pair<String, Int>("extra.REASON_ID", reasonId),
                Pair<String, String>("extra.FEEDBACK", feedback)
            )
        // bundleOf takes the pairs as varargs, and REASON_ID goes out under the same key it was
        // read from.
        val arguments = bundleOf(*resultPairs)
        this.deliverResultToParent(arguments)
    }
}
