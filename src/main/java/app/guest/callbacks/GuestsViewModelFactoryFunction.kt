/*
 * Kind 0 builds a GuestListViewModel from the fragment's application and guest type; other kinds
 * pass target, cast to nq0, to nq0.n.
 */
package app.guest.callbacks

import yads.nq0

class GuestsViewModelFactoryFunction(val kind: Int, val target: Any?) : () -> Any? {

  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestListFragment
      val application = fragment.requireActivity().application
      val type = fragment.guestListType
      GuestListViewModel(application, type)
    }
    else -> nq0.n(target as nq0)
  }
}
