/*
 * Renders the sign-in footer: one centred clickable paragraph made from an HTML terms string plus
 * a footer line, then a support link. TermsFooter sets a shared body text style and a gray content
 * colour through CompositionLocalProvider, and renderTerms reads them back for both texts.
 * linkedText turns the HTML links into TAG_URL annotations, and the combined text is handed with
 * onTerms and onPrivacy to UrlTagClickHandler.
 */
package app.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.auth.ui.UrlTagClickHandler
import app.theme.LocalAppColors
import android.text.style.URLSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.core.text.HtmlCompat
import java.util.Calendar
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTypography
import app.theme.AppThemes
import mint.dating.R

@Composable
fun TermsFooter(
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 14.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides AppThemes.textStyle(
                LocalAppTypography.current.body.copy(letterSpacing = 0.4.sp, lineHeight = 16.sp),
            ),
            LocalContentColor provides colorResource(R.color.v3_gray700),
        ) {
            renderTerms(onTerms, onPrivacy, onHelp)
        }
    }
}

/**
 * The terms sentence, whose "agreement" and "privacy" links open the two documents, followed by
 * the footer line with the current year, and under them the link to support.
 */
@Composable
private fun renderTerms(onTerms: () -> Unit, onPrivacy: () -> Unit, onHelp: () -> Unit) {
    // Read once per composition, so the footer keeps its year while the screen is shown.
    val year = remember { Calendar.getInstance().get(Calendar.YEAR) }
    val termsHtml = stringResource(R.string.authorization_login_terms_text)
    val linkColor = LocalAppColors.current.accent
    // The remember is keyed on the string and the accent colour, so the HTML is parsed again only
    // when either of them changes.
    val terms = remember(termsHtml, linkColor) { linkedText(termsHtml, linkColor) }
    // Non-breaking spaces keep the footer line from wrapping inside it.
    val footer = stringResource(R.string.widget_tabor_footer_text_1, year).replace(' ', '\u00A0')
    // The single space joins the sentence and the footer into one paragraph. Because terms is
    // appended first, its annotation offsets stay unchanged in the combined text.
    val text = remember(terms, footer) {
        AnnotatedString.Builder().apply {
            append(terms)
            append(' ')
            append(footer)
        }.toAnnotatedString()
    }
    // The support link reuses this style but overrides its colour with the accent.
    val style = LocalTextStyle.current.copy(color = LocalContentColor.current, textAlign = TextAlign.Center)
    // The click handler gets the same combined text that is drawn, so tap offsets are looked up
    // against the exact string on screen.
    ClickableText(
        text = text,
        style = style,
        onClick = UrlTagClickHandler(text, onTerms, onPrivacy),
    )
    Text(
        text = stringResource(R.string.authorization_contact_support),
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable(onClick = onHelp),
        color = LocalAppColors.current.accent,
        style = style,
    )
}

/**
 * The text of an HTML string whose links keep their href as a "TAG_URL" annotation, drawn in the
 * link colour and weight.
 */
private fun linkedText(html: String, linkColor: Color): AnnotatedString {
    // Span positions index the Spanned's plain text, and that same text becomes the builder's
    // string, so the positions carry over one to one.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return AnnotatedString.Builder(spanned.toString()).apply {
        // When the HTML has no links, the loop adds nothing and no tap finds an annotation.
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            addStyle(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium), start, end)
            addStringAnnotation("TAG_URL", span.url, start, end)
        }
    }.toAnnotatedString()
}
