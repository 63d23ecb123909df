package app.chat

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.uistate.ChatInputAction

/**
 * Result of the ideas screen: the chosen prompt goes into the input, to be edited when the edit
 * flag is set. Missing extras give prompt id 0 and an empty text.
 */
class InputResultCallback(private val fragment: ChatFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data
        val promptId = data?.getLongExtra("IDEA_RESULT_KEY_ID", 0L) ?: 0L
        val text = data?.getStringExtra("IDEA_RESULT_KEY_TEXT") ?: ""
        val isEdit = data?.getBooleanExtra("IDEA_RESULT_KEY_EDIT", false) == true
        fragment.viewModel.sendInputAction(ChatInputAction.PromptClick(promptId, text, isEdit))
    }
}
