package app.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ui.fadingScroll
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer

/**
 * A reusable list item component that can present structured content consisting of
 * icon, title, subtitle, dividers and optional trailing content.
 *
 * @param modifier Modifier applied to the styled list item container.
 * @param iconRes Icon resource displayed above the title.
 * @param iconPadding Padding applied around the icon.
 * @param title Title text.
 * @param subtitle Subtitle text.
 * @param annotatedText Annotated text shown below the subtitle.
 * @param showTopDivider Controls rendering of a top divider.
 * @param showBottomDivider Controls rendering of a bottom divider.
 * @param firstButton Description of the first button rendered inside the list item.
 * @param secondButton Description of the second button rendered inside the list item.
 * @param onFirstButtonClick Callback invoked when the first button is pressed.
 * @param onSecondButtonClick Callback invoked when the second button is pressed.
 * @param trailingContent Composable content rendered after the item's content.
 */
@Composable
fun ListItemContent(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    iconPadding: PaddingValues = PaddingValues(),
    title: String?,
    subtitle: String? = null,
    annotatedText: AnnotatedString? = null,
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false,
    firstButton: ButtonOptions? = null,
    secondButton: ButtonOptions? = null,
    onFirstButtonClick: (() -> Unit)? = null,
    onSecondButtonClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This and the matching spacer below take equal weight, so they split the leftover height
        // and keep the inner column vertically centred. They only do this when the outer column
        // has a bounded height.
        if (showTopDivider) {
            Spacer(Modifier.weight(1f, true))
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Paired with the weighted spacer before the buttons, this pushes the buttons away
            // from the text block inside the inner column.
            if (showBottomDivider) {
                Spacer(Modifier.weight(1f, true))
            }

            // Fixed-height spacers: 24dp at the top and bottom, 16dp after the
            // icon and 12dp after the title.
            Spacer(Modifier.height(24.dp))

            iconRes?.let { resId ->
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(iconPadding),
                )
                // This gap is added only when an icon is drawn, so a missing icon leaves no empty
                // space.
                Spacer(Modifier.height(16.dp))
            }

            title?.let {
                Text(
                    text = it,
                    color = AppThemes.shapeSmall.current.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppThemes.shapeMedium.current.text20M,
                )
                Spacer(Modifier.height(12.dp))
            }

            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppThemes.shapeSmall.current.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppThemes.shapeMedium.current.text16,
                )
            }

            // Subtitle and annotated text are independent, so both show, stacked, when both are
            // given.
            annotatedText?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppThemes.shapeSmall.current.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppThemes.shapeMedium.current.text16,
                )
            }

            // The 24dp gap and the weighted divider are added whenever either descriptor is
            // non-null, even if both have visible set to false.
            if (firstButton != null || secondButton != null) {
                if (showBottomDivider) {
                    Spacer(Modifier.weight(1f, true))
                }

                Spacer(Modifier.height(24.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // A descriptor with a null callback still draws a button, enabled if the
                    // descriptor says so, but clicking it does nothing.
                    firstButton?.let { descriptor ->
                        if (descriptor.visible) {
                            StyledButton(
                                modifier = if (descriptor.isFullWidth) Modifier.fillMaxWidth() else Modifier,
                                text = descriptor.text.orEmpty(),
                                size = ButtonSize.L,
                                variant = descriptor.style,
                                enabled = descriptor.enabled,
                                onClick = { onFirstButtonClick?.invoke() },
                            )
                        }
                    }

                    secondButton?.let { descriptor ->
                        if (descriptor.visible) {
                            StyledButton(
                                modifier = if (descriptor.isFullWidth) Modifier.fillMaxWidth() else Modifier,
                                text = descriptor.text.orEmpty(),
                                size = ButtonSize.L,
                                variant = descriptor.style,
                                enabled = descriptor.enabled,
                                onClick = { onSecondButtonClick?.invoke() },
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }

        if (showTopDivider) {
            Spacer(Modifier.weight(1f, true))
        }

        // Trailing content comes after the lower weighted divider, so it sits below the centred
        // block at the bottom of the column.
        trailingContent?.invoke()
    }
}


/**
 * Creates a list item from an [EmptyStateViewData] instance, mapping the data to
 * the composable parameters and wiring the button callbacks.
 */
@Composable
fun ListItemFromData(
    data: EmptyStateViewData,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    trailingContent: (@Composable () -> Unit)?,
) {
    // annotatedText is not mapped, and showBottomDivider keeps its false default, so items built
    // from data always scroll.
    ListItemWithLabel(
        modifier = Modifier,
        iconRes = data.imageId,
        title = data.title,
        subtitle = data.subtitle,
        firstButton = data.buttonTopState,
        secondButton = data.buttonBottomState,
        onFirstButtonClick = onFirstButtonClick,
        onSecondButtonClick = onSecondButtonClick,
        trailingContent = trailingContent,
    )
}

/**
 * Full-size variant of [ListItemContent] that scrolls vertically unless [showBottomDivider] is set.
 */
@Composable
fun ListItemWithLabel(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    title: String?,
    subtitle: String?,
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = false,
    firstButton: ButtonOptions?,
    secondButton: ButtonOptions? = null,
    onFirstButtonClick: (() -> Unit)?,
    onSecondButtonClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Scrolling is added only when showBottomDivider is false. With it set, the weighted dividers
    // in ListItemContent get a bounded height to share instead of the unbounded height that
    // verticalScroll gives its content.
    val scrollState: ScrollState = rememberScrollState()
    val composedModifier = modifier
        .fillMaxSize()
        .fadingScroll(scrollState)
        .then(if (!showBottomDivider) Modifier.verticalScroll(scrollState) else Modifier)

    ListItemContent(
        modifier = composedModifier,
        iconRes = iconRes,
        title = title,
        subtitle = subtitle,
        showTopDivider = showTopDivider,
        showBottomDivider = showBottomDivider,
        firstButton = firstButton,
        secondButton = secondButton,
        onFirstButtonClick = onFirstButtonClick,
        onSecondButtonClick = onSecondButtonClick,
        trailingContent = trailingContent,
    )
}
