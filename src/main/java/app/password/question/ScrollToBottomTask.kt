/*
 * Scrolls the activity's scroll view vertically to the offset given by that view's own bottom
 * coordinate, keeping the horizontal offset at 0.
 */
package app.password.question

import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity

class ScrollToBottomTask(
    private val activity: SecurityQuestionActivity
) : Runnable {
    override fun run() {
        activity.binding.scrollView.scrollTo(0, activity.binding.scrollView.bottom)
    }
}
