package base

/**
 * Marks an activity that a user without a session may open: the login screen and the screens it
 * leads to, such as password restore.
 */
interface ActivityCallbacks
