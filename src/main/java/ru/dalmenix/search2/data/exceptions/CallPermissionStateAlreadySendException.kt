package ru.dalmenix.search2.data.exceptions

/**
 * A request for the permission to call the user was sent before and waits for an answer.
 */
class CallPermissionStateAlreadySendException : Exception("The call permission request waits")
