/*
 * Exposes the placeholder item composable through one shared object.
 */
package app.callbacks4

object SupportChatPlaceholders {
    val placeholderContent = SupportChatPlaceholderContent
}
