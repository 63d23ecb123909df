package ru.dalmenix.search2.data.exceptions

/**
 * The server refused a voice message because the sender reached the voice limit; maxVoiceLimit is
 * the limit the server reported, which the chat screen shows in its limit event.
 */
class ChatVoiceLimitException(val maxVoiceLimit: Int) : Exception("Voice message limit reached: $maxVoiceLimit")
