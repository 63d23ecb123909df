/*
 * Runs one of two two-argument actions chosen by kind. Kind 0 handles a clip entry on a node: it
 * collects the text of the clip items and, when there is any, passes it to x5_2.h with the node's
 * r, then returns true. Any other kind switches a VIP benefits fragment to its error layout,
 * showing the title and text it is given as the two captions.
 */
package app.actions

import android.view.View
import app.vip.VipBenefitsFragment
import app.actions.f5_2
import app.actions.x5_2

/**
 * Shared two-argument callback; [kind] selects which action runs on [target].
 */
class SwitchedFunction2(
    val kind: Int,
    val target: Any?
) : (Any?, Any?) -> Any {
    override operator fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                val node = target as f5_2
                val clipEntry = first as i3.a2_2
                node.y2()
                node.t.d()
                val clipData = clipEntry.a
                var hasText = false
                // hasText becomes true as soon as any item has text. When no item has text, text
                // stays null and nothing is inserted.
                for (i in 0 until clipData.itemCount) {
                    hasText = hasText || clipData.getItemAt(i).text != null
                }
                val text: String?
                if (hasText) {
                    // Joins the text of all items, one per line
                    val builder = StringBuilder()
                    // The appended flag puts a newline only between texts, so items without text
                    // add no empty lines. For example, items "a", null and "b" give "a\nb".
                    var appended = false
                    for (i in 0 until clipData.itemCount) {
                        val itemText = clipData.getItemAt(i).text
                        if (itemText != null) {
                            if (appended) {
                                builder.append("\n")
                            }
                            builder.append(itemText)
                            appended = true
                        }
                    }
                    text = builder.toString()
                } else {
                    text = null
                }
                val contentConfiguration = c0.c_2.a(node)
                if (contentConfiguration != null) {
                    contentConfiguration.a()
                    throw NullPointerException()
                }
                if (text != null) {
                    x5_2.h(node.r, text, false, 14)
                }
                return true
            }
            else -> {
                val fragment = target as VipBenefitsFragment
                val title = first as String
                val text = second as String
                fragment.arguments?.getBoolean("ARG_HELP_VISIBLE", false)
                // The main content is hidden and the error layout is shown in its place.
                fragment.binding.content.visibility = View.GONE
                fragment.binding.errorLayout.visibility = View.VISIBLE
                fragment.binding.errorLayout.setCaption1(title)
                fragment.binding.errorLayout.setCaption2(text)
                return Unit
            }
        }
    }
}
