/*
 * Renders a superlike purchase bottom sheet in Compose. SuperlikeDialog hosts a modal sheet and,
 * when it has data, passes wrapped callbacks to SuperlikeOptions. SuperlikeOptions turns that data
 * into a title, a subtitle, an optional balance footer and a list of SuperlikeSheetButton entries.
 * SuperlikeLayout draws them under an animated flame header built from PriceHeader and FireIcon.
 * The coins, VIP and close callbacks run only after the sheet finishes hiding, while the
 * buy-superlike callback runs at once and records a timestamp that later decides the dismiss flag;
 * null data hides the sheet and reports cancellation instead.
 */
package app.superlike

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.launch
import mint.dating.R
import app.theme.ButtonColors
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.AppThemes
import app.compose2.WordIconButton

/**
 * Size of the side flames in PriceHeader; the centre flame uses CardHeight, so the side flames are
 * 27.5dp shorter.
 */
val IconSize = 44.dp
/**
 * Used as the header's bounce height, as the gap between a button label and its flame, and as the
 * gap in the balance footer.
 */
val SpacingSmall = 6.dp
val SpacingMedium = 8.dp
/**
 * Height of the header row and of its centre flame, so the centre flame fills the row.
 */
val CardHeight = 71.5.dp
val ShadowOffset = Offset(.5f, 1f)

/**
 * Draws the filled flame at a fixed height and takes the width from the 0.75384617 ratio, with
 * height constraints applied first, so a 20dp flame comes out about 15.1dp wide; a null content
 * description leaves it out of accessibility announcements.
 */
@Composable
private fun FireIcon(size: Dp, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.icn_fire_filled_alt),
        contentDescription = null,
        modifier = modifier
            .height(size)
            .aspectRatio(0.75384617f, matchHeightConstraintsFirst = true)
    )
}

/**
 * Lays out the sheet body: a gradient backdrop, then a centred column of drag handle, flame
 * header, title block, optional footer and one full-width button per item, plus an optional
 * snackbar popup and a close button. Buttons appear in the order of the items list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SuperlikeLayout(
    title: String,
    subtitle: String,
    items: List<SuperlikeSheetButton>,
    footer: (@Composable ColumnScope.() -> Unit)?,
    graphics: SnackbarHostState?,
    onDismiss: () -> Unit
) {
    // The gradient runs from the accent colour at 40% opacity at the top to transparent at 44% of
    // the box height, and it stays transparent below that point.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    0f to LocalAppColors.current.accent.copy(alpha = 0.4f),
                    0.44f to Color.Transparent
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drawn here because the dialog passes a null dragHandle to the sheet.
            BottomSheetDefaults.DragHandle(color = LocalAppColors.current.iconSecondary)
            PriceHeader()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.headline
                )
                Text(
                    text = subtitle,
                    color = LocalAppColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body
                )
            }

            // Footer children are start-aligned, unlike the centred title block.
            if (footer != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    footer()
                }
            }

            for (button in items) {
                // Maps the item's style to the theme's button colours; because this when is an
                // expression, it must cover every style value.
                val colors = when (button.style) {
                    SuperlikeButtonStyle.Primary -> LocalAppColors.current.primaryButtonColors
                    SuperlikeButtonStyle.Secondary -> LocalAppColors.current.secondaryButtonColors
                }
                ActionButton(
                    text = button.text,
                    style = colors,
                    showCoin = button.showCoin,
                    isLoading = button.isLoading,
                    onClick = button.onClick
                )
            }
        }

        // The snackbar host sits in a Popup at the bottom centre, so messages draw in their own
        // window over the sheet and take no space in the column.
        if (graphics != null) {
            Popup(alignment = Alignment.BottomCenter) {
                SnackbarHost(hostState = graphics)
            }
        }

        // Placed after the column so it draws on top, in the top-right corner of the box.
        Box(Modifier.align(Alignment.TopEnd)) {
            WordIconButton(
                painterResource(R.drawable.ic_close_new),
                stringResource(R.string.base_close),
                LocalAppColors.current.iconSecondary,
                onDismiss,
            )
        }
    }
}


/**
 * Draws a full-width button at least 48dp tall that is disabled while loading. When disabled, it
 * keeps the content colour and halves the background alpha. While loading, a 20dp spinner in the
 * content colour replaces the label and the flame.
 */
@Composable
private fun ActionButton(
    text: String,
    style: ButtonColors,
    modifier: Modifier = Modifier,
    showCoin: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        enabled = !isLoading,
        elevation = null,
        shape = LocalAppShapes.current.button,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = style.background,
            contentColor = style.content,
            disabledBackgroundColor = style.background.copy(alpha = 0.5f),
            disabledContentColor = style.content
        )
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = style.content,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = text)
            // The flame follows the label after a SpacingSmall gap.
            if (showCoin) {
                FireIcon(20.dp, modifier = Modifier.padding(start = SpacingSmall))
            }
        }
    }
}


/**
 * Shows three bottom-aligned flames: a 71.5dp centre flame between two 44dp side flames. It plays
 * a one-time entrance animation in which the side flames start rotated 15 degrees in opposite
 * directions and straighten to upright, while the row rises by SpacingSmall and settles back.
 */
@Composable
private fun PriceHeader() {
    val density = LocalDensity.current
    val heightScale = remember { Animatable(0f) }
    val alphaScale = remember { Animatable(1f) }
    val flameScaleLeft = remember { Animatable(15f) }
    // Keyed on a constant, so it runs once each time the header enters composition and not on
    // recomposition.
    LaunchedEffect(true) {
        // Launched as a child so the rotation runs alongside the lift; the animateTo calls below
        // suspend and run one after another.
        launch { flameScaleLeft.animateTo(0f) }
        // Converts SpacingSmall to pixels because translationY is in pixels; for example, 6dp
        // becomes 18px at density 3.
        val lift = with(density) { SpacingSmall.toPx() }
        heightScale.animateTo(lift)
        heightScale.animateTo(0f)
        alphaScale.animateTo(1f)
    }
    Row(
        modifier = Modifier
            .height(CardHeight)
            .graphicsLayer {
                // Negated so that a growing heightScale moves the row up.
                translationY = -heightScale.value
                alpha = alphaScale.value
            },
        horizontalArrangement = Arrangement.spacedBy(SpacingMedium),
        verticalAlignment = Alignment.Bottom
    ) {
        // The side flames tilt towards the larger centre flame
        FireIcon(IconSize, modifier = Modifier.graphicsLayer { rotationZ = -flameScaleLeft.value })
        FireIcon(CardHeight)
        FireIcon(IconSize, modifier = Modifier.graphicsLayer { rotationZ = flameScaleLeft.value })
    }
}


/**
 * Wraps the options in a modal bottom sheet that skips the half-expanded state and routes each
 * callback. onDismissRequest receives true for the close button, and for a swipe or scrim dismiss
 * before buy-superlike is tapped; it receives false for a swipe or scrim dismiss after that tap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SuperlikeDialog(
    data: SuperlikeSheetData?,
    onBuySuperlike: () -> Unit,
    onBuyCoins: () -> Unit,
    onOpenVip: () -> Unit,
    onCancel: (() -> Unit)?,
    onDismissRequest: (hide: Boolean) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Zero until buy-superlike is pressed, then holds the press time; only whether it is non-zero
    // is ever read.
    val limitTitle = remember { mutableLongStateOf(0) }
    val isActionTaken = { limitTitle.longValue != 0L }
    // Hides the sheet first and runs the given action once the animation is over
    val hideSheet: (() -> Unit) -> Unit = { onHidden ->
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onHidden() }
    }
    // Asks the host to hide only if no purchase was started; for example, a swipe-down after
    // tapping buy passes false.
    val onSheetDismiss = { onDismissRequest(!isActionTaken()) }

    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        sheetState = sheetState,
        shape = LocalAppShapes.current.bottomSheet,
        containerColor = LocalAppColors.current.sheetBackground,
        contentColor = LocalAppColors.current.textPrimary,
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // With data, the content stays shown and the buttons get wrapped callbacks; without data,
        // the sheet hides itself.
        if (data != null) {
            // Buy-superlike records the press and runs while the sheet stays open. Coins, VIP and
            // close go through hideSheet, whose completion handler fires even if the hide
            // coroutine is cancelled.
            SuperlikeOptions(
                sheetData = data,
                snackbarHostState = remember { SnackbarHostState() },
                onBuySuperlike = {
                    limitTitle.longValue = System.currentTimeMillis()
                    onBuySuperlike()
                },
                onBuyCoins = { hideSheet { onBuyCoins() } },
                onOpenVip = { hideSheet { onOpenVip() } },
                onDismissRequest = { hideSheet { onDismissRequest(true) } }
            )
        } else {
            // Keyed on the sheet state, so it runs once per entry into this branch; onCancel runs
            // only after hide returns and is skipped if the effect is cancelled first.
            LaunchedEffect(sheetState) {
                sheetState.hide()
                onCancel?.invoke()
            }
        }
    }
}


/**
 * Turns the sheet data into layout inputs. A positive balance gives one purchase button: buy
 * superlike when hasEnoughCoins is true, otherwise buy coins. A VIP button follows when showVip is
 * true. A zero or negative balance gives no purchase button, so the list can be empty.
 */
@Composable
private fun SuperlikeOptions(
    sheetData: SuperlikeSheetData,
    snackbarHostState: SnackbarHostState?,
    onBuySuperlike: () -> Unit,
    onBuyCoins: () -> Unit,
    onOpenVip: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val isCompact = AppThemes.isCompactScreen()
    // Compact screens get a slightly larger 22dp footer flame.
    val priceIconSize = if (isCompact) 22.dp else 20.dp

    val buttons = buildList {
        if (sheetData.balance > 0) {
            if (sheetData.hasEnoughCoins) {
                // The purchasing text takes priority over the compact text, and only the full text
                // includes the balance.
                val text = if (sheetData.isPurchasing) {
                    stringResource(R.string.fenbefen_superlike_buying)
                } else if (isCompact) {
                    stringResource(R.string.fenbefen_superlike_buy_short)
                } else {
                    stringResource(R.string.fenbefen_superlike_buy, sheetData.balance)
                }
                // The flame shows only with the full text, so a compact screen or a purchase in
                // progress hides it.
                add(
                    SuperlikeSheetButton(
                        text = text,
                        showCoin = !isCompact && !sheetData.isPurchasing,
                        isLoading = sheetData.isPurchasing,
                        onClick = onBuySuperlike
                    )
                )
            } else {
                add(
                    SuperlikeSheetButton(
                        text = stringResource(R.string.fenbefen_superlike_buy_coins),
                        onClick = onBuyCoins
                    )
                )
            }
        }
        if (sheetData.showVip) {
            add(
                SuperlikeSheetButton(
                    text = stringResource(R.string.fenbefen_superlike_vip),
                    style = SuperlikeButtonStyle.Primary,
                    onClick = onOpenVip
                )
            )
        }
    }

    // True when the balance is positive but not enough to buy, for example balance 3 with
    // hasEnoughCoins false; this adds the balance footer and the buy hint.
    val showLimit = !sheetData.hasEnoughCoins && sheetData.balance > 0

    val footer: (@Composable ColumnScope.() -> Unit)? = if (showLimit) {
        {
            Row(
                horizontalArrangement = Arrangement.spacedBy(SpacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FireIcon(priceIconSize)
                Text(
                    text = sheetData.balance.toString(),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.body
                )
            }
        }
    } else {
        null
    }

    var subtitle = stringResource(R.string.fenbefen_superlike_limit_text)
    if (showLimit) {
        // Joined with a newline so the hint appears as a second subtitle line.
        subtitle = subtitle + "\n" + stringResource(R.string.fenbefen_superlike_limit_buy_hint)
    }

    val text = stringResource(
        if (sheetData.isLimitReached) R.string.fenbefen_superlike_limit_title else R.string.fenbefen_superlike
    )
    // When the limit is not reached, the promo text replaces the whole subtitle and drops any buy
    // hint built above, while the footer still shows.
    if (!sheetData.isLimitReached) {
        subtitle = stringResource(R.string.fenbefen_superlike_promo)
    }

    SuperlikeLayout(
        title = text,
        subtitle = subtitle,
        items = buttons,
        footer = footer,
        graphics = snackbarHostState,
        onDismiss = onDismissRequest
    )
}
