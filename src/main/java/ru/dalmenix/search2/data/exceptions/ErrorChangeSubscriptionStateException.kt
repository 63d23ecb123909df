package ru.dalmenix.search2.data.exceptions

/**
 * The server did not switch a subscription's auto-renewal (turning it on or off failed). The
 * settings screens show their own text for it instead of the exception's message.
 */
class ErrorChangeSubscriptionStateException : Exception("Subscription state was not changed")
