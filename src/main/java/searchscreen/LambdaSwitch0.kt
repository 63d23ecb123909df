package searchscreen

/**
 * Returns the back action, which pops the fragment or finishes the host.
 */
internal fun ServiceInvisibleFragment.LamdaSwitch0(): () -> Unit =
    { popOrFinish() }
