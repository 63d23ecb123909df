/*
 * Draws the hint block at the top of the restore screen, chosen by the RegMethod the account was
 * registered with. For TABOR and EMAIL it shows a 20sp title, a 14dp gap and a CallHint in the
 * given colour. For PHONE it shows a masked number whose last two groups use that colour. For
 * every other method it shows a PhoneHint with the channel's display name. The class keeps no
 * state, and the layout depends only on its three constructor values and the theme.
 */
package app.restorepassword2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import mint.dating.R
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.activities.restorepassword2.CallHint
import ru.dalmenix.search2.activities.restorepassword2.PhoneHint
import app.theme.LocalAppColors
/**
 * label is shown as the title only in the EMAIL case. phoneNumber is a Color, not a number, and it
 * tints each hint and span below.
 */
private class RestorePasswordIllustration(
    val method: RegMethod,
    val label: String,
    val phoneNumber: Color,
) {
    /**
     * The scope parameter is not read in this method.
     */
    @Composable
    operator fun invoke(scope: i0.d0_2) {
        when (method) {
            // The title comes from a string resource and keeps the default start alignment, unlike
            // the centred EMAIL title.
            RegMethod.TABOR -> {
                Text(
                    text = stringResource(R.string.restore_password_phone_tabor_title),
                    color = LocalAppColors.current.textMain,
                    fontSize = 20.sp,
                    fontWeight = w3.o_2.l
                )
                Spacer(Modifier.height(14.dp))
                CallHint(phoneNumber)
            }
            // Same layout as TABOR, but the title text comes from label and is centred.
            RegMethod.EMAIL -> {
                Text(
                    text = label,
                    color = LocalAppColors.current.textMain,
                    fontSize = 20.sp,
                    fontWeight = w3.o_2.l,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(14.dp))
                CallHint(phoneNumber)
            }
            // Unlike the other branches, this one draws no hint composable, only the formatted
            // text.
            RegMethod.PHONE -> {
                Text(
                    text = buildAnnotatedString {
                        append("+X (XXX) XXX ")
                        withStyle(SpanStyle(color = phoneNumber)) {
                            append("XX XX")
                        }
                    },
                    color = LocalAppColors.current.textMain,
                    fontSize = 18.sp,
                    fontWeight = w3.o_2.l,
                    textAlign = TextAlign.Center
                )
            }
            else -> {
                // The channel name passed here for SMS is "SMS", for VIBER "Viber", for TELEGRAM
                // "Telegram" and for WHATSAPP "WhatsApp". The same colour is passed as the second
                // argument.
                PhoneHint(
                    when (method) {
                        RegMethod.SMS -> "SMS"
                        RegMethod.VIBER -> "Viber"
                        RegMethod.TELEGRAM -> "Telegram"
                        RegMethod.WHATSAPP -> "WhatsApp"
                        RegMethod.PHONE -> "+X (XXX) XXX XX XX"
                        RegMethod.TABOR -> "Tabor..."
                        RegMethod.EMAIL -> ""
                    },
                    phoneNumber)
            }
        }
    }
}
