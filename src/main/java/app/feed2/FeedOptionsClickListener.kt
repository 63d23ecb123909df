/*
 * Dispatches a click by optionType, casting target to the type that mode needs: 0 removes a post
 * holder's like via its callback, 1 returns registration to the phone stage, and any other value
 * validates a YouTube link typed into an AddPostVideoDialog.
 */
package app.feed2

import android.util.Patterns
import android.view.View
import app.dialogs2.AddPostVideoDialog
import mint.dating.R
import registration2.RegistrationCodeFragment2
import registration2.RegistrationPhoneFragment
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.data.RegistrationStageData

class FeedOptionsClickListener(
        private val optionType: Int,
        private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (optionType) {
            0 -> {
                val viewHolder = target as FeedPostViewHolder
                viewHolder.callback.removeLike(viewHolder.feed.post.id)
            }
            1 -> {
                val fragment = target as RegistrationCodeFragment2

                val registrationRepository = fragment.viewModel.registrationRepository
                val data = registrationRepository.sharedData
                // If nothing is stored yet, a new RegistrationStageData is created, so the reset
                // below always has an object to save.
                val stageData: RegistrationStageData = data.loadData(RegistrationStageData::class.java)
                        ?: RegistrationStageData()

                // The stage and cleared phone are saved before the listeners are notified, so the
                // stored stage is already updated when they run.
                stageData.registrationStage = 1
                stageData.registrationPhone = ""
                data.saveData(RegistrationStageData::class.java, stageData)

                for (stageListener in registrationRepository.stageListeners) {
                    stageListener.onStageChanged(registrationRepository.getStageIndex())
                }

                (fragment.activity as RegistrationActivity).openFragment(
                        RegistrationPhoneFragment(),
                        false
                )
            }
            else -> {
                val dialog = target as AddPostVideoDialog
                val url = dialog.tiwUrl.text
                val youtubeUrlPrefix1 = "youtu.be/"
                val youtubeUrlPrefix2 = "youtube.com/watch?v="

                if (Patterns.WEB_URL.matcher(dialog.tiwUrl.text).matches()
                        && (url.startsWith(youtubeUrlPrefix2, ignoreCase = true) || url.startsWith(youtubeUrlPrefix1, ignoreCase = true))) {
                    // The video id follows "?v=" or, for short links, ".be/"
                    val indexOfId = url.indexOf("?v=").let {
                        // For youtube.com/watch?v=abc, "?v=" is at 17, so the id starts at 20 and
                        // is abc. For youtu.be/abc there is no "?v=", so ".be/" at 5 gives a start
                        // of 9.
                        if (it > -1) it + 3 else {
                            url.indexOf(".be/") + 4
                        }
                    }

                    (dialog.activity as AddPostVideoDialog.VideoListener).onVideoUrlSelected(url.substring(indexOfId, url.length))
                    dialog.dismiss()
                } else {
                    dialog.tiwUrl.setError(dialog.getString(R.string.create_post_add_video_error))
                }
            }
        }
    }
}
