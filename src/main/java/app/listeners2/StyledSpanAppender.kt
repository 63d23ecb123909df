/*
 * Appends one piece of content to a Compose AnnotatedString builder, styled by type. A null or
 * unknown type appends plain text. "color" applies a color looked up by resource name in the app
 * package, "bold" sets bold weight, and "bold_color" does both. The color falls back to black when
 * value is null, no color resource has that name, or resolving it throws. Segments collect in the
 * builder in call order.
 */
package app.listeners2

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.content.res.ResourcesCompat

internal class StyledSpanAppender(
    private val target: AnnotatedString.Builder,
    private val context: Context
) : Function3<String, String?, String?, Unit> {
    override fun invoke(content: String, type: String?, value: String?) {
        target.apply {
            when (type) {
                null -> append(content)
                "color" -> {
                    val color = if (value != null) {
                        // getIdentifier returns 0 when no color resource has that name, and takeIf
                        // turns that into null, so an unknown name ends up black.
                        val resourceId = context.getResources()
                            .getIdentifier(value, "color", context.packageName)
                            .takeIf { it != 0 }
                        resourceId?.let {
                            try {
                                ResourcesCompat.getColor(context.resources, it, context.theme)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: android.graphics.Color.BLACK
                    } else android.graphics.Color.BLACK
                    // The ARGB int from resources is wrapped into a Compose Color.
                    var style: SpanStyle = SpanStyle(color = Color(color))
                    withStyle(style) { append(content) }
                }

                "bold" -> {
                    val style = SpanStyle(fontWeight = FontWeight.Bold)
                    withStyle(style){ append(content) }
                }

                "bold_color" -> {
                    val color = if (value != null) {
                        val resourceId = context.getResources()
                            .getIdentifier(value, "color", context.packageName)
                            .takeIf { it != 0 }
                        resourceId?.let {
                            try {
                                ResourcesCompat.getColor(context.resources, it, context.theme)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: android.graphics.Color.BLACK
                    } else android.graphics.Color.BLACK
                    // Uses the same lookup as "color", with bold weight added to the same
                    // SpanStyle.
                    var style: SpanStyle = SpanStyle(
                        color = Color(color),
                        fontWeight = FontWeight.Bold
                    )

                    withStyle(style){ append(content) }

                }

                else -> append(content)
            }
        }
    }
}
