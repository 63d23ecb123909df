/*
 * Shows a full-screen, four-step tutorial overlay in a dimmed Compose dialog, hosted in a classic
 * Android view. The overlay is visible only while `curStep` is non-null. A tap anywhere, a dismiss
 * request, the step-4 button or the callback given to `ProfilePlate` all call `nextStep`, which
 * moves `curStep` forward and sets it back to null after the last step. `Content` picks one of the
 * private step composables from `curStep`. Of these, only `Step3` reads the profile set through
 * `setProfileData`. Both properties are snapshot state, so writing to them from outside recomposes
 * the overlay.
 */
package ru.dalmenix.search2.presentation.ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.presentation.ui.components.ButtonStyle
import ru.dalmenix.search2.presentation.ui.components.ProfilePlate
import ru.dalmenix.search2.presentation.ui.components.TonalButton
import ru.dalmenix.search2.presentation.ui.ProfileData2
import ud.ColorResources
import ud.DrawableResources
import ud.StringResources

class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Null hides the overlay. The values 0 to 3 show `Step1` to `Step4`, so a caller starts the
     * tutorial by setting it to 0. Because it is backed by `mutableStateOf`, every write triggers
     * recomposition of `Content`.
     */
    var curStep: Int? by mutableStateOf(null)

    /**
     * Stays null until `setProfileData` receives a non-null user. While it is null, `Step3` shows
     * only its icon and hint, without the image and profile plate.
     */
    private var profile: ProfileData2? by mutableStateOf(null)

    fun setProfileData(data: SympathyVoteUser?) {
        // Passing null clears the profile. Otherwise the user is turned into profile data and then
        // mapped into a fresh `ProfileData2`.
        profile = data?.let { ProfileData2().fromProfileData(it.toProfileData()) }
    }

    // Advances the tutorial; after the last step the tutorial is hidden
    private fun nextStep() {
        curStep = curStep?.let {
            // Starting from 0, successive calls give 1, 2, 3 and then null. A value already at 3
            // or above goes straight to null. When `curStep` is null the `let` is skipped, so
            // calls made while the overlay is hidden change nothing.
            if (it >= 3) null else it + 1
        }
    }

    @Composable
    private fun HintLabel(text: String) {
        // All four steps share this centred white label. The explicit 17 sp overrides the font
        // size that comes from the `subtitle1` style.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            fontSize = 17.sp,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }

    @Composable
    private fun Step1() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The hint block is anchored to the bottom of the screen and lifted 95 dp. `Step2`
            // uses the same lift, so both steps sit at the same height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-95).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .size(92.dp),
                    painter = painterResource(id = DrawableResources.tutorial_step1_icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(24.dp))

                HintLabel(text = stringResource(id = StringResources.tutorial_step1_hint))

                Spacer(modifier = Modifier.height(32.dp))

                // `offset` moves only the drawing, not the space the image takes in the column.
                // The spacer heights still measure from the centred position, while the image
                // appears 88 dp to the right.
                Image(
                    modifier = Modifier
                        .size(102.dp)
                        .offset(x = 88.dp),
                    painter = painterResource(id = DrawableResources.tutorial_step1_upper_image),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(29.dp))

                Image(
                    modifier = Modifier
                        .size(80.dp)
                        .offset(x = 37.dp),
                    painter = painterResource(id = DrawableResources.tutorial_step1_lower_image),
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    private fun Step2() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-95).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .size(92.dp),
                    painter = painterResource(id = DrawableResources.tutorial_step2_icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(24.dp))

                HintLabel(text = stringResource(id = StringResources.tutorial_step2_hint))

                Spacer(modifier = Modifier.height(32.dp))

                // Mirrors `Step1`: the same sizes, with negative offsets that push the images to
                // the left instead of the right.
                Image(
                    modifier = Modifier
                        .size(102.dp)
                        .offset(x = (-88).dp),
                    painter = painterResource(id = DrawableResources.tutorial_step2_upper_image),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(29.dp))

                Image(
                    modifier = Modifier
                        .size(80.dp)
                        .offset(x = (-37).dp),
                    painter = painterResource(id = DrawableResources.tutorial_step2_lower_image),
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    private fun Step3() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Lifted only 60 dp instead of 95 dp, because this column may hold the taller profile
            // section below the hint.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(y = (-60).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .size(92.dp),
                    painter = painterResource(id = DrawableResources.tutorial_step3_icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(24.dp))

                HintLabel(text = stringResource(id = StringResources.tutorial_step3_hint))

                Spacer(modifier = Modifier.height(28.dp))

                // Compose reads the current `profile` value here. When it is null, the column ends
                // after the hint.
                profile?.let { vo ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Image(
                            modifier = Modifier
                                .size(width = 74.dp, height = 120.dp)
                                .offset(x = (-20).dp),
                            painter = painterResource(id = DrawableResources.tutorial_step3_image),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.height(29.dp))

                        // The pill-shaped surface is 44 dp high and fills the available width,
                        // giving a background for the profile plate drawn inside it.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = CircleShape,
                            color = colorResource(id = ColorResources.tutorial_plate_background)
                        ) {
                            // `nextStep` is passed as the last argument, so the plate is wired to
                            // the same step-advance logic as the overlay tap.
                            ProfilePlate(
                                vo,
                                false,
                                Modifier.fillMaxSize(),
                                ::nextStep
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Step4() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Unlike the other steps, this content is pinned to the top, with its children aligned
            // to the end edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.End
            ) {
                // A 44 dp circle filled with the theme's `primarySurface` colour, nudged 5 dp
                // inward, with the 24 dp icon centred inside it.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .offset(x = (-5).dp)
                        .background(color = MaterialTheme.colors.primarySurface, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        painter = painterResource(id = DrawableResources.tutorial_step4_icon),
                        contentDescription = null
                    )
                }

                Spacer(modifier = Modifier.height(18.dp))

                Image(
                    modifier = Modifier
                        .size(width = 74.dp, height = 120.dp)
                        .offset(x = (-20).dp),
                    painter = painterResource(id = DrawableResources.tutorial_step4_image),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(18.dp))

                HintLabel(text = stringResource(id = StringResources.tutorial_step4_hint))
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // Shown only on the last step, where `curStep` is 3. Here `nextStep` turns 3 into
                // null, so pressing the button closes the overlay.
                TonalButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = StringResources.tutorial_step4_button),
                    size = ButtonSize.XL,
                    style = ButtonStyle.BRAND,
                ) {
                    nextStep()
                }
            }
        }
    }

    @Composable
    override fun Content() {
        AppTheme {
            // Reading `curStep` here makes the dialog leave composition as soon as `nextStep` sets
            // it to null.
            if (curStep != null) {
                // A dismiss request, such as a back press, calls `nextStep`, so it moves forward
                // one step instead of closing the dialog at once. `usePlatformDefaultWidth =
                // false` lets the content span the full screen width. The content looks up its
                // window through the view's `DialogWindowProvider` parent and sets the dim amount
                // to 0.75. If that cast yields null, the dim amount is simply left unchanged.
                Dialog(
                    onDismissRequest = { nextStep() },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    ),
                    content = {
                        val view = LocalView.current
                        (view.parent as? DialogWindowProvider)?.window?.setDimAmount(0.75f)
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable(
                                    interactionSource = remember {
                                        // Remembered so that the same interaction source survives
                                        // recomposition. Paired with `indication = null`, it means
                                        // taps on the overlay show no ripple.
                                        MutableInteractionSource()
                                    },
                                    indication = null
                                ) {
                                    // A tap anywhere on the full-size box advances the tutorial,
                                    // so each step needs no button of its own except the last.
                                    nextStep()
                                }
                        ) {
                            // The screen shown is always one ahead of the number: 0 shows `Step1`,
                            // 1 shows `Step2` and so on. A value outside 1 to 3, such as 5 or -1,
                            // falls to `Step1`. With 5, the next tap hides the overlay, because 5
                            // ≥ 3.
                            when (curStep) {
                                1 -> {
                                    Step2()
                                }
                                2 -> {
                                    Step3()
                                }
                                3 -> {
                                    Step4()
                                }
                                else -> {
                                    // Reached for 0 and for every value not matched above.
                                    Step1()
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
