package ru.dalmenix.search2.data.exceptions

/**
 * The user forbade the owner to call them.
 */
class CallPermissionStateForbidException : Exception("The user forbids calls")
