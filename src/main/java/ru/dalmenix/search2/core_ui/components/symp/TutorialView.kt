/*
 * Shows a four-step onboarding overlay in a full-screen dialog, hosted as a classic Android view
 * through AbstractComposeView. The public curStep state picks the page: Content draws the dialog
 * only while curStep is non-null and maps 1, 2 and 3 to Step2, Step3 and Step4, with every other
 * value falling back to Step1. Taps anywhere on the overlay, a dismiss request, the profile plate
 * callback and the final button all go through nextStep, which walks 0→1→2→3 and then clears the
 * state. setProfileData fills the second piece of shared state, which only Step3 reads to draw a
 * sample profile plate.
 */
package ru.dalmenix.search2.core_ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.SympProfilePlate
import ru.dalmenix.search2.core_ui.components.TonalButton
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    // null hides the tutorial dialog
    var curStep by mutableStateOf<Int?>(null)
    /**
     * Converted profile shown in Step3. While it is null, that step shows only the hint and
     * illustration, without the arrow and plate. Because it is Compose state, setting it redraws a
     * tutorial that is already open.
     */
    private var profile by mutableStateOf<ProfileVO?>(null)

    /**
     * Shared caption for every step: white, centered text with 12dp side padding. The explicit
     * 17sp size takes precedence over the size carried by the subtitle1 style.
     */
    @Composable
    private fun HintLabel(text: String) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = text,
            color = Color.White,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }

    /**
     * First page: a swipe-right illustration, the like hint, and an arrow and like-button image
     * pointing to the right side. The column is pinned to the bottom center and lifted 95dp, so
     * its content sits above the bottom edge on any screen height.
     */
    @Composable
    internal fun Step1() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-95).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(92.dp),
                    painter = painterResource(R.drawable.ill_swipe_right),
                    contentDescription = null,
                )
                Spacer(Modifier.height(24.dp))
                HintLabel(stringResource(R.string.fenbefen_hint_like))
                Spacer(Modifier.height(32.dp))
                // The offset comes after size, so it moves the drawn image 88dp right without
                // changing the space the column reserves. The column stays centered and only the
                // picture shifts.
                Image(
                    modifier = Modifier
                        .size(102.dp)
                        .offset(x = 88.dp),
                    painter = painterResource(R.drawable.ic_symp_like_arrow),
                    contentDescription = null,
                )
                Spacer(Modifier.height(29.dp))
                Image(
                    modifier = Modifier
                        .size(80.dp)
                        .offset(x = 37.dp),
                    painter = painterResource(R.drawable.ic_symp_like_button),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Mirror of Step1 for skipping. It keeps the same layout and spacing but uses the left-swipe
     * assets and negated horizontal offsets (-88dp and -37dp instead of +88dp and +37dp), so the
     * arrow and button point to the left side.
     */
    @Composable
    internal fun Step2() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-95).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(92.dp),
                    painter = painterResource(R.drawable.ill_swipe_left),
                    contentDescription = null,
                )
                Spacer(Modifier.height(24.dp))
                HintLabel(stringResource(R.string.fenbefen_hint_skip))
                Spacer(Modifier.height(32.dp))
                Image(
                    modifier = Modifier
                        .size(102.dp)
                        .offset(x = (-88).dp),
                    painter = painterResource(R.drawable.ic_symp_skip_arrow),
                    contentDescription = null,
                )
                Spacer(Modifier.height(29.dp))
                Image(
                    modifier = Modifier
                        .size(80.dp)
                        .offset(x = (-37).dp),
                    painter = painterResource(R.drawable.ic_symp_skip_button),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Third page: the scroll hint plus, when a profile is set, a sample plate with an arrow above
     * it. It is lifted 60dp rather than the 95dp of the first two pages.
     */
    @Composable
    internal fun Step3() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-60).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(92.dp),
                    painter = painterResource(R.drawable.ill_scroll),
                    contentDescription = null,
                )
                Spacer(Modifier.height(24.dp))
                HintLabel(stringResource(R.string.fenbefen_hint_info))
                Spacer(Modifier.height(28.dp))
                // Reads the state-backed profile, so the plate appears as soon as setProfileData
                // supplies a non-null value, even while this step is already showing.
                profile?.let { pf ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Horizontal alignment End puts the arrow at the right edge, and the -20dp
                        // offset shifts the drawing 20dp back to the left without affecting
                        // layout.
                        Image(
                            modifier = Modifier
                                .size(width = 74.dp, height = 120.dp)
                                .offset(x = -20.dp),
                            painter = painterResource(R.drawable.ic_symp_profile_arrow),
                            contentDescription = null,
                        )
                        Spacer(Modifier.height(29.dp))
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = CircleShape,
                            color = colorResource(R.color.tabor_fenbefen_search_photo_background)
                        ) {
                            // nextStep is passed as a function reference, so whenever the plate
                            // invokes it the tutorial advances from this step to Step4, just as a
                            // tap on the overlay does.
                            SympProfilePlate(pf, false, Modifier.fillMaxSize(), ::nextStep)
                        }
                    }
                }
            }
        }
    }

    /**
     * Last page: a drawn copy of a circular filter button at the top right, an arrow and the
     * filter hint under it, and a full-width done button anchored to the bottom.
     */
    @Composable
    internal fun Step4() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // Draws the 44dp circular button with the theme toolbar colors and a 24dp centered
                // icon. It is only a picture here and has no click handler of its own.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .offset(x = (-5).dp)
                        .background(MainTheme.colors.toolbar2Background, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icn_sm_filter),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        tint = MainTheme.colors.toolbar2Content,
                    )
                }
                Spacer(Modifier.height(18.dp))
                Image(
                    modifier = Modifier
                        .size(width = 74.dp, height = 120.dp)
                        .offset(x = (-20).dp),
                    painter = painterResource(R.drawable.ic_symp_filter_arrow),
                    contentDescription = null,
                )
                Spacer(Modifier.height(18.dp))
                HintLabel(stringResource(R.string.fenbefen_hint_filter))
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart,
            ) {
                TonalButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.fenbefen_hint_done),
                    size = ButtonSize.XL,
                    style = ButtonStyle.BRAND
                ) {
                    // Step4 is shown only at curStep 3, so this call sets curStep to null and
                    // closes the dialog. Tapping elsewhere on the overlay has the same effect.
                    nextStep()
                }
            }
        }
    }

    // Moves to the next step; after the last one the tutorial is hidden
    internal fun nextStep() {
        // Trace: null stays null, 0→1, 2→3 and 3→null. A value above 3 also goes to null, while a
        // negative value keeps counting up by one and shows Step1 along the way.
        curStep = curStep?.let {
            if (it < 3) it + 1 else null
        }
    }

    @Composable
    override fun Content() {
        MainTheme {
            // Setting curStep to null, from outside or via nextStep, removes the dialog from
            // composition. Setting it to any number shows the dialog.
            if (this.curStep != null) {
                // onDismissRequest is bound to nextStep, so back presses and outside taps advance
                // one step instead of closing the dialog. usePlatformDefaultWidth set to false
                // lets the content fill the whole window width.
                Dialog(
                    onDismissRequest = ::nextStep,
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                    )
                ) {
                    // Reaches the dialog window through the content view's parent to set a 0.75
                    // dim behind the overlay. The safe cast and null checks skip this silently if
                    // the parent is not a DialogWindowProvider. It runs again on each
                    // recomposition of the dialog content.
                    val view = LocalView.current
                    (view.parent as? DialogWindowProvider)?.window?.setDimAmount(0.75f)
                    // Remembered so the same interaction source survives recompositions. Passing
                    // null as the indication below means taps show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(interactionSource, null, onClick = ::nextStep),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Worked mapping: curStep 0 shows Step1, 1 shows Step2, 2 shows Step3 and
                        // 3 shows Step4. Any other non-null value also lands in else and shows
                        // Step1.
                        when (curStep) {
                            1 -> Step2()
                            2 -> Step3()
                            3 -> Step4()
                            else -> Step1()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a ProfileVO from the vote user's profile data. A null argument clears the profile,
     * which hides the plate and its arrow in Step3.
     */
    fun setProfileData(data: SympathyVoteUser?) {
        profile = data?.let {
            ProfileVO().makeByProfileData(it.toProfileData())
        }
    }
}
