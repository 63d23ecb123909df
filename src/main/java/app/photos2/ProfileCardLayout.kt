/*
 * Holds the profile card's size constants, its text styles and the measurement that picks one-line
 * or two-line text, and builds the card itself. ProfileCard derives the name-and-age and city
 * strings and starts two delayed fade animations keyed on isProfileExpanded. It hands these to
 * ProfileCardContent inside a clickable Surface. isSingleLine measures both strings in the same
 * styles the card draws them in, and cardHeight reuses it, so the height grows by contentGap when
 * the text does not fit on one line. The style and measurement functions are composable because
 * they read LocalDensity and remember a text measurer.
 */
package app.photos2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.vo.ProfileVO
import mint.dating.R

internal object ProfileCardLayout {

    /**
     * All sizes are dp stored as plain Floats; gap and contentGap are initialised from
     * horizontalPadding, so all three share its value.
     */
    val horizontalPadding = 16f
    val gap = horizontalPadding
    val avatarSize = 36f
    val padding = 8f
    val contentGap = gap

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ProfileCard(
        isProfileExpanded: Boolean,
        profile: ProfileVO?,
        expanded: Boolean,
        modifier: Modifier,
        onCardClick: () -> Unit,
        onClick: () -> Unit,
    ) {
        // Text opacity fades to 0 when the profile expands, starting 250 ms after the change and
        // lasting 250 ms, and returns to 1 on collapse.
        val textAlpha = animateFloatAsState(
            targetValue = if (isProfileExpanded) 0f else 1f,
            animationSpec = tween(250, delayMillis = 250, easing = FastOutSlowInEasing),
            label = "profileAlpha"
        )
        // Button opacity only dims to 0.5 and starts 100 ms after the text fade, so the text goes
        // first.
        val collapsedAlpha = animateFloatAsState(
            targetValue = if (isProfileExpanded) 0.5f else 1f,
            animationSpec = tween(250, delayMillis = 350, easing = FastOutSlowInEasing),
            label = "buttonAlpha"
        )

        // A null profile gives empty strings, so the card still lays out, with no text.
        val nameAge = profile?.let { "${it.name}, ${it.age}" } ?: ""
        val city = profile?.city ?: ""
        // isSingleLine calls the same style functions, so the measured text and the drawn text
        // match.
        val nameAgeStyle = ProfileCardLayout.primaryTextStyle()
        val cityStyle = ProfileCardLayout.secondaryTextStyle()
        // Surface's onClick handles taps on the card body; the toggle button inside has its own
        // clickable, wired to onClick.
        Surface(
            onClick = { onCardClick() },
            modifier = modifier,
            color = colorResource(
                R.color.tabor_fenbefen_search_photo_background
            ),
        ) {
            // BoxWithConstraints supplies the maxWidth and align scope that ProfileCardContent
            // needs.
            BoxWithConstraints {
                ProfileCardContent(
                    profile = profile,
                    onClick = onClick,
                    progress = textAlpha,
                    title = nameAge,
                    titleStyle = nameAgeStyle,
                    subtitle = city,
                    subtitleStyle = cityStyle,
                    offset = collapsedAlpha,
                    expanded = expanded,
                )
            }
        }
    }

    @Composable
    fun isSingleLine(profile: ProfileVO?, maxWidth: Float): Boolean {
        // The measurer and the density come from composition, which is why this check must run
        // inside a composable.
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        val nameAge = profile?.let { "${it.name}, ${it.age}" } ?: ""
        val city = profile?.city ?: ""
        val nameAgeStyle = ProfileCardLayout.primaryTextStyle()
        val cityStyle = ProfileCardLayout.secondaryTextStyle()
        // Widths are measured in pixels, converted to dp and cached until the text or style
        // changes, so recompositions driven by the fade animations do not re-measure.
        val nameWidth = remember(nameAge, nameAgeStyle) {
            density.run {
                textMeasurer.measure(
                    nameAge,
                    nameAgeStyle
                ).size.width.toDp()
            }
        }
            .value
        val cityWidth = remember(city, cityStyle) {
            density.run {
                textMeasurer
                    .measure(city, cityStyle)
                    .size.width.toDp()
            }
        }.value
        // Reserves avatar plus padding on both sides, the same 88 dp that ProfileCardContent
        // subtracts for itemWidth.
        val availableWidth =
            maxWidth - ((avatarSize + padding) * 2)
        // Fits when both texts plus the gap fit: at maxWidth 360 the available width is 272, so
        // 150 + 16 + 100 = 266 passes and 150 + 16 + 110 = 276 does not.
        return nameWidth + gap + cityWidth <= availableWidth
    }

    @Composable
    fun secondaryTextStyle(): TextStyle {
        // Above the default font scale, this style switches to fixed larger sp sizes in place of
        // the theme's text16.
        return if (LocalDensity.current.fontScale > 1f) {
            AppThemes.shapeMedium.current.text16.copy(fontSize = 24.sp, lineHeight = 26.sp)
        } else {
            AppThemes.shapeMedium.current.text16
        }
    }

    @Composable
    fun primaryTextStyle(): TextStyle {
        // Same rule as secondaryTextStyle, with 27 sp text on a 29 sp line height for the title.
        return if (LocalDensity.current.fontScale > 1f) {
            AppThemes.shapeMedium.current.text18M.copy(fontSize = 27.sp, lineHeight = 29.sp)
        } else {
            AppThemes.shapeMedium.current.text18M
        }
    }

    @Composable
    fun cardHeight(profile: ProfileVO?, maxWidth: Float): Float {
        val fontScale = LocalDensity.current.fontScale
        // The card is taller when the user's font scale is above 1.
        val baseHeight = if (fontScale > 1f) 104f else 80f
        // Tests against the width less 16 dp on each side. A two-line layout adds contentGap, so
        // at font scale 1 the height is 80 or 96.
        val extraHeight = if (isSingleLine(profile, maxWidth - horizontalPadding * 2)) {
            0f
        } else {
            contentGap
        }
        return baseHeight + extraHeight
    }
}
