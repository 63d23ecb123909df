/*
 * Builds an object based on a kind code. Kind 0 makes a call permissions view model for the
 * incoming direction, using the fragment's current list type. Any other kind calls tq3.l7 on the
 * target.
 */
package app.calls

import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.activities.calls.CallBlacklistFragment
import yads.tq3

class SwitchedFactory(
    private val kind: Int,
    private val target: Any,
) : Function0<Any> {
  public override fun invoke(): Any = when (kind) {
    0 -> {
      val fragment = target as CallBlacklistFragment
      
      CallPermissionsViewModel(fragment.requireActivity().application, fragment.listType.value, CallPermissionsDirectionType.In)
    }
    else -> {
      tq3.l7(target as tq3)
    }
  }
}
