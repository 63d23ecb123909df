package ru.dalmenix.search2.data.exceptions

/**
 * The server did not take a call signalling message.
 */
class CallNotSentException : Exception("The call message was not sent")
