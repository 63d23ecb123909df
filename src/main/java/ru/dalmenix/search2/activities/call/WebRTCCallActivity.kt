/*
 * Hosts a voice call screen on top of WebRtcController. It turns intents and saved state into a
 * profile id, runs permission screens before placing or answering a call, and renders the
 * controller's callStatus with Compose. Both permission chains share one launcher and one stored
 * continuation, permissionResultAction, which runs only on RESULT_OK, so each chain restarts from
 * its first check. Call, answer and leave requests go to the controller, and the controller's
 * accept and end-of-call flows come back as hasAnswered and finish(). The composables take state
 * and callbacks as parameters: render builds the full call layout from callStatusView and
 * callActionsPanel.
 */
package ru.dalmenix.search2.activities.call

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.webrtc.BitmapBlur
import app.webrtc.CallServiceAdapter
import ru.dalmenix.search2.adapters.ProximitySensorAdapter
import base.CallbackAdapter
import base.ComposeScreen
import app.base.SystemBarsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.call.WebRtcController.CallStatus
import ru.dalmenix.search2.activities.permissions.FullScreenPermissionActivity
import ru.dalmenix.search2.activities.permissions.BasePermissionActivity
import ru.dalmenix.search2.activities.permissions.WebRtcLockScreenPermissionActivity
import ru.dalmenix.search2.activities.permissions.WebRtcVoicePermissionActivity
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ProfilesRepository
import app.links.ServiceDelegate

/**
 * The call status lives in the controller and is only read or reset here, while the profile id is
 * this activity's own Compose state, so the debug text field and startOutgoingCall see the same
 * value.
 */
class WebRTCCallActivity :
    SystemBarsActivity(),
    CallbackAdapter,
    ComposeScreen {

    /**
     * Set once an auto-start call has been placed from onCreate and saved across recreation, so
     * START_CALL_ON_CREATE_EXTRA fires at most once per task of this screen.
     */
    private var hasCalled = false
    /**
     * Set from the controller's accept event and carried through the saved bundle like hasCalled.
     */
    private var hasAnswered = false

    /**
     * Snapshot list, so debugCallPanel recomposes and scrolls whenever a line is added or the list
     * is cleared.
     */
    private val logs = SnapshotStateList<String>()
    /**
     * Holds the id as text, not a number, because the debug field edits it directly; it is parsed
     * only when a call is placed.
     */
    private val profileIdState = mutableStateOf("")

    /**
     * Each collaborator is resolved through ServiceDelegate on first use rather than constructed
     * here.
     */
    private val webRtcController by ServiceDelegate(WebRtcController::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)
    private val proximitySensorAdapter by ServiceDelegate(ProximitySensorAdapter::class.java)
    private val callServiceAdapter by ServiceDelegate(CallServiceAdapter::class.java)

    /**
     * Continuation for the permission screen in flight; each chain overwrites it with itself just
     * before launching, and it stays a no-op until then.
     */
    private var permissionResultAction: () -> Unit = {}
    /**
     * Registered as a field initialiser so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any result other than RESULT_OK, such as the user backing out, drops the continuation
        // and ends the chain without calling or answering.
        if (it.resultCode == RESULT_OK) {
            permissionResultAction()
        }
    }

    private val profileId: String
        get() = profileIdState.value

    /**
     * Draws a 128 dp rounded card with a white surface; when no avatar painter is given, the card
     * stays empty rather than showing a placeholder.
     */
    @Composable
    fun profileHeaderView(
        avatar: Painter?,
        info: ProfileData.ProfileInfo,
        remoteMicEnabled: Boolean?,
    ) {
        Surface(
            modifier = Modifier
                .size(128.dp)
                .clip(RoundedCornerShape(16.dp)),
            color = ComposeColor.White,
            elevation = 4.dp,
        ) {
            if (avatar != null) {
                Image(
                    painter = avatar,
                    contentDescription = info.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    /**
     * Lays out two rows: an upper one with mic and speaker toggles, and a lower one with accept
     * and leave buttons. Which buttons appear depends on state. For IncomeCalling the upper row is
     * hidden and the lower row shows accept, a flexible gap and leave. For any state whose
     * isActive is false, only accept shows, wired to startCall.
     */
    @Composable
    fun callActionsPanel(
        state: CallStatus,
        isMicroOn: Boolean,
        isSpeakerOn: Boolean,
        micCall: () -> Unit,
        speakerCall: () -> Unit,
        startCall: () -> Unit,
        acceptCall: () -> Unit,
        leaveCall: () -> Unit,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The toggles make sense only once a call is under way from this side, so an incoming
            // call that is still ringing is excluded even if it counts as active.
            if (state.isActive && state != CallStatus.IncomeCalling) {
                Row(
                    modifier = Modifier
                        .animateContentSize()
                        .navigationBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(64.dp))
                    micView(
                        isMicroOn = isMicroOn,
                        onClick = micCall,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    speakerphoneView(
                        isSpeakerOn = isSpeakerOn,
                        onClick = speakerCall,
                    )
                    Spacer(modifier = Modifier.width(64.dp))
                }
            }
            Spacer(modifier = Modifier.height(48.dp))
            Row(
                modifier = Modifier
                    .animateContentSize()
                    .navigationBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(64.dp))
                // The exact negation of the upper-row test, so accept and the toggles never show
                // together.
                if (!(state.isActive && state != CallStatus.IncomeCalling)) {
                    // The same button serves two purposes: with no active call it starts an
                    // outgoing one, and during a ringing incoming call it answers.
                    acceptView(onClick = if (!state.isActive) startCall else acceptCall)
                }
                // The weighted spacer is added only when both accept and leave can appear, pushing
                // them to opposite sides.
                if (state in arrayOf(CallStatus.IncomeCalling)) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Leave shows only for these four states; any other state, active or not, gets no
                // leave button.
                if (state in arrayOf(
                        CallStatus.OutgoingCalling,
                        CallStatus.IncomeCalling,
                        CallStatus.Connecting,
                        CallStatus.Connected,
                    )
                ) {
                    leaveView(onClick = leaveCall)
                }
                Spacer(modifier = Modifier.width(64.dp))
            }
        }
    }

    /**
     * Fixed-colour circular button for accepting or placing a call, built on buttonCircledView
     * with full opacity.
     */
    @Composable
    fun acceptView(onClick: () -> Unit) = buttonCircledView(
        bg = Color.parseColor("#2A8F28"),
        alpha = 1f,
        res = R.drawable.ic_call_offer,
        tint = Color.parseColor("#EFEFEF"),
        onClick = onClick,
    )

    /**
     * Builds the full call screen: a blurred copy of the photo fills the background, a back button
     * sits at the top, and the status block is followed by the actions panel centred between two
     * equal weighted spacers. All behaviour comes from the callbacks; nothing here talks to the
     * controller.
     */
    @Composable
    fun render(
        photo: Bitmap?,
        profileInfo: ProfileData.ProfileInfo,
        state: CallStatus,
        micEnabled: Boolean,
        speakerEnabled: Boolean,
        remoteMicEnabled: Boolean?,
        onMicClick: () -> Unit,
        onSpeakerClick: () -> Unit,
        onCallClick: () -> Unit,
        onAnswerClick: () -> Unit,
        onLeaveClick: () -> Unit,
        close: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ComposeColor(Color.parseColor("#4d4d4d"))),
        ) {
            // Both painters are keyed on the bitmap instance, so the blur runs once per photo and
            // not on every recomposition.
            val blurredPhoto = remember(photo) {
                photo?.let { BitmapPainter(BitmapBlur.blur(it, 16)!!.asImageBitmap()) }
            }
            val photoPainter = remember(photo) {
                photo?.let { BitmapPainter(it.asImageBitmap()) }
            }
            // With no photo, the plain background colour of the Box shows instead.
            if (blurredPhoto != null) {
                Surface(color = ComposeColor.Black) {
                    Image(
                        painter = blurredPhoto,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            IconButton(
                onClick = { close() },
                modifier = Modifier.statusBarsPadding(),
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = ComposeColor.White,
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                callStatusView(
                    photo = photoPainter,
                    info = profileInfo,
                    state = state,
                    remoteMicEnabled = remoteMicEnabled,
                )
                Spacer(modifier = Modifier.weight(1f))
                callActionsPanel(
                    state = state,
                    isMicroOn = micEnabled,
                    isSpeakerOn = speakerEnabled,
                    micCall = onMicClick,
                    speakerCall = onSpeakerClick,
                    startCall = onCallClick,
                    acceptCall = onAnswerClick,
                    leaveCall = onLeaveClick,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    /**
     * Shared circular icon button. Clip comes before size and background so the tinted fill is cut
     * to a circle. The colours are Android ARGB ints converted to Compose colours, and alpha
     * replaces only the background's opacity, not the icon's.
     */
    @Composable
    fun buttonCircledView(
        bg: Int,
        alpha: Float,
        res: Int,
        tint: Int,
        onClick: () -> Unit,
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clip(CircleShape)
                .size(58.dp)
                .background(ComposeColor(bg).copy(alpha = alpha)),
        ) {
            Icon(
                painter = painterResource(res),
                contentDescription = null,
                tint = ComposeColor(tint),
            )
        }
    }

    /**
     * Developer screen: an editable profile id, a scrolling log list, and buttons whose visibility
     * follows state. With IncomeCalling, both Answer and Leave appear when that state is active;
     * Clear and Close are always present.
     */
    @Composable
    fun debugCallPanel(
        state: CallStatus,
        onCallClick: () -> Unit,
        onAnswerClick: () -> Unit,
        onLeaveClick: () -> Unit,
    ) {
        Column {
            TextField(
                value = profileId,
                onValueChange = { profileIdState.value = it },
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(16.dp)
                    .fillMaxWidth(),
                label = { Text(text = "Profile ID") },
            )
            val listState = rememberLazyListState()
            // Keep the newest log line in view
            LaunchedEffect(logs) {
                snapshotFlow { logs.size }.collect { size ->
                    if (size > 0) {
                        listState.animateScrollToItem(size - 1)
                    }
                }
            }
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(logs) { line ->
                    Text(text = line)
                }
            }
            Row(
                modifier = Modifier.navigationBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Call and Leave are mutually exclusive, both keyed on isActive.
                if (!state.isActive) {
                    Button(
                        onClick = { onCallClick() },
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(16.dp),
                    ) {
                        Text(text = "Call")
                    }
                }
                if (state == CallStatus.IncomeCalling) {
                    Button(
                        onClick = { onAnswerClick() },
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(16.dp),
                    ) {
                        Text(text = "Answer")
                    }
                }
                if (state.isActive) {
                    Button(
                        onClick = { onLeaveClick() },
                        modifier = Modifier
                            .padding(16.dp)
                            .aspectRatio(1f),
                    ) {
                        Text(text = "Leave")
                    }
                }
                Button(
                    onClick = { logs.clear() },
                    modifier = Modifier
                        .padding(16.dp)
                        .aspectRatio(1f),
                ) {
                    Text(text = "Clear")
                }
                Button(
                    onClick = { finish() },
                    modifier = Modifier
                        .padding(16.dp)
                        .aspectRatio(1f),
                ) {
                    Text(text = "Close")
                }
            }
        }
    }

    /**
     * Fixed-colour circular button for ending a call; leaveView shares buttonCircledView with
     * acceptView.
     */
    @Composable
    fun leaveView(onClick: () -> Unit) = buttonCircledView(
        bg = Color.parseColor("#D1401C"),
        alpha = 1f,
        res = R.drawable.ic_call_leave,
        tint = Color.parseColor("#EFEFEF"),
        onClick = onClick,
    )

    /**
     * Mic toggle with a label and a status line. When the mic is on, the button is faint (alpha
     * 0.1) with a light icon; when off, it is nearly opaque (0.9) with a dark icon, so a muted mic
     * stands out.
     */
    @Composable
    fun micView(
        isMicroOn: Boolean,
        onClick: () -> Unit,
    ) {
        val bg = Color.parseColor("#FFFFFF")
        val tint = if (isMicroOn) Color.parseColor("#EFEFEF") else Color.parseColor("#121212")
        val textColor = ComposeColor(Color.parseColor("#EFEFEF")).copy(alpha = 0.5f)
        val textSize = 12.sp
        val alpha = if (isMicroOn) 0.1f else 0.9f
        val status = if (isMicroOn) {
            stringResource(R.string.web_rtc_call_mic_enabled)
        } else {
            stringResource(R.string.web_rtc_call_mic_disabled)
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            buttonCircledView(
                bg = bg,
                alpha = alpha,
                res = R.drawable.ic_microphone,
                tint = tint,
                onClick = onClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(R.string.web_rtc_call_mic), color = textColor, fontSize = textSize)
            Text(text = status, color = textColor, fontSize = textSize)
        }
    }

    /**
     * Shows the avatar, the name, a status line and, when the remote side has muted, a notice
     * naming them. The status line for Connected includes a running timer.
     */
    @Composable
    fun callStatusView(
        photo: Painter?,
        info: ProfileData.ProfileInfo,
        state: CallStatus,
        remoteMicEnabled: Boolean?,
    ) {
        // Remembered without a key, so the count survives state changes and keeps its value if the
        // call leaves Connected and returns.
        var elapsedSeconds by remember { mutableStateOf(0L) }

        // Restarted on every state change: the loop runs only while state is Connected and is
        // cancelled as soon as state changes, which stops the timer.
        LaunchedEffect(state) {
            if (state == CallStatus.Connected) {
                while (true) {
                    delay(1000L)
                    elapsedSeconds += 1
                }
            }
        }

        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            profileHeaderView(
                avatar = photo,
                info = info,
                remoteMicEnabled = remoteMicEnabled,
            )
            Spacer(modifier = Modifier.size(20.dp))
            Text(
                text = info.name,
                color = ComposeColor.White,
                fontSize = 20.sp,
            )
            Spacer(modifier = Modifier.size(8.dp))

            // Integer division splits the count, e.g. 125 s gives minutes 2 and seconds 5, passed
            // as format arguments to calling_time_format.
            val minutes = elapsedSeconds / 60
            val seconds = elapsedSeconds % 60
            val time = stringResource(R.string.calling_time_format, minutes, seconds)
            // Branches follow the declaration order of CallStatus
            val status = when (state.ordinal) {
                // Ordinal 0 shows no status text; only ordinal 8 embeds the formatted time.
                0 -> ""
                1 -> stringResource(R.string.web_rtc_call_busy)
                2 -> stringResource(R.string.web_rtc_call_no_answer)
                3 -> stringResource(R.string.web_rtc_call_finished)
                4 -> stringResource(R.string.web_rtc_call_failed)
                5 -> stringResource(R.string.web_rtc_call_outgoing)
                6 -> stringResource(R.string.web_rtc_call_income)
                7 -> stringResource(R.string.web_rtc_call_connecting)
                8 -> stringResource(R.string.web_rtc_call_connected, time)
                else -> throw NoWhenBranchMatchedException()
            }
            Text(
                text = status,
                color = ComposeColor.White.copy(alpha = 0.5f),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.size(32.dp))

            // Compared with false, not negated, so a null value (remote mic state unknown) shows
            // no notice.
            if (remoteMicEnabled == false) {
                // Any gender other than Male, including an unset one, uses the she variant.
                val text = if (info.gender == Gender.Male) {
                    stringResource(R.string.web_rtc_call_he_disabled_mic, info.name)
                } else {
                    stringResource(R.string.web_rtc_call_she_disabled_mic, info.name)
                }
                Text(text = text, color = ComposeColor.White, fontSize = 14.sp)
            }
        }
    }

    /**
     * Speaker toggle laid out like micView, but with the opposite mapping: when on, it is nearly
     * opaque (0.9) with a dark icon; when off, faint (0.1) with a light icon.
     */
    @Composable
    fun speakerphoneView(
        isSpeakerOn: Boolean,
        onClick: () -> Unit,
    ) {
        val bg = Color.parseColor("#FFFFFF")
        val tint = if (isSpeakerOn) Color.parseColor("#121212") else Color.parseColor("#EFEFEF")
        val textColor = ComposeColor(Color.parseColor("#EFEFEF")).copy(alpha = 0.5f)
        val textSize = 12.sp
        val alpha = if (isSpeakerOn) 0.9f else 0.1f
        val status = if (isSpeakerOn) {
            stringResource(R.string.web_rtc_call_speaker_enabled)
        } else {
            stringResource(R.string.web_rtc_call_speaker_disabled)
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            buttonCircledView(
                bg = bg,
                alpha = alpha,
                res = R.drawable.ic_speaker,
                tint = tint,
                onClick = onClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(R.string.web_rtc_call_speaker), color = textColor, fontSize = textSize)
            Text(text = status, color = textColor, fontSize = textSize)
        }
    }

    /**
     * Answer path. Checks run in order: the isMiuiPermissionAllowed lock-screen check, then voice
     * permissions, then full-screen intent. Each failure opens its screen and stores this method
     * as the continuation, so RESULT_OK reruns all checks from the top. Only when all pass does
     * the controller answer. Reached from the Answer button and from ANSWER_ACTION in onNewIntent.
     */
    private fun ensurePermissionsForAnswer() {
        if (!WebRtcLockScreenPermissionActivity.MiuiPermissionHelper.isMiuiPermissionAllowed(this)) {
            permissionResultAction = { ensurePermissionsForAnswer() }
            permissionLauncher.launch(Intent(this, WebRtcLockScreenPermissionActivity::class.java))
            return
        }
        val hasPermissions = BasePermissionActivity.hasPermissions(
            this,
            WebRtcVoicePermissionActivity.Companion.requiredPermissions,
        )
        if (!hasPermissions) {
            permissionResultAction = { ensurePermissionsForAnswer() }
            permissionLauncher.launch(Intent(this, WebRtcVoicePermissionActivity::class.java))
            return
        }
        // Before API 34 there is no full-screen intent permission to query, so the check counts as
        // passed.
        val hasDisplayPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            true
        } else {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()
        }
        if (!hasDisplayPermission) {
            permissionResultAction = { ensurePermissionsForAnswer() }
            permissionLauncher.launch(Intent(this, FullScreenPermissionActivity::class.java))
            return
        }
        webRtcController.answer()
    }

    /**
     * Checks run in order: voice permissions, lock-screen, then full-screen intent. Each missing
     * one opens its screen and stores this method as the continuation, so the chain restarts from
     * the top when that screen returns with RESULT_OK; any other result ends the chain. Only once
     * all checks pass is the typed id parsed.
     */
    private fun startOutgoingCall() {
        val hadPermissions = BasePermissionActivity.hasPermissions(
            this,
            WebRtcVoicePermissionActivity.Companion.requiredPermissions,
        )
        if (!hadPermissions) {
            permissionResultAction = { startOutgoingCall() }
            permissionLauncher.launch(Intent(this, WebRtcVoicePermissionActivity::class.java))
            return
        }
        if (!WebRtcLockScreenPermissionActivity.MiuiPermissionHelper.isMiuiPermissionAllowed(this)) {
            permissionResultAction = { startOutgoingCall() }
            permissionLauncher.launch(Intent(this, WebRtcLockScreenPermissionActivity::class.java))
            return
        }
        // Same API 34 split as the answer path: older releases skip the full-screen check.
        val hadDisplayPermission =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                true
            } else {
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()
            }
        if (!hadDisplayPermission) {
            permissionResultAction = { startOutgoingCall() }
            permissionLauncher.launch(Intent(this, FullScreenPermissionActivity::class.java))
            return
        }
        // Input that is not a valid long, such as empty text or "abc", ends the call attempt
        // silently; "42" becomes 42L.
        val profileId = profileId.toLongOrNull() ?: return
        // The call runs on the controller's own scope rather than lifecycleScope, and the
        // controller keeps its job.
        webRtcController.call(profileId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enabled before anything else in onCreate and disabled in onDestroy, so it is on for the
        // activity's whole lifetime.
        proximitySensorAdapter.isActive = true

        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed;
        // collectLatest only records each event and does not act on payloads.
        lifecycleScope.launch {
            webRtcController.acceptEventFlow.collectLatest {
                hasAnswered = true
            }
        }
        lifecycleScope.launch {
            // Any end-of-call event closes this screen, whichever side ended the call.
            webRtcController.endCallEventFlow.collectLatest {
                finish()
            }
        }

        // The status is the controller's shared state, so the reset is visible to every collector.
        // Any status whose isActive is false becomes Idle, while a call still in progress keeps
        // its status when this screen reopens.
        val currentLayout = webRtcController.callStatus
        if (!currentLayout.value.isActive) {
            currentLayout.value = CallStatus.Idle
        }

        // API 27 and later use the activity methods; older releases fall back to window flags that
        // also dismiss the keyguard and keep the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT),
        )

        // A fresh start reads the id from the intent, where 0 means absent and leaves the field
        // empty. A recreation restores the text and both flags from the bundle instead.
        if (savedInstanceState == null) {
            if (intent.getLongExtra(PROFILE_ID_EXTRA, 0L) != 0L) {
                profileIdState.value =
                    intent.getLongExtra(PROFILE_ID_EXTRA, 0L).toString()
            }
        } else {
            profileIdState.value =
                savedInstanceState.getString(PROFILE_ID_EXTRA, "")
            hasCalled = savedInstanceState.getBoolean(HAS_CALLED, false)
            hasAnswered = savedInstanceState.getBoolean(HAS_ANSWERED, false)
        }

        // A screen the hubs open with START_CALL_ON_CREATE_EXTRA places the call once; hasCalled
        // keeps a recreated screen from placing it again.
        if (!hasCalled && intent.getBooleanExtra(START_CALL_ON_CREATE_EXTRA, false)) {
            hasCalled = true
            startOutgoingCall()
        }

        // The screen shown is debugCallPanel. Its Leave button ends the call on the controller,
        // whose end-of-call event then closes this activity.
        setContent {
            // collectAsState recomposes the panel on every status change from the controller.
            val state by webRtcController.callStatus.collectAsState()
            debugCallPanel(
                state = state,
                onCallClick = ::startOutgoingCall,
                onAnswerClick = ::ensurePermissionsForAnswer,
                onLeaveClick = webRtcController::leave,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        proximitySensorAdapter.isActive = false
    }

    /**
     * Unlike onCreate, any present id extra is written, so an extra of 0 becomes "0". Only
     * ANSWER_ACTION triggers work; other actions just update the id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(PROFILE_ID_EXTRA)) {
            profileIdState.value =
                intent.getLongExtra(PROFILE_ID_EXTRA, 0L).toString()
        }
        when (intent.action) {
            ANSWER_ACTION -> ensurePermissionsForAnswer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so startCall is requested again each time the screen returns
        // while an incoming call is still ringing.
        if (webRtcController.callStatus.value == CallStatus.IncomeCalling) {
            callServiceAdapter.startCall()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is saved as text under the same key the intent uses for a long; onCreate reads it
        // back with getString only on recreation.
        outState.putString(PROFILE_ID_EXTRA, profileId)
        outState.putBoolean(HAS_CALLED, hasCalled)
        outState.putBoolean(HAS_ANSWERED, hasAnswered)
    }

    /**
     * Keys shared by intent extras, the ANSWER_ACTION intent action and the saved-state bundle.
     */
    private companion object {
        private const val PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA"
        private const val ANSWER_ACTION = "ANSWER_ACTION"
        private const val START_CALL_ON_CREATE_EXTRA = "START_CALL_ON_CREATE_EXTRA"
        private const val HAS_CALLED = "HAS_CALLED"
        private const val HAS_ANSWERED = "HAS_ANSWERED"
    }
}
