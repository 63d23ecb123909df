/*
 * Builds one centered line of annotated text: the no-account prompt, a space, then the
 * registration label styled as a link. When enabled, the label carries a clickable link annotation
 * whose listener calls onRegistration, and it takes the theme's link color. When disabled, the
 * label keeps the link's font weight but uses the base color and gets no click target.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.ui.util.textModifier
import h3.q2_2
import mint.dating.R

/**
 * Строка «нет аккаунта» со ссылкой на регистрацию.
 * При [enabled] ссылка выделена цветом и по нажатию вызывает [onRegistration].
 */
@Composable
fun RegistrationPrompt(
    enabled: Boolean,
    onRegistration: () -> Unit,
    onSupport: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // defaultColor is both the Text's base color and the label color when disabled, so a disabled
    // label does not stand out by color.
    val defaultColor = q2_2.d()
    val registerLabel = stringResource(R.string.authorization_register)
    val promptLabel = stringResource(R.string.authorization_no_account)
    val accentColor =
        if (enabled) AppThemes.LocalAppColors.current.textLink else defaultColor
    val linkStyle = SpanStyle(
        color = accentColor,
        fontWeight = FontWeight.l,
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {

        val prompt = buildAnnotatedString {
            append(promptLabel)
            append(" ")
            if (enabled) {
                // Keying remember on onRegistration reuses the same ClickAdapter across
                // recompositions. A new one is built only when a different callback is passed in.
                val listener = remember(onRegistration) { ClickAdapter(onRegistration) }
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "registration",
                        styles = TextLinkStyles(style = linkStyle),
                        linkInteractionListener = listener,
                    )
                ) {
                    append(registerLabel)
                }
            } else {
                // pushStyle returns the style's stack index. pop(index) in finally closes this
                // style even if append throws, so the styling cannot spread past the label.
                val index = pushStyle(linkStyle)
                try {
                    append(registerLabel)
                } finally {
                    pop(index)
                }
            }
        }


        Text(
            text = prompt,
            modifier = Modifier.textModifier(),
            color = defaultColor,
            textAlign = TextAlign.Center,
            style = AppThemes.withDefaultTextStyle(
                AppThemes.LocalAppTypography.current.b3Medium.copy(
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                )
            ),
        )

    }
}
