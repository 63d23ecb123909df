/*
 * Leaves the screen by calling popOrFinish on the held fragment.
 */
package app.chat.appearance2

class FragmentExitAction(private val thisRef: ChatAppearanceFragment) : Function0<Unit> {
    override fun invoke() {
        thisRef.popOrFinish()
    }
}
