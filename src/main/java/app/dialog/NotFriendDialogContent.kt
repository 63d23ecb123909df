/*
 * Lays out the profile dialog body in a centered, padded column. From top to bottom it shows the
 * avatar with an optional badge or a fallback picture, the profile name, the message, and up to
 * two buttons. Each part is drawn only when its data is present. The spacers change with what is
 * shown, so gaps stay consistent whichever parts appear.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dialog.DialogVariant
import app.theme.LocalAppColors
import mint.dating.R

/**
 * The ColumnScope receiver means this must be called from inside a Column, such as the dialog
 * surface.
 */
@Composable
fun ColumnScope.NotFriendDialogContent(
    state: DialogVariant.ProfileDialog,
    isCompact: Boolean,
) {
    val profile = state.profile
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 28.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val dialogData = state.dialogData
        // pictureId is checked with `is Int` below, so only an Int value is drawn as the badge.
        val pictureId = dialogData.pictureId

        // изображение
        val pictureUrl = profile.avatarUrl
        // With no avatar URL, a full-width fallback picture with a 14dp bottom gap takes its place
        // and pictureId is ignored.
        if (pictureUrl != null) {
            // BottomCenter plus the 12dp offset makes the 36dp badge hang 12dp below the avatar's
            // lower edge; offset does not enlarge the Box, so the overhang is not measured.
            Box(contentAlignment = Alignment.BottomCenter) {
                AsyncImage(
                    imageUrl = pictureUrl,
                    modifier = Modifier
                        .size(132.dp)
                        .clip(RoundedCornerShape(26.dp)),
                    crossfade = false,
                )
                if (pictureId is Int) {
                    Image(
                        painter = painterResource(pictureId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .offset(y = 12.dp),
                    )
                }
            }
            // 26dp is the usual 14dp gap plus the badge's 12dp overhang, so text below never
            // touches the badge.
            Spacer(modifier = Modifier.height(if (pictureId is Int) 26.dp else 14.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.pic_dialog_messages),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp),
                contentScale = ContentScale.FillWidth,
            )
        }

        // заголовок
        CompositionLocalProvider(
            LocalTextStyle provides TextStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
            )
        ) {
            // A null name still draws an empty line and keeps the 14dp gap after it.
            val name = profile.name.orEmpty()
            Text(text = name)
        }
        Spacer(modifier = Modifier.height(14.dp))

        // описание
        val message = dialogData.message
        // message is typed loosely; only a String or an AnnotatedString is drawn, and any other
        // type shows nothing.
        if (message != null) {
            val descriptionStyle = TextStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
            // Both branches use the same style; they are split because Text has separate overloads
            // for String and AnnotatedString.
            when (message) {
                is String -> Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    style = descriptionStyle,
                )
                is AnnotatedString -> Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    style = descriptionStyle,
                )
            }
        }

        // кнопка действия
        val doneActionText = dialogData.doneLabel
        val doneAction = dialogData.doneAction
        // The main button appears only when both its label and its action are set, with a 24dp gap
        // above it.
        if (doneActionText != null && doneAction != null) {
            Spacer(modifier = Modifier.height(24.dp))
            ButtonBig(title = doneActionText, onClick = doneAction)
        }

        // текстовая кнопка
        val textActionText = dialogData.extLabel
        val textAction = dialogData.extAction
        if (textActionText != null && textAction != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Compact layouts show the secondary action as a secondary ButtonBig, and others as
            // ButtonLarge.
            if (isCompact) {
                ButtonBig(title = textActionText, onClick = textAction, secondary = true)
            } else {
                ButtonLarge(title = textActionText, onClick = textAction)
            }
        } else {
            // With no text button, a 10dp spacer keeps some space above the column's 24dp bottom
            // padding.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
