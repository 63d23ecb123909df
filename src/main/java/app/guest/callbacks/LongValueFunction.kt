/*
 * Kind 0 opens the visitors screen, kind 1 calls the target function with 1, and kinds 2 and 3
 * throw. Any other kind returns the vote fragment's profile id.
 */
package app.guest.callbacks

import app.ui.fenbefen.FenbefenVoteFragment

class LongValueFunction(val kind: Int, val target: Any?) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestsComposeFragment
      fragment.transitionManager.openVisitorsScreen(fragment.requireActivity())
      Unit
    }
    1 -> {
      (target as (Int) -> Any?).invoke(1)
      Unit
    }
    2, 3 -> throw IllegalArgumentException("Unknown kind $kind")
    else -> {
      val fragment = target as FenbefenVoteFragment
      // Returns -1 when the key is absent; requireArguments throws if no arguments were set.
      fragment.requireArguments().getLong("extra.PROFILE_ID", -1L)
    }
  }
}
