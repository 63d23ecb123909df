/*
 * Gives the fragment a back handler that simply calls popOrFinish on it.
 */
package searchscreen

internal fun ServiceInvisibleFragment.backAction(): () -> Unit =
    { popOrFinish() }
