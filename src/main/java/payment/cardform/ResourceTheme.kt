/*
 * Pairs resources with a theme; LinkAction holds a link's click action.
 */
package payment.cardform

import android.content.res.Resources

class ResourceTheme(val resources: Resources, private val theme: Resources.Theme) {

    class LinkAction(text: CharSequence, val action: () -> Unit)
}
