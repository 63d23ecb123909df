/*
 * Builds a SpannableString on each call and appends it to the shared SpannableStringBuilder, so
 * segments accumulate in call order. Every span covers the whole segment and uses
 * SPAN_INCLUSIVE_EXCLUSIVE. "clickable_color" adds a NoUnderlineClickableSpan on top of the color.
 * Every clickable segment appended through one instance shares the same clickListener. A failed
 * color lookup leaves the text black.
 */
package app.listeners2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import ru.dalmenix.search2.widgets.NoUnderlineClickableSpan

/**
 * Appends content to builder, styled by type; value names a color resource in the app package. A null
 * or unknown type appends plain text.
 */
internal class StyledTextAppender(
        private val builder: SpannableStringBuilder,
        private val context: Context,
        private val clickListener: () -> Unit) : Function3<String, String?, String?, Unit> {
    override fun invoke(content: String, type: String?, value: String?) {
        // Spans are set on a fresh SpannableString, so their ranges start at 0 for this segment.
        // Appending to the builder then places them at the segment's offset.
        val spanned = SpannableString(content)
        type?.let {
            // color stays null unless a lookup succeeds, and null becomes black when the span is
            // set.
            var color: Int? = null
            when (type) {
                "color" -> {
                    if (value != null) {
                        // getIdentifier returns 0 when no color resource has that name, and takeIf
                        // maps that to null so getColor is skipped.
                        val resourceId = context.
                        getResources().getIdentifier(value, "color", context.packageName).takeIf { it != 0 }
                        if(resourceId!=null){
                            // A resource that exists but cannot be resolved as a color makes
                            // getColor throw, and the catch turns that into black as well.
                            color = try {
                                ResourcesCompat.getColor(context.resources, resourceId, context.theme)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                    // The span covers all of content; with no value or no matching color the text is
                    // black.
                    spanned.setSpan(ForegroundColorSpan((color ?: Color.BLACK)), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "clickable_color" -> {
                    if (value != null) {
                        val resourceId = context.
                        getResources().getIdentifier(value, "color", context.packageName).takeIf { it != 0 }
                        if(resourceId!=null){
                            color = try {
                                ResourcesCompat.getColor(context.resources, resourceId, context.theme)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                    spanned.setSpan(ForegroundColorSpan((color ?: Color.BLACK)),
                            0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Clicks only reach this span when the TextView showing the text has a
                    // movement method that handles links, such as LinkMovementMethod.
                    spanned.setSpan(NoUnderlineClickableSpan(clickListener),
                            0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "bold" -> {
                    // The bold type ignores value.
                    spanned.setSpan(StyleSpan(Typeface.BOLD), 0, content.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "bold_color" -> {
                    if (value != null) {
                        val resourceId = context.
                        getResources().getIdentifier(value, "color", context.packageName).takeIf { it != 0 }
                        if(resourceId!=null){
                            color = try {
                                ResourcesCompat.getColor(context.resources, resourceId, context.theme)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                    // Bold and color are separate spans over the whole content, so their order does
                    // not matter.
                    spanned.setSpan(StyleSpan(Typeface.BOLD), 0, content.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanned.setSpan(ForegroundColorSpan((color ?: Color.BLACK)),
                            0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

        }
        builder.append(spanned)
    }
}
