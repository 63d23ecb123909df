package base

/**
 * Marks an activity that is its own host for the callbacks of its screen (restore password, the
 * call screen), rather than a fragment host.
 */
interface CallbackAdapter
