/*
 * Hooks WebView console messages; returning false leaves every message to the WebView's default
 * handling.
 */
package cardbinding

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

internal class ConsoleChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
        }
        return false
    }
}
