package app.guest.callbacks

import yads.gf0
import yads.nq0

/**
 * kind picks the branch. target must match that branch's cast, or invoke throws
 * ClassCastException.
 */
class ActionFunction(val kind: Int, val target: Any?) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestsComposeFragment
      fragment.transitionManager.openVip(fragment.requireActivity(), false)
      Unit
    }
    1 -> {
      (target as (Int) -> Any?).invoke(2)
      Unit
    }
    2 -> gf0.c(target as gf0)
    else -> nq0.F(target as nq0)
  }
}
