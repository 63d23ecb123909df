/*
 * Finishes the intro screen with the picked theme's id and text, marked as not an edit.
 */
package app.compose.content

class ResultCallback(private val activity: IntroActivity) : (Long, String) -> Unit {
    override fun invoke(id: Long, text: String) {
        activity.finishWithResult(id, text, edit = false)
    }
}
