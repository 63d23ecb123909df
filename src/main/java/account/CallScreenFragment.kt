package account

/**
 * The navigation that MintApplication registers in place of the one MainApplication registers.
 * It opens every screen as TransitionManager does.
 */
class CallScreenFragment : TransitionManager()
