/*
 * Lays out an indicator bar from an IndicatorState. DrawIndicator reads the state's start and end
 * fractions and its style, and aligns an outer box to one side. It then sizes an inner box from
 * the length and knob settings, and stacks a full-size affix background under a track bar, with
 * the knob box placed between weighted spacers. DrawAffix paints that background from a button
 * style, applyDirectionPadding fills a fraction of the main axis, and the two weight helpers drop
 * non-positive weights. state.Effects runs on each composition before layout, and touches reach
 * TouchDownListener and state.handlePointerInput only while a selection is dragging.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import ui.button.ButtonStyle
import app.ui.button.fill.FillMode
import app.ui.indicator.length.Length
import app.ui.indicator.level.Level
import app.ui.indicator.selection.Selection
import app.ui.indicator.style.Orientation
import app.ui.indicator.style.Side
import app.ui.indicator.thickness.Thickness
import app.ui.indicator.track.Track

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawIndicator(
    state: IndicatorState,
    modifier: Modifier
) {
    val end = state.end
    val start = state.start
    val style = state.style
    val selection = style.selection
    state.Effects()
    val orientation = style.orientation
    val side = style.side
    val track = style.track
    // before is the fraction ahead of the indicator's start and after is what remains past its
    // end, so start 0.2 and end 0.7 give weights of 0.2 before, 0.5 for the length and 0.3 after,
    // summing to 1.
    val before = start.floatValue
    val after = 1f - end.floatValue
    val length = end.floatValue - start.floatValue
    val filled = modifier.fillMaxSize()
    // Touch handling is only attached while the selection is being dragged
    val touchModifier = if (selection is Selection.Active && selection.isDragging) {
        Modifier
            .pointerInteropFilter(onTouchEvent = TouchDownListener(state))
            .pointerInput(state) { state.handlePointerInput(this) }
    } else {
        Modifier
    }
    // A vertical bar hugs the start or end edge of the horizontal cross axis, and a horizontal bar
    // hugs the top or bottom edge.
    Box(
        modifier = filled.then(touchModifier),
        contentAlignment = when (orientation) {
            Orientation.Vertical -> when (side) {
                Side.Start -> Alignment.CenterStart
                Side.End -> Alignment.CenterEnd
            }

            Orientation.Horizontal -> when (side) {
                Side.Start -> Alignment.TopCenter
                Side.End -> Alignment.BottomCenter
            }
        },
    ) {
        // For a finished selection the knob position value doubles as the alpha. A partial
        // selection reports its placement to the state, shifts by its computed offset and fades by
        // knobExpansion only while expanded.
        val knobModifier = when (selection) {
            is Selection.Active.Done -> Modifier.alpha(selection.knobPosition.floatValue)
            is Selection.Active.Pending -> throw NullPointerException()
            is Selection.Active.Partial -> Modifier
                .onGloballyPositioned { state.onKnobPositioned(selection, it) }
                .offset { selection.knobOffset(this) }
                .alpha(if (selection.knobExpanded) selection.knobExpansion.floatValue else 1f)
        }
        // Collapsed gives zero main-axis size, while Half and Full fill 50% or 100% of the main
        // axis.
        val lengthModifier = when (style.length) {
            is Length.Collapsed -> when (orientation) {
                Orientation.Vertical -> Modifier.height(0.dp)
                Orientation.Horizontal -> Modifier.width(0.dp)
            }

            is Length.Half -> Modifier.applyDirectionPadding(orientation, 0.5f)
            Length.Full -> Modifier.applyDirectionPadding(orientation, 1f)
        }
        val sized = knobModifier.then(lengthModifier)
        // IntrinsicSize.Max sizes the cross axis to the largest child, so the track background and
        // the bar drawn below share one thickness.
        val intrinsicModifier = when (orientation) {
            Orientation.Vertical -> Modifier.width(IntrinsicSize.Max)
            Orientation.Horizontal -> Modifier.height(IntrinsicSize.Max)
        }
        Box(
            modifier = sized.then(intrinsicModifier).padding(style.padding),
        ) {
            // Background of the track, stretched across the cross axis
            val trackModifier = when (track) {
                is Track.Custom -> throw NullPointerException()
                is Track.Bar -> Modifier.align(Alignment.Center).then(
                    when (orientation) {
                        Orientation.Vertical -> Modifier.fillMaxWidth(1f)
                        Orientation.Horizontal -> Modifier.fillMaxHeight(1f)
                    }
                )
            }
            // The affix box fills the whole main axis as well as the cross axis, and it is emitted
            // first so the bar paints over it.
            Box(trackModifier.applyDirectionPadding(orientation, 1f)) {
                DrawAffix(state, style.buttonStyle)
            }
            // The bar is centred and padded, then gets a fixed cross-axis thickness or, for Fill,
            // keeps its content size. drawBehind lets the state paint the track beneath the knob.
            val barModifier = when (track) {
                is Track.Custom -> throw NullPointerException()
                is Track.Bar -> {
                    val padded = Modifier.align(Alignment.Center).padding(track.padding)
                    val thickness = track.thickness
                    padded.then(
                        when (orientation) {
                            Orientation.Vertical -> when (thickness) {
                                is Thickness.Fixed -> Modifier.width(thickness.size)
                                Thickness.Fill -> Modifier
                            }

                            Orientation.Horizontal -> when (thickness) {
                                is Thickness.Fixed -> Modifier.height(thickness.size)
                                Thickness.Fill -> Modifier
                            }
                        }
                    )
                }
            }.drawBehind { state.drawTrack(this) }
            // The knob content is held as a lambda so the Column and Row branches can share it.
            val indicator: @Composable BoxScope.() -> Unit = { state.Knob() }
            // The indicator sits between two weighted spacers for the space before and after it
            when (orientation) {
                // A zero weight is dropped by weightModifier because Compose's weight requires a
                // value above zero, so with start 0 the leading spacer gets no weight and
                // collapses.
                Orientation.Vertical -> Column(barModifier.fillMaxHeight(1f)) {
                    Spacer(weightModifier(before))
                    Box(weightModifier(length)) {
                        indicator()
                    }
                    Spacer(weightModifier(after))
                }

                // The same three-part split is applied along a row, this time through
                // spacerWeight.
                Orientation.Horizontal -> Row(barModifier.fillMaxWidth(1f)) {
                    Spacer(spacerWeight(before))
                    Box(spacerWeight(length)) {
                        indicator()
                    }
                    Spacer(spacerWeight(after))
                }
            }
        }
    }
}

@Composable
fun BoxScope.DrawAffix(
    state: IndicatorState,
    style: ButtonStyle,
) {
    when (style) {
        is ButtonStyle.StyleSpec -> {
            // Solid fills the shape with the colour, while Outline draws a border of width 0.dp,
            // which Compose renders as a hairline.
            val fillModifier = when (style.fillMode) {
                FillMode.Solid -> Modifier.background(style.color, style.shape)
                is FillMode.Outline -> Modifier.border(0.dp, style.color, style.shape)
            }
            Box(Modifier.fillMaxSize().then(fillModifier))
        }

        is ButtonStyle.PlainStyle -> throw NullPointerException()
        // NoStyle draws nothing, which leaves only the bar visible.
        ButtonStyle.NoStyle -> {}
    }
}

/** Fills the given fraction of the available space along [direction]. */
fun Modifier.applyDirectionPadding(
    direction: Orientation,
    scale: Float
): Modifier = then(
    when (direction) {
        // With scale 0.5 a vertical bar takes half the parent's height.
        Orientation.Vertical -> Modifier.fillMaxHeight(scale)
        Orientation.Horizontal -> Modifier.fillMaxWidth(scale)
    }
)

@Composable
fun Orientation.alignmentFor(level: Level): Alignment = when (this) {
    Orientation.Vertical -> when (level) {
        Level.Background -> Alignment.CenterStart
        Level.Track -> Alignment.Center
        Level.Foreground -> Alignment.CenterEnd
    }

    Orientation.Horizontal -> when (level) {
        Level.Background -> Alignment.TopCenter
        Level.Track -> Alignment.Center
        Level.Foreground -> Alignment.BottomCenter
    }
}

/**
 * A plain Modifier is returned for zero or negative fill, so Row never gets an invalid weight. For
 * example, an indicator ending at 1.0 gives after 0 and no trailing weight.
 */
fun RowScope.spacerWeight(fill: Float): Modifier =
    if (fill > 0f) Modifier.weight(fill) else Modifier

/**
 * This is the Column counterpart of spacerWeight, with the same rule for non-positive fill.
 */
fun ColumnScope.weightModifier(fill: Float): Modifier =
    if (fill > 0f) Modifier.weight(fill) else Modifier
