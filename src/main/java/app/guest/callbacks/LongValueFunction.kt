package app.guest.callbacks

import app.ui.fenbefen.FenbefenVoteFragment
import yads.gf0
import yads.nq0

class LongValueFunction(val kind: Int, val target: Any?) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestsComposeFragment
      fragment.transitionManager.openInvisibleMode(fragment.requireActivity())
      Unit
    }
    1 -> {
      (target as (Int) -> Any?).invoke(1)
      Unit
    }
    2 -> gf0.q(target as gf0)
    3 -> nq0.A(target as nq0)
    else -> {
      val fragment = target as FenbefenVoteFragment
      // Returns the profile id argument, or -1 when it is absent. requireArguments throws if the
      // fragment has no arguments.
      fragment.requireArguments().getLong("extra.PROFILE_ID", -1L)
    }
  }
}
