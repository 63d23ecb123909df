/*
 * Shows a sequence of full-screen hints, advancing one step each time the user taps the content,
 * the skip or like button, the back button view, or presses the system back key. All of these
 * routes go through proceedNextStepClick, which increments the shared step counter and applies
 * that step's view changes. Each step changes only some views and builds on what the earlier steps
 * left on screen. Past step 4, the activity finishes without a transition animation.
 */
package ru.dalmenix.search2.activities.fenbefen.hint

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import mint.dating.R
import ru.dalmenix.search.databinding.ActivityFenbefenHintsBinding
import ru.dalmenix.search2.activities.feeds.utils.ContextUtils

class FenbefenHintsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFenbefenHintsBinding
    /**
     * The number of the hint currently shown; 0 means none has been shown yet.
     */
    private var mCurrentStep = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFenbefenHintsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vStatusBarSpace.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ContextUtils.getStatusBarHeight(resources))
        binding.bwSkip.setButtonBackgroundResource(R.drawable.widget_button_gray_default)
        binding.bwLike.setButtonBackgroundResource(R.drawable.widget_button_red_default)
        binding.vBackButton.setOnClickListener { proceedNextStepClick() }
        binding.vgContent.setOnClickListener { proceedNextStepClick() }
        binding.bwSkip.setOnClickListener { proceedNextStepClick() }
        binding.bwLike.setOnClickListener { proceedNextStepClick() }
        // The extra is the step already passed, because the next line advances once: extra 0 shows
        // step 1, and extra 3 shows step 4.
        mCurrentStep = intent.getIntExtra(INITIAL_STEP_EXTRA, 0)
        proceedNextStepClick()
    }

    // Advances to the next hint; after the last one the activity closes.
    private fun proceedNextStepClick() {
        // The counter is incremented before it is checked, so any value above 4 finishes the
        // activity.
        mCurrentStep++
        when (mCurrentStep) {
            1 -> toStep1()
            2 -> toStep2()
            3 -> toStep3()
            4 -> toStep4()
            else -> finish()
        }
    }

    private fun toStep1() {
        binding.tvText.text = getString(R.string.fenbefen_hint_skip)
    }

    private fun toStep2() {
        binding.bwSkip.visibility = View.INVISIBLE
        binding.bwLike.visibility = View.VISIBLE
        // Mirrors the swipe illustration horizontally so it points the other way.
        binding.ivSwipe.rotationY = 180f
        binding.tvText.text = getString(R.string.fenbefen_hint_like)
    }

    private fun toStep3() {
        binding.bwLike.visibility = View.INVISIBLE
        binding.ivSwipe.visibility = View.GONE
        binding.tvText.visibility = View.GONE
        binding.vNameSpace.visibility = View.VISIBLE
        binding.tvTextFullscreen.visibility = View.VISIBLE
    }

    private fun toStep4() {
        binding.tvText.text = getString(R.string.fenbefen_hint_info)
        binding.ivSwipe.setImageResource(R.drawable.ill_scroll)
        binding.ivSwipe.visibility = View.VISIBLE
        binding.tvText.visibility = View.VISIBLE
        binding.vNameSpace.visibility = View.GONE
        binding.tvTextFullscreen.visibility = View.GONE
        binding.vBackButton.visibility = View.VISIBLE
    }

    /**
     * The system back key advances like a tap, so it closes the activity only after the last hint.
     */
    override fun onBackPressed() {
        proceedNextStepClick()
    }

    override fun finish() {
        super.finish()
        // Zero animation resources make the activity close without a transition animation.
        overridePendingTransition(0, 0)
    }

    companion object {
        const val INITIAL_STEP_EXTRA = "INITIAL_STEP_EXTRA"
    }
}
