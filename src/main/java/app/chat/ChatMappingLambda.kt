/*
 * Maps one argument to an action picked by caseIndex: posting an image-error event, showing a
 * profile-restored dialog, notifying language settings, or wrapping a job state in a
 * JobCancelDisposable.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.auth.ui.JobCancelDisposable
import app.settings.DeleteProfileFragment
import app.uistate.SocialEvent
import app.vo.FileAttach
import kotlinx.coroutines.Job
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.utils.LanguageInfo

class ChatMappingLambda(private val caseIndex: Int, private val target: Any) : (Any?) -> Any? {
	/**
	 * caseIndex picks the branch, and target and value must match that branch's casts.
	 */
	override fun invoke(value: Any?): Any? =
		when (caseIndex) {
			// A null attachment error becomes an empty message.
			0 -> (target as (Any?) -> Unit).invoke(
				SocialEvent.ImageError((value as FileAttach).error ?: ""),
			)

			1 -> {
				val fragment = target as DeleteProfileFragment
				InfoDialogFragment.newInstance(InfoDialogFragment.Type.PROFILE_RESTORED, "")
					.show(fragment.parentFragmentManager, null)
			}

			// value is ignored here, as in case 1; only the tracker's previousResumeCount is
			// passed on.
			2 -> LanguageInfo.onSettingsChanged((target as ActivityTracker).previousResumeCount)

			else -> JobCancelDisposable(
				target as MutableState<Job?>,
			)
		}
}
