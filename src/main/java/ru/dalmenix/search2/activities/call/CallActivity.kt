/*
 * Shows a full-screen voice call with another user, whose id comes as a Long extra on the
 * launching intent. onCreate prepares the window to appear over the lock screen, inflates the
 * layout, then starts coroutines that collect state for the life of the screen. The helper classes
 * receive the activity itself and reach its view models, binding and userIdFlow through internal
 * members. The user id flows from the intent into userIdFlow and on to the profile view model,
 * whose results are drawn by bindProfileData. Buttons forward to CallViewModel, and the audio
 * permission result is reported back to it as granted or denied.
 */
package ru.dalmenix.search2.activities.call

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mint.dating.R
import ru.dalmenix.search.databinding.ActivityCallBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.adapters.BlurUtils
import ru.dalmenix.search2.asyncLoadImageToTarget
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.common.CommonProfileViewModel
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.getStatusBarHeight

class CallActivity : AppCompatActivity() {
    /**
     * The factory reads userId only when the view model is first built; later users reach it
     * through newUserId in onNewIntent.
     */
    internal val callViewModel: CallViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) = CallViewModel(userId) as T
        }
    }
    /**
     * Holds 0 until onCreate copies the intent's id; a collector in onCreate passes each value to
     * commonProfileViewModel.setUserId.
     */
    internal val userIdFlow = MutableStateFlow(0L)

    /**
     * Read from the current intent on each access, so it follows setIntent; a missing extra yields
     * 0.
     */
    private val userId: Long get() = intent.getLongExtra(USER_ID_EXTRA, 0L)
    lateinit var binding: ActivityCallBinding
    internal val commonProfileViewModel: CommonProfileViewModel by viewModels()
    var currentProfileData: ProfileData? = null
    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)

    /**
     * True only between onResume and onPause; it gates the finish on RegisteredUserInfo.freshFlow,
     * so that flow closes the screen only while it is in the foreground.
     */
    private var isResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the lock-screen and screen-on flags are set before the
        // content is attached.
        setupFlags()
        binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userIdFlow.value = userId

        binding.overlayStatusBarView.layoutParams.height = getStatusBarHeight()

        // These collectors start once the lifecycle reaches CREATED and end with the lifecycle
        // scope; each has its own child coroutine, so one suspended collect does not hold up the
        // rest.
        lifecycleScope.launchWhenCreated {
            launch { FlowCollector(this@CallActivity).onCreate1_1() }
            launch { CallStateTracker(this@CallActivity).onCreate1_2() }
            launch { CallStateUIController(this@CallActivity).onCreate1_3() }
            launch { LastUserIdTracker(this@CallActivity).onCreate1_4() }
            launch { userIdFlow.collect { commonProfileViewModel.setUserId(it) } }
            launch { RegisteredUserInfo.freshFlow.collect { if (isResumed) finish() } }
            launch {
                commonProfileViewModel.collect { result ->
                    // Only results that carry profile data are shown
                    result.data?.let { bindProfileData(it) }
                }
            }
            launch { commonProfileViewModel.running.collect { binding.progress.isVisible = it } }
            // A null active call means there is no call left to show, so the screen closes.
            launch { callViewModel.activeCallFlow.collect { if (it == null) finish() } }
        }
        // The launchWhenResumed block suspends while the activity is paused and continues when it
        // resumes.
        lifecycleScope.launchWhenResumed {
            launch { JSChatClientStateTracker(this@CallActivity).onCreate2_1() }
            launch { DestroyAllUIController(this@CallActivity).onCreate2_2() }
        }

        binding.callMicrophoneImageButton.setOnClickListener { callViewModel.toggleMicrophone() }
        binding.callSpeakerImageButton.setOnClickListener { callViewModel.toggleSpeaker() }
        binding.callOrAnswerButton.setOnClickListener { callViewModel.callOrAnswer() }
        binding.leaveButton.setOnClickListener { callViewModel.leave() }

        // Asked on every creation; the answer arrives in onRequestPermissionsResult.
        requestCameraAndAudioPermissions()
    }

    /**
     * Stores the data, sets the name, then loads the small avatar into its view; the returned
     * bitmap is blurred on Dispatchers.Default for the background. If blurring throws, the
     * unblurred bitmap is shown instead. Views are touched before and after the dispatcher switch,
     * so it must be called on the main thread, as the collector in onCreate does.
     */
    internal suspend fun bindProfileData(data: ProfileData) {
        currentProfileData = data
        binding.userNameTextView.text = data.profileInfo.name
        val bitmap = imageLoader.asyncLoadImageToTarget(binding.avatarImageView, data.profileInfo.avatar.toSmall())
        binding.backgroundAvatarImageView.setImageBitmap(withContext(Dispatchers.Default) {
            try {
                BlurUtils.fastBlur(bitmap, 1f, 8)
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap
            }
        })
    }

    /**
     * Maps each connection state to a status string; both voice-connected states share one text,
     * and IDLE shows the finished status.
     */
    internal fun getCallStatusText(callState: CallConnectionController.State): String {
        return getString(when (callState) {
            CallConnectionController.State.INCOME_CALL -> R.string.call_incoming_status
            CallConnectionController.State.OUTGOING_CALL_PREPARE -> R.string.call_outgoing_prepare_status
            CallConnectionController.State.OUTGOING_CALL -> R.string.call_outgoing_status
            CallConnectionController.State.VOICE_CONNECTED_INCOME, CallConnectionController.State.VOICE_CONNECTED_OUTGOING -> R.string.call_calling_status
            CallConnectionController.State.IDLE -> R.string.call_finished_status
        })
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * A relaunch for another user becomes the screen's intent, so a recreation keeps that user; it
     * updates both the view model and the profile flow, then asks for the microphone again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val newUserId = intent.getLongExtra(USER_ID_EXTRA, 0L)
        callViewModel.newUserId(newUserId)
        userIdFlow.value = newUserId
        requestCameraAndAudioPermissions()
    }

    companion object {
        const val USER_ID_EXTRA = "USER_ID_EXTRA"
        private const val AUDIO_REQUEST_CODE = 1
    }

    /**
     * Builds square params sized by callActivityButtonSize and pinned to the parent's bottom.
     * Setting both flags constrains both sides, which centers the button horizontally; setting one
     * pins it to that side. Both margins are always set, but ConstraintLayout applies a margin
     * only on a constrained side.
     */
    internal fun createCallButtonLayoutParams(anchorLeft: Boolean, anchorRight: Boolean): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.callActivityButtonSize),
            resources.getDimensionPixelSize(R.dimen.callActivityButtonSize)
        ).apply {
            if (anchorLeft) leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            if (anchorRight) rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = resources.getDimensionPixelSize(R.dimen.callActivityButtonHorizontalMargin)
            rightMargin = resources.getDimensionPixelSize(R.dimen.callActivityButtonHorizontalMargin)
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = resources.getDimensionPixelSize(R.dimen.callActivityButtonMiddleMargin)
        }
    }



    private fun requestCameraAndAudioPermissions() {
        // Only RECORD_AUDIO is requested, under AUDIO_REQUEST_CODE.
        val permissions = listOf(Manifest.permission.RECORD_AUDIO)
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), AUDIO_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any request code other than AUDIO_REQUEST_CODE is also reported as denied.
        when (requestCode) {
            AUDIO_REQUEST_CODE -> {
                // An empty grantResults, as when the request is interrupted, gives null here and
                // counts as denied.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    callViewModel.androidPermissionsGranted()
                } else {
                    callViewModel.androidPermissionsDenied()
                }
            }
            else -> callViewModel.androidPermissionsDenied()
        }
    }

    private fun setupFlags() {
        // setShowWhenLocked and setTurnScreenOn exist from API 27; the window flags below are
        // applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        // The mask equals the flags, so these four are set and no other window flags are changed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,

            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}
