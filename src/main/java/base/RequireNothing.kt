package base

/**
 * Marks an activity that needs no signed-in user and no set-up data to open (registration).
 */
interface RequireNothing
