/*
 * Draws the full-screen prompt for adding photos: a background picked by the system dark theme, a
 * cropped illustration over the whole screen, and on top of it a title, social-network import
 * buttons, a gallery link, a rules link and a skip button. Each piece is anchored to an alignment
 * of the outer Box and then shifted by fixed dp offsets, so the pieces are placed against the
 * illustration and not measured from each other. The five callbacks are only forwarded to click
 * handlers, and the screen keeps no state of its own beyond a remembered interaction source.
 */
package app.photos.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.IconButton
import app.location.ui.StyledButton
import app.ui.res.StringResources
import app.theme.LocalAppColors
import app.ui.theme.applyAppFont
import mint.dating.R

@Composable
fun AddPhotosContent(
    selectOkFiles: () -> Unit,
    selectVkFiles: () -> Unit,
    onClickFromGallery: () -> Unit,
    onClickRules: () -> Unit,
    onClickSkip: () -> Unit
) {
    // Used twice: as the side inset of the gallery row and as the gap under the bottom column, so
    // changing it moves both.
    val edgePadding = 28.dp
    // Read once and reused for the background and the text colours below, so they all follow the
    // same theme.
    val isDark = isSystemInDarkTheme()
    val backgroundColor = if (isDark) {
        colorResource(R.color.v3_dark700)
    } else {
        Color.White
    }
    // A Box draws its children in order, so the illustration added first lies under all the text
    // and buttons that follow.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // matchParentSize fits the image to the Box without affecting the Box's size. Crop scales
        // the image to cover the whole area and cuts off what overflows. A null description leaves
        // it out of accessibility.
        Image(
            painter = painterResource(R.drawable.ill_add_photos),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // The title is centred vertically at the start edge, then moved 30dp right and 230dp up.
        // Offset only shifts where it is drawn, not the layout. On a screen 800dp tall, the middle
        // of the title lands about 170dp from the top.
        Text(
            text = StringResources.get(R.string.photo_add_advice_title),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(30.dp, (-230).dp),
            style = TextStyle(
                color = colorResource(if (isDark) R.color.v3_gray100 else R.color.v3_gray900),
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.25.sp,
                lineHeight = 40.sp
            )
        )
        // Anchored at the vertical middle of the end edge, then moved 58dp inward and 105dp down,
        // which puts the caption and buttons below the screen centre.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset((-58).dp, 105.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = StringResources.get(R.string.photo_add_advice_from_social),
                style = TextStyle(
                    color = colorResource(if (isDark) R.color.v3_gray200 else R.color.v3_gray700),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )
            Spacer(Modifier.height(24.dp))
            // The OK button comes first and the VK button second, 16dp apart. Each one hands its
            // callback over unchanged.
            Row {
                IconButton(
                    icon = painterResource(R.drawable.ic_ok),
                    size = ButtonSize.ICON_L,
                    variant = ButtonVariant.BRAND,
                    word = stringResource(R.string.photos_from_ok),
                    onClick = selectOkFiles
                )
                Spacer(Modifier.width(16.dp))
                IconButton(
                    icon = painterResource(R.drawable.ic_vk),
                    size = ButtonSize.ICON_L,
                    variant = ButtonVariant.BRAND,
                    word = stringResource(R.string.photos_from_vk),
                    onClick = selectVkFiles
                )
            }
        }
        // A tap area for the gallery, anchored at the end edge and moved 38dp inward and 71dp up.
        // CircleShape on a 96dp-high box that is wider than it is tall gives it rounded ends.
        // indication = null shows no press feedback, while Role.Button still reports it as a
        // button. remember keeps one interaction source across recompositions.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset((-38).dp, (-71).dp)
                .height(96.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    role = Role.Button,
                    onClick = { onClickFromGallery() }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The width comes from the content: 28dp + 56dp icon + 12dp gap + text + 28dp, so
            // longer text widens the tap area.
            Row(
                modifier = Modifier.padding(horizontal = edgePadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ill_add_photos_gallary),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = StringResources.get(R.string.photo_add_advice_from_gallery),
                    style = applyAppFont(
                        TextStyle(
                            color = LocalAppColors.current.textLink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.15.sp,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 20.sp
                        )
                    )
                )
            }
        }
        // The bottom block sits 28dp (edgePadding) above the bottom edge and is centered
        // horizontally.
        Column(
            modifier = Modifier
                .padding(bottom = edgePadding)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 328 by 48dp tap area with rounded ends. Unlike the gallery link, it keeps
            // the default press indication.
            Box(
                modifier = Modifier
                    .size(328.dp, 48.dp)
                    .clip(CircleShape)
                    .clickable(role = Role.Button, onClick = { onClickRules() }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = StringResources.get(R.string.photo_block_rules),
                    style = applyAppFont(
                        TextStyle(
                            color = LocalAppColors.current.textLink,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.15.sp,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center
                        )
                    )
                )
            }
            Spacer(Modifier.height(14.dp))
            // Placed last in the column, so it sits nearest the bottom edge, 28dp above it.
            StyledButton(
                text = StringResources.get(R.string.photo_add_advice_skip),
                size = ButtonSize.XL,
                variant = ButtonVariant.BRAND,
                onClick = onClickSkip
            )
        }
    }
}
