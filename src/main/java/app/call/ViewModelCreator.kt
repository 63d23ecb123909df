package app.call

/**
 * Builds a screen's view model when its store has none yet; kind selects the screen, and target
 * must be that screen.
 */
class ViewModelCreator(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The test screen's view model is made for the test id of its arguments.
        0 -> TestQuestionViewModel((target as TestQuestionFragment).lazyValue.value)
        // The program makes no other kind.
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
