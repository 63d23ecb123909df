/*
 * Implements a press-and-drag voice message control: pressing the round button starts recording
 * through MediaInterface, dragging it left toward a delete zone or up toward a lock changes what a
 * release does, and releasing either ends the recording as send or cancel or, when locked, keeps
 * it going until a later tap on the button or the cancel view. onTouchEvent is a state machine
 * over the flags recording, sendPending, lockEngaged, dragDirection and deleteActive, and reports
 * its outcomes through the onRecordClicked, onSendClicked and onCancelClicked lambdas. The drag
 * feedback is computed from resting positions captured in the first onLayout, so touches must
 * follow layout. dispatchDraw paints a circle over pressedView whose size and opacity follow
 * animationProgress.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners2.FadeInAnimation
import app.listeners2.FadeOutAnimation
import app.listeners2.GrowBoundsAnimation
import app.listeners2.LockLayoutChangeListener
import app.listeners2.ShrinkBoundsAnimation
import app.listeners2.VoiceLevelAnimation
import app.listeners2.VoiceRecordingAnimation
import app.listeners2.VoiceRecordingNoopRunnable
import app.listeners2.VoiceRecordingTickRunnable
import app.listeners2.ViewMoveAnimation
import kotlin.math.cos
import mint.dating.R
import ru.dalmenix.search2.toStringDurationSec

/**
 * Inflates voice_recording_view into itself, so the hit tests below read child x and y as
 * coordinates in this layout, adding only playingLayout's offset for its children.
 */
class VoiceRecordingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Width of the right-hand strip, 100dp in pixels; once the button's right edge lies left of
     * measuredWidth minus this, a release cancels instead of sending. At density 3 on a
     * 1080px-wide view the edge must pass 780px.
     */
    val deleteZonePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources.displayMetrics)
    /**
     * Resting top-left of the button, set once in onLayout; dragging clamps the button so it never
     * goes right of or below this point, and being lateinit a touch before the first layout
     * throws.
     */
    lateinit var initialButtonPosition: PointF
    /**
     * Resting bounds of buttonImg; the grow and shrink animations receive it as the small size.
     */
    lateinit var initialButtonImgRect: RectF
    /**
     * Resting bounds of lockLayout; only its bottom is read, to keep the button-to-lock gap in
     * updateLockLayout.
     */
    lateinit var initialLockLayoutRect: RectF
    lateinit var initialCancelLayoutPosition: PointF
    /**
     * Resting position of timeLayout; its offset from initialButtonPosition is kept while the
     * button moves.
     */
    lateinit var initialTimeLayoutPosition: PointF
    /**
     * Resting y of the arrow in lockLayout, the point at which its alpha is 1.
     */
    lateinit var initialUpImgPosition: PointF
    /**
     * True while the drag holds the button in the delete zone; it shows a red delete icon and
     * turns the next unlocked release into a cancel.
     */
    var deleteActive = false
    // 1 - dragged horizontally towards cancel, 2 - dragged up towards the lock
    var dragDirection = DEFAULT_STATE
    /**
     * Set while the button is at the lock cap; a release in that state keeps recording and enters
     * sendPending.
     */
    var lockEngaged = false
    /**
     * True between a locked release and the next tap that sends or cancels; while set, only the
     * button and cancel views react.
     */
    var sendPending = false
    /**
     * Selects the playback branch of onTouchEvent; the shown code only clears it, after a send or
     * a cancel.
     */
    var recording = false
    /**
     * Follows DOWN as true and UP or CANCEL as false, before any other handling.
     */
    var touchPressed = false
    /**
     * When set in recording mode, the next UP or CANCEL is swallowed and the flag cleared, with no
     * media call and no callback.
     */
    var ignoreNextRelease = false
    /**
     * Fired only after startRecording returned true on a press of the button.
     */
    var onRecordClicked: (() -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null
    var onSendClicked: (() -> Unit)? = null

    @JvmField
    var mediaInterface: MediaInterface? = null

    lateinit var button: View
    lateinit var playingLayout: View
    lateinit var cancel: View
    lateinit var delete: View
    lateinit var timeLayout: View
    lateinit var lockLayout: View
    lateinit var buttonImg: View
    lateinit var buttonContentImg: ImageView
    lateinit var lockImg: ImageView
    lateinit var upImg: View
    lateinit var recordingTimeText: TextView
    lateinit var playingTimeText: TextView
    lateinit var playPauseButton: ImageView
    lateinit var progressView: ProgressBar
    lateinit var cancelLayout: View
    /**
     * View under the circle drawn in dispatchDraw; null draws nothing.
     */
    var pressedView: View? = null
    /**
     * Drives the circle: 0 gives a transparent dot of radius 0, 1 an opaque disc whose radius
     * equals pressedView's measured height.
     */
    var animationProgress = 0f
    /**
     * Whether the last play/pause tap started playback; it picks start or pause and the matching
     * icon on the next tap.
     */
    private var playbackActive = false


    /**
     * Inflates with this view as root so the children attach here, then resolves every lateinit
     * view before the lock listener is attached.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.voice_recording_view, this)
        button = findViewById(R.id.voiceButton)
        cancelLayout = findViewById(R.id.cancelLayout)
        playingLayout = findViewById(R.id.playingLayout)
        cancel = findViewById(R.id.cancelView)
        delete = findViewById(R.id.deleteView)
        timeLayout = findViewById(R.id.timeLayout)
        lockLayout = findViewById(R.id.voiceLockLayout)
        buttonImg = findViewById(R.id.voiceButtonImg)
        buttonContentImg = findViewById(R.id.voiceButtonContentImg)
        lockImg = findViewById(R.id.lockImg)
        upImg = findViewById(R.id.upImg)
        recordingTimeText = findViewById(R.id.recordingTimeText)
        playingTimeText = findViewById(R.id.playingTimeText)
        playPauseButton = findViewById(R.id.playPauseButton)
        progressView = findViewById(R.id.voiceProgressView)

        lockLayout.addOnLayoutChangeListener(LockLayoutChangeListener(this))
    }

    /**
     * Drawing after super puts the circle on top of the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val pressedView = pressedView ?: return
        var x = pressedView.x
        var y = pressedView.y
        var nextParent = pressedView.parent
        // Adds each ancestor's x and y up to this view, so a view at x 20 inside a parent at x 300
        // is centred at 320 plus half its width.
        while (nextParent != null && nextParent != this && nextParent is ViewGroup) {
            x += nextParent.x
            y += nextParent.y
            nextParent = nextParent.parent
        }

        val paint = Paint()
        // Eases along a cosine: progress 0 gives 0, 0.5 gives 127 and 1 gives 255, used as the
        // alpha of a light grey.
        val red = ((1.0 - (cos(animationProgress * 3.141592653589793) + 1.0) / 2) * 255.0).toInt()
        paint.color = Color.argb(red, 220, 220, 220)
        canvas.drawCircle(x + pressedView.measuredWidth / 2, y + pressedView.measuredHeight / 2, pressedView.measuredHeight * animationProgress, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Positions are read after super has placed the children, and each is captured only once,
        // so later drags do not overwrite the resting values.
        super.onLayout(changed, left, top, right, bottom)
        // The first layout pass fixes the resting positions of the animated views
        if (!::initialButtonPosition.isInitialized) {
            initialButtonPosition = PointF(button.x, button.y)
        }
        if (!::initialCancelLayoutPosition.isInitialized) {
            initialCancelLayoutPosition = PointF(cancelLayout.x, cancelLayout.y)
        }
        if (!::initialTimeLayoutPosition.isInitialized) {
            initialTimeLayoutPosition = PointF(timeLayout.x, timeLayout.y)
        }
        if (!::initialButtonImgRect.isInitialized) {
            // Right and bottom come from the layout params' width and height, not from the
            // measured size.
            initialButtonImgRect = RectF(buttonImg.x, buttonImg.y,
                buttonImg.x + buttonImg.layoutParams.width,
                buttonImg.y + buttonImg.layoutParams.height)
        }
        if (!::initialLockLayoutRect.isInitialized) {
            initialLockLayoutRect = RectF(lockLayout.x, lockLayout.y,
                lockLayout.x + lockLayout.layoutParams.width,
                lockLayout.y + lockLayout.layoutParams.height)
        }
        if (!::initialUpImgPosition.isInitialized) {
            initialUpImgPosition = PointF(upImg.x, upImg.y)
        }
    }

    /**
     * Each branch returns its own result, and only UP or CANCEL in the sendPending branch reach
     * the shared release code at the end.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchPressed = true
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touchPressed = false
        }
        // If the base View consumes the event, none of the recording logic runs for it.
        if (super.onTouchEvent(event)) {
            return true
        }

        // Playback mode: presses only change looks, and the matching release performs send, delete
        // or play/pause.
        if (recording) {
            when {
                // UP and CANCEL finish the gesture here; moves are consumed with true.
                event.action != ACTION_DOWN -> return if (event.action == ACTION_UP || event.action == ACTION_CANCEL) {
                    if (ignoreNextRelease) {
                        ignoreNextRelease = false
                        return false
                    }

                    // Plays the circle back from its current progress before deciding what the
                    // release hit.
                    val animation = VoiceLevelAnimation(this, animationProgress)
                    animation.duration = 500
                    pressedView?.startAnimation(animation)

                    // Decided by where the finger lifts; lifting elsewhere returns false and
                    // leaves the playback views as they are.
                    when {
                        isTouchOnButton(event) -> {
                            mediaInterface?.let {
                                it.stopRecording()
                                it.stopPlayback()
                            }
                            onSendClicked?.invoke()
                            recording = false
                        }
                        isTouchOnDelete(event) -> {
                            mediaInterface?.let {
                                it.stopRecording()
                                it.stopPlayback()
                            }
                            onCancelClicked?.invoke()
                            recording = false
                        }
                        // Play/pause toggles and returns early, keeping the playback view open.
                        isTouchOnPlayPause(event) -> {
                            val media = mediaInterface
                            if (media != null) {
                                if (!playbackActive) {
                                    media.startPlayback()
                                    playPauseButton.setImageResource(R.drawable.ui_messages_pause_cream_2)
                                    playbackActive = true
                                } else {
                                    media.pausePlayback()
                                    playPauseButton.setImageResource(R.drawable.ui_messages_play_cream_2)
                                    playbackActive = false
                                }
                            }
                            playPauseButton.alpha = 1f
                            return true
                        }
                        else -> return false
                    }

                    // Only send and delete get here: the button look is reset and every recording
                    // view fades out.
                    buttonImg.setBackgroundResource(R.drawable.widget_button_orange)
                    buttonContentImg.setImageResource(R.drawable.icn_sm_microphone_white)
                    val animationSet = AnimationSet(true)
                    animationSet.addAnimation(createFadeOut(playingLayout))
                    animationSet.addAnimation(createFadeOut(cancelLayout))
                    animationSet.addAnimation(createFadeOut(timeLayout))
                    animationSet.addAnimation(createFadeOut(lockLayout))
                    animationSet.addAnimation(createFadeOut(cancel))
                    startAnimation(animationSet)
                    sendPending = false
                    true
                } else {
                    true
                }
                isTouchOnButton(event) -> {
                    buttonImg.setBackgroundResource(R.drawable.widget_button_orange_clicked)
                    return true
                }
                // Restarts the circle on the delete view from 0.
                isTouchOnDelete(event) -> {
                    pressedView = delete
                    animationProgress = 0f
                    val animation = VoiceRecordingAnimation(this)
                    animation.duration = 500
                    pressedView?.startAnimation(animation)
                    return true
                }
                isTouchOnPlayPause(event) -> {
                    // Half alpha marks the press until the release restores 1.
                    playPauseButton.alpha = 0.5f
                    return true
                }
                else -> return false
            }
        } else if (!sendPending) {
            // Idle or dragging: DOWN on the button starts recording, and every later move
            // repositions the button and the views that follow it.
            if (event.action != ACTION_UP && event.action != ACTION_CANCEL){
                if (event.action == ACTION_DOWN) {
                    // Returning false on DOWN means the rest of that gesture is not delivered
                    // here.
                    if (!isTouchOnButton(event)) {
                        return false
                    }

                    // A null mediaInterface or a false result ends the gesture before any visual
                    // change.
                    if (mediaInterface?.startRecording() != true) {
                        return false
                    }
                    // A new recording is not playing yet, so its first play/pause tap starts it.
                    playbackActive = false

                    onRecordClicked?.invoke()

                    buttonImg.setBackgroundResource(R.drawable.widget_button_orange_clicked)
                    lockImg.setImageResource(R.drawable.icn_sm_lock_open1_grey)
                    val animationSet = AnimationSet(true)
                    animationSet.addAnimation(createFadeIn(cancelLayout))
                    animationSet.addAnimation(createFadeIn(timeLayout))
                    animationSet.addAnimation(createFadeIn(lockLayout))
                    val growBoundsAnimation = GrowBoundsAnimation(initialButtonImgRect, buttonImg)
                    growBoundsAnimation.duration = 300
                    animationSet.addAnimation(growBoundsAnimation)
                    startAnimation(animationSet)
                }
                // Centres the button under the finger, then clamps it so it moves only left or up
                // from rest, and a chosen direction pins the other axis.
                button.x = event.x - button.width / 2
                button.y = event.y - button.height / 2
                if (button.x > initialButtonPosition.x) {
                    button.x = initialButtonPosition.x
                }
                if (button.y > initialButtonPosition.y) {
                    button.y = initialButtonPosition.y
                }
                if (dragDirection == 1) {
                    button.y = initialButtonPosition.y
                }
                if (dragDirection == 2) {
                    button.x = initialButtonPosition.x
                }
                // The button may rise at most 1.33 of its height above rest, and reaching that cap
                // engages the lock; with a 60px button the cap is 79.8px up.
                if (button.y < initialButtonPosition.y - button.height * 1.33) {
                    button.y = (initialButtonPosition.y - button.height * 1.33).toFloat()
                    // Icons change only when the state flips, not on every move.
                    if (!lockEngaged) {
                        lockImg.setImageResource(R.drawable.icn_sm_lock_close_orange)
                        lockEngaged = true
                    }
                } else if (lockEngaged) {
                    lockImg.setImageResource(R.drawable.icn_sm_lock_open1_grey)
                    lockEngaged = false
                }
                // The first axis to pass 50px from rest wins: left gives 1 and hides the lock, up
                // gives 2 and hides cancel.
                if (dragDirection == DEFAULT_STATE && button.x < initialButtonPosition.x - 50) {
                    dragDirection = 1
                    val animationSet = AnimationSet(true)
                    animationSet.addAnimation(createFadeOut(lockLayout))
                    animationSet.addAnimation(createFadeIn(timeLayout))
                    startAnimation(animationSet)
                } else if (dragDirection == DEFAULT_STATE && button.y < initialButtonPosition.y - 50) {
                    dragDirection = 2
                    val animationSet = AnimationSet(true)
                    animationSet.addAnimation(createFadeOut(cancelLayout))
                    animationSet.addAnimation(createFadeIn(timeLayout))
                    animationSet.addAnimation(createFadeIn(lockLayout))
                    startAnimation(animationSet)
                } else {
                    // Coming back within 50px on the chosen axis returns to DEFAULT_STATE and
                    // fades the hidden hint back in.
                    if (dragDirection == 1 && button.x > initialButtonPosition.x - 50) {
                        dragDirection = DEFAULT_STATE
                        startAnimation(createFadeIn(lockLayout))
                    }
                    if (dragDirection == 2 && button.y > initialButtonPosition.y - 50) {
                        dragDirection = DEFAULT_STATE
                        startAnimation(createFadeIn(cancelLayout))
                    }
                }
                // Delete mode is entered and left only on a flip, swapping the button between red
                // delete and orange microphone.
                if (button.x + button.measuredWidth < measuredWidth - deleteZonePx) {
                    if (!deleteActive) {
                        buttonImg.setBackgroundResource(R.drawable.widget_button_red_clicked)
                        buttonContentImg.setImageResource(R.drawable.icn_sm_delete_white)
                        deleteActive = true
                    }
                } else if (deleteActive) {
                    buttonImg.setBackgroundResource(R.drawable.widget_button_orange_clicked)
                    buttonContentImg.setImageResource(R.drawable.icn_sm_microphone_white)
                    deleteActive = false
                }
                updateCancelAndTimeLayouts()
                // If timeLayout would leave the view on the left it is pinned at 0 and the button
                // placed where that happens, keeping their resting offset.
                if (timeLayout.x < 0f) {
                    timeLayout.x = 0f
                    button.x = initialButtonPosition.x - initialTimeLayoutPosition.x
                }
                return true
            }
            // UP or CANCEL while dragging; the drag direction resets either way.
            buttonImg.setBackgroundResource(R.drawable.widget_button_orange)
            dragDirection = DEFAULT_STATE
            // Recording is not stopped here: the button returns home showing send, the cancel view
            // appears, and sendPending hands the next tap to the branch below.
            if (lockEngaged) {
                buttonContentImg.setImageResource(R.drawable.icn_sm_send_white)
                val animationSet = AnimationSet(true)
                val moveAnimation = ViewMoveAnimation(button, initialButtonPosition, VoiceRecordingNoopRunnable())
                moveAnimation.duration = 300
                animationSet.addAnimation(moveAnimation)
                val shrinkBoundsAnimation = ShrinkBoundsAnimation(initialButtonImgRect, buttonImg)
                shrinkBoundsAnimation.duration = 300
                animationSet.addAnimation(shrinkBoundsAnimation)
                animationSet.addAnimation(createFadeOut(lockLayout))
                animationSet.addAnimation(createFadeOut(cancelLayout))
                animationSet.addAnimation(createFadeIn(cancel))
                animationSet.addAnimation(createFadeIn(timeLayout))
                startAnimation(animationSet)
                lockEngaged = false
                sendPending = true
                return true
            } else {
                // An unlocked release ends the recording: media stops, and deleteActive selects
                // cancel over send.
                mediaInterface?.let {
                    it.stopRecording()
                    it.stopPlayback()
                }
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(createFadeOut(playingLayout))
                animationSet.addAnimation(createFadeOut(cancelLayout))
                animationSet.addAnimation(createFadeOut(timeLayout))
                animationSet.addAnimation(createFadeOut(lockLayout))
                val shrinkBoundsAnimation = ShrinkBoundsAnimation(initialButtonImgRect, buttonImg)
                shrinkBoundsAnimation.duration = 300
                animationSet.addAnimation(shrinkBoundsAnimation)
                val moveAnimation = ViewMoveAnimation(button, initialButtonPosition, VoiceRecordingTickRunnable(this))
                moveAnimation.duration = 300
                animationSet.addAnimation(moveAnimation)
                if (!deleteActive) {
                    onSendClicked?.invoke()
                } else {
                    onCancelClicked?.invoke()
                }
                // Cleared after the decision, so the next recording starts in send mode.
                deleteActive = false
                buttonContentImg.setImageResource(R.drawable.icn_sm_microphone_white)
                startAnimation(animationSet)
                return true
            }
        } else {
            // DOWN must hit the button or the cancel view to take the gesture.
            if (event.action == ACTION_DOWN) {
                if (!isTouchOnButton(event) && !isTouchOnCancel(event)) {
                    return false
                }
                buttonImg.setBackgroundResource(R.drawable.widget_button_orange_clicked)
            }
            // Moves are consumed; only UP or CANCEL go on to the release code below.
            if (event.action != ACTION_UP && event.action != ACTION_CANCEL) {
                return true
            }
        }

        buttonImg.setBackgroundResource(R.drawable.widget_button_orange)
        // A release outside both views returns false with sendPending still true, so the recording
        // stays pending.
        if (!isTouchOnButton(event) && !isTouchOnCancel(event)) {
            return false
        }

        when {
            // Button and cancel are tested in separate blocks, each stopping media and clearing
            // recording.
            isTouchOnButton(event) -> {
                mediaInterface?.let {
                    it.stopRecording()
                    it.stopPlayback()
                }
                onSendClicked?.invoke()
                recording = false
            }
        }
        when {
            isTouchOnCancel(event) -> {
                mediaInterface?.let {
                    it.stopRecording()
                    it.stopPlayback()
                }
                // Only the cancel path resets the progress bar.
                progressView.progress = 0
                onCancelClicked?.invoke()
                recording = false
            }
        }
        buttonContentImg.setImageResource(R.drawable.icn_sm_microphone_white)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(createFadeOut(playingLayout))
        animationSet.addAnimation(createFadeOut(cancelLayout))
        animationSet.addAnimation(createFadeOut(timeLayout))
        animationSet.addAnimation(createFadeOut(cancel))
        startAnimation(animationSet)
        // With sendPending false the next DOWN goes back to the record branch.
        sendPending = false
        return true
    }

    /**
     * Uses the button's current x and y, so it follows the dragged button; points on an edge do
     * not count.
     */
    fun isTouchOnButton(event: MotionEvent): Boolean {
        return event.x > button.x && event.x < button.x + button.width
                && event.y > button.y && event.y < button.y + button.height
    }

    /**
     * Reads cancel's x and y directly as coordinates in this view, with open edges as in
     * isTouchOnButton.
     */
    fun isTouchOnCancel(event: MotionEvent): Boolean {
        return event.x > cancel.x && event.x < cancel.x + cancel.width
                && event.y > cancel.y && event.y < cancel.y + cancel.height
    }

    // The delete view lies inside playingLayout, so its coordinates are offset by the parent's
    fun isTouchOnDelete(event: MotionEvent): Boolean {
        return event.x > delete.x + playingLayout.x && event.x < delete.x + delete.width + playingLayout.x
                && event.y > delete.y + playingLayout.y && event.y < delete.y + delete.height + playingLayout.y
    }

    /**
     * Adds playingLayout's offset, as isTouchOnDelete does, because the play/pause button is
     * positioned within it.
     */
    fun isTouchOnPlayPause(event: MotionEvent): Boolean {
        return event.x > playPauseButton.x + playingLayout.x && event.x < playPauseButton.x + playPauseButton.width + playingLayout.x
                && event.y > playPauseButton.y + playingLayout.y && event.y < playPauseButton.y + playPauseButton.height + playingLayout.y
    }

    /**
     * Registers a new PlaybackCallback so reported times reach recordingTimeText.
     */
    fun setMediaInterface(mediaInterface: MediaInterface) {
        this.mediaInterface = mediaInterface
        mediaInterface.setCallback(PlaybackCallback())
    }

    fun setOnCancelClickedListener(func: () -> Unit) {
        onCancelClicked = func
    }

    fun setOnRecordClickedListener(func: () -> Unit) {
        onRecordClicked = func
    }

    fun setOnSendClickedListener(func: () -> Unit) {
        onSendClicked = func
    }

    /**
     * Moves timeLayout with the button and slides and fades cancelLayout as timeLayout nears it,
     * except while dragging up.
     */
    fun updateCancelAndTimeLayouts() {
        // Gap in pixels kept between cancelLayout's right edge and timeLayout before cancelLayout
        // starts to move.
        val cancelLayoutThreshold = 150
        if (dragDirection != 2) {
            val d = (timeLayout.x - (initialCancelLayoutPosition.x + cancelLayout.width + cancelLayoutThreshold)).toFloat()
            if (d < 0) {
                cancelLayout.x = initialCancelLayoutPosition.x + 0.5f * d
                cancelLayout.alpha = 1 - -d / cancelLayout.measuredWidth
            } else {
                cancelLayout.x = initialCancelLayoutPosition.x
                cancelLayout.alpha = 1f
            }
        }
        // Keeps timeLayout at its resting distance from the button.
        timeLayout.x = button.x - (initialButtonPosition.x - initialTimeLayoutPosition.x)
        updateLockLayout()
    }

    fun updateLockLayout() {
        // Keeps the lock's bottom at its resting gap above the button: rest y 1000 and lock bottom
        // 950 with the button at 920 put the bottom at 870.
        lockLayout.bottom = (button.y.toInt() - (initialButtonPosition.y - initialLockLayoutRect.bottom)).toInt()
        // The cast requires upImg's params to be FrameLayout params; the arrow stays at the lock's
        // bottom edge less its bottom margin.
        upImg.y = (lockLayout.height - upImg.height - (upImg.layoutParams as FrameLayout.LayoutParams).bottomMargin).toFloat()
        // Alpha is 1 at the arrow's resting y and 0 when it reaches the lock icon's bottom.
        upImg.alpha = (upImg.y - lockImg.bottom) / (initialUpImgPosition.y - lockImg.bottom)
    }

    /**
     * startRecording returning false aborts a press; each send or cancel path calls stopRecording
     * and then stopPlayback.
     */
    interface MediaInterface {
        fun stopPlayback()
        fun setCallback(callback: PlaybackCallback)
        fun pausePlayback()
        fun startPlayback()
        fun stopRecording()
        fun startRecording(): Boolean
    }

    /**
     * Inner, so it can update recordingTimeText of the owning view.
     */
    inner class PlaybackCallback {
        /** Shows the length recorded so far, [time] in milliseconds, as m:ss. */
        fun setTime(time: Long) {
            recordingTimeText.text = (time / 1000).toStringDurationSec(context)
        }
    }

    companion object {
        /**
         * dragDirection value for no chosen axis; 1 is left and 2 is up.
         */
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun createFadeIn(view: View): FadeInAnimation {
            val fadeInAnimation = FadeInAnimation(view, view.alpha)
            fadeInAnimation.duration = 300
            return fadeInAnimation
        }

        @JvmStatic
        fun createFadeOut(view: View): FadeOutAnimation {
            val fadeOutAnimation = FadeOutAnimation(view, view.alpha)
            fadeOutAnimation.duration = 300
            return fadeOutAnimation
        }
    }
}
