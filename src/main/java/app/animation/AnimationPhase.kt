/*
 * Declares a marker interface with one nested object, Start, which prints as "Start".
 */
package app.animation

interface AnimationPhase {
    object Start : AnimationPhase {
        override fun toString(): String = "Start"
    }
}
