package base

/**
 * An activity that says whether it overrides the screen orientation it is shown in.
 */
interface OrientationOverridable {
    val overrideScreenOrientation: Boolean
}
