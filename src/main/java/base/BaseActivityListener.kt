package base

/**
 * Marks an activity that belongs to the signed-out part of the app (the login screen), so it can be
 * told apart from the screens that need a signed-in user.
 */
interface BaseActivityListener
