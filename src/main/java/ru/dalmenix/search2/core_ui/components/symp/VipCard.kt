/*
 * Shows a full-size card that asks the user to add a photo or buy VIP. The card has a centered
 * title, an explanatory line and two buttons, and each button calls its own callback directly. The
 * card keeps no state of its own. photoCount only decides whether a photo-count line appears near
 * the top of the card, where it is formatted into that line's text.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import app.theme.ButtonColors
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * The caller owns both actions; clicks are passed straight to onAddPhotoClick and onVipClick
 * without any checks.
 */
@Composable
fun VipCard(
    photoCount: Int,
    onVipClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
) {
    // The counter text is placed later in this Box, after the Column, so it is drawn on top of the
    // column and positioned on its own with align.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MainTheme.colors.backgroundCard),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Column fills the whole Box, so Arrangement.Center centers the group vertically
        // whether or not the counter line is shown.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.fenbefen_upload_photo),
                color = MainTheme.colors.textPrimary,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The horizontal padding stops long, centered wrapped text from touching the card
            // edges.
            Text(
                text = stringResource(R.string.fenbefen_upload_1_more_photo_or_vip),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = MainTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(modifier = Modifier.height(16.dp))

            // With fillMaxWidth false, each button sizes to its label; the two buttons differ only
            // in text, callback and border color.
            PrimaryButton(
                text = stringResource(R.string.fenbefen_add_photo),
                size = ButtonSize.XL,
                style = ButtonStyle.CUSTOM,
                colors = ButtonColors(
                    contentColor = Color.White,
                    borderColor = MainTheme.colors.iconPrimary
                ),
                fillMaxWidth = false,
                onClick = onAddPhotoClick
            )

            Spacer(modifier = Modifier.height(16.dp))

            PrimaryButton(
                text = stringResource(R.string.base_buy_vip),
                size = ButtonSize.XL,
                style = ButtonStyle.CUSTOM,
                colors = ButtonColors(
                    contentColor = Color.White,
                    borderColor = MainTheme.colors.textBrand2
                ),
                fillMaxWidth = false,
                onClick = onVipClick
            )

        }


        // For example, photoCount 0 or 1 shows the counter and 2 or more hides it; a negative
        // value would also show it.
        if (photoCount < 2) {
            Text(
                text = stringResource(R.string.fenbefen_you_have_n_photo, photoCount),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 32.dp),
                color = MainTheme.colors.textSecondary,
                style = MainTheme.typography.text14
            )
        }
    }
}

@Preview
@Composable
private fun VipCardPreview() {
    // MainTheme has to wrap the card because VipCard reads MainTheme.colors and
    // MainTheme.typography.
    MainTheme {
        // photoCount is 1, below the threshold of 2, so the preview includes the counter line.
        VipCard(
            photoCount = 1,
            onVipClick = {},
            onAddPhotoClick = {},
        )
    }
}
