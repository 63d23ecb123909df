package app.annotations

/**
 * Marks a class for readers of the code; it has no effect at run time.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Marker
