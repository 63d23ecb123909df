/*
 * Defines the app's named text styles, each defaulting to TextStyle.Default so a theme sets only
 * the ones it uses. The instance supplied by the current theme is exposed through a composable
 * accessor. As a data class it has value equality and copy, so a theme can derive a variant by
 * overriding a few styles.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class CustomTypography(
    val buttonLabel : TextStyle = TextStyle.Default,
    val menuItemLabel : TextStyle = TextStyle.Default,

    val text12 : TextStyle = TextStyle.Default,
    val text13 : TextStyle = TextStyle.Default,
    val text14 : TextStyle = TextStyle.Default,
    val text14M : TextStyle = TextStyle.Default,

    val text16 : TextStyle = TextStyle.Default,
    val text16M : TextStyle = TextStyle.Default,

    val text18 : TextStyle = TextStyle.Default,
    val text18M : TextStyle = TextStyle.Default,

    val text20M : TextStyle = TextStyle.Default,

    val body : TextStyle = TextStyle.Default,
    val bodyMedium : TextStyle = TextStyle.Default,
    val body16Semibold : TextStyle = TextStyle.Default,
    val bodyBold : TextStyle = TextStyle.Default,
    val bodySmall : TextStyle = TextStyle.Default,
    val bodyRegular : TextStyle = TextStyle.Default,
    val caption : TextStyle = TextStyle.Default,
    val captionRegular : TextStyle = TextStyle.Default,
    val captionLink : TextStyle = TextStyle.Default,
    val title : TextStyle = TextStyle.Default,
    val titleLarge : TextStyle = TextStyle.Default,
    val heading : TextStyle = TextStyle.Default,
    val headline : TextStyle = TextStyle.Default,
    val headerTitle : TextStyle = TextStyle.Default,
    val h0 : TextStyle = TextStyle.Default,
    val h5 : TextStyle = TextStyle.Default,
    val subtitle : TextStyle = TextStyle.Default,
    val label : TextStyle = TextStyle.Default,
    val labelText : TextStyle = TextStyle.Default,
    val button : TextStyle = TextStyle.Default,
    val value : TextStyle = TextStyle.Default,
    val toolbarTitle : TextStyle = TextStyle.Default,
    val toolbarSubtitle : TextStyle = TextStyle.Default,
    val footnote : TextStyle = TextStyle.Default,
    val smallText : TextStyle = TextStyle.Default,
    val badge : TextStyle = TextStyle.Default,
    val chipText : TextStyle = TextStyle.Default,
    val optionText : TextStyle = TextStyle.Default,
    val linkStyle : TextStyle = TextStyle.Default,
    val linkText : TextStyle = TextStyle.Default,
    val b1 : TextStyle = TextStyle.Default,
    val b3Medium : TextStyle = TextStyle.Default,
    val text15StrongLarge : TextStyle = TextStyle.Default,
    val avatarUploadLabel : TextStyle = TextStyle.Default,
    val h1 : TextStyle = TextStyle.Default,
    val h2 : TextStyle = TextStyle.Default,
    val h3 : TextStyle = TextStyle.Default,
    val h4 : TextStyle = TextStyle.Default,
    val h6 : TextStyle = TextStyle.Default,
    val accent : TextStyle = TextStyle.Default,
) {
    // The accessor returns whatever the nearest provider of AppThemes.typography supplied, so
    // different subtrees can see different instances.
    companion object {
        /** The text styles provided by the nearest theme. */
        val current: CustomTypography
            @Composable
            get() = AppThemes.typography.current
    }
}
