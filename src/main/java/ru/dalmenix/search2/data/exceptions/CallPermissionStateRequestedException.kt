package ru.dalmenix.search2.data.exceptions

/**
 * No permission to call the user existed, so one was asked for now.
 */
class CallPermissionStateRequestedException : Exception("The call permission was requested")
