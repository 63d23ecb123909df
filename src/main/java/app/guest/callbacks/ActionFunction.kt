package app.guest.callbacks

/**
 * kind picks the branch. target must match that branch's cast, or invoke throws
 * ClassCastException. The program makes only kinds 0 and 1; any other kind is rejected.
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
    else -> throw IllegalArgumentException("Unknown kind $kind")
  }
}
