/*
 * Bolds chosen words in a text and shows the result on a rounded, padded appTheme surface.
 * HighlightedText builds the styled string and hands it to AnnotatedText, which only renders it.
 */
package app.compose4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors

@Composable
fun HighlightedText(text: String, words: List<String>, modifier: Modifier = Modifier, s: String?) {
    // Emphasises the first occurrence of every listed word
    val annotated = buildAnnotatedString {
        append(text)
        for (word in words) {
            // The search is case-sensitive and starts at 0. For text "cat category" with words
            // ["cat"], only 0..3 turns bold. An empty word matches at 0 and adds a zero-length
            // span, which has no visible effect.
            val startIndex = text.indexOf(word, 0, false)
            if (startIndex >= 0) {
                // Spans from different words may overlap; each one adds the same bold weight.
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndex, startIndex + word.length)
            }
        }
    }
    AnnotatedText(annotated, modifier, s)
}

@Composable
fun AnnotatedText(
    b: AnnotatedString,
    modifier: Modifier = Modifier,
    s: String?,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = LocalThemeColors.current.appTheme
    ) {
        // The padding sits inside the surface, so the coloured background extends 16 dp beyond the
        // text on every side.
        Text(
            text = b,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(16.dp)
        )
    }
}
