/*
 * Declares a voice-message consumer that discards every message it receives.
 */
package app.settings.colortheme

import app.uistate.MessageItem

internal val errorConsumer: (MessageItem.VoiceMessage) -> Unit = {}
