package base

/**
 * Marks an activity that keeps its own progress in the app's storages (registration keeps its
 * steps in preferences and the stage data).
 */
interface RequireStorages
