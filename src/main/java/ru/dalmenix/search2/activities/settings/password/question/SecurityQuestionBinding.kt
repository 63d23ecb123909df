/*
 * Inflates activity_security_question without a parent and collects the six views the
 * security-question form uses, so a layout lacking one fails as soon as the screen is built.
 * inflate passes the new tree to bind. bind looks up each view by id and hands them to the private
 * constructor in its parameter order.
 */
package ru.dalmenix.search2.activities.settings.password.question

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * Views of activity_security_question: the chosen question, the answer typed twice, the save
 * button, the back button and the scroll view around the form.
 */
class SecurityQuestionBinding private constructor(
    private val rootView: View,
    val backButton: View,
    val scrollView: ScrollView,
    val questionSpinner: SelectWidget,
    val editAnswer: TextInputWidget,
    val editAnswer2: TextInputWidget,
    val saveButton: PrimaryButtonL,
) : ViewBinding {
    /**
     * The root is the inflated layout itself, which the activity sets as its content view.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): SecurityQuestionBinding =
            bind(inflater.inflate(R.layout.activity_security_question, null, false))

        /**
         * Throws NullPointerException naming the first view the layout lacks.
         */
        fun bind(rootView: View): SecurityQuestionBinding {
            // Searches only below rootView. A null result becomes an exception whose message
            // carries the id's full resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Each find call infers its view type from the constructor parameter in the same
            // position, so the ids must stay in the parameter order.
            return SecurityQuestionBinding(
                rootView,
                find(R.id.backButton),
                find(R.id.scrollView),
                find(R.id.questionSpinner),
                find(R.id.editAnswer),
                find(R.id.editAnswer2),
                find(R.id.saveButton),
            )
        }
    }
}
