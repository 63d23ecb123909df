/*
 * Base fragment whose subclasses share one CheckoutViewModel scoped to the host activity, so every
 * fragment in that activity sees the same checkout state; back presses are not consumed unless a
 * subclass overrides.
 */
package cardbinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.ui.flags.BaseViewModel
import payment.ui.CheckoutViewModel

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment {

    constructor() : super()
    constructor(layoutId: Int) : super(layoutId)

    /**
     * Reading this before the fragment is attached fails, because requireActivity throws when
     * there is no host activity.
     */
    val viewModelLazy: CheckoutViewModel by createViewModelLazy(
        CheckoutViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
    )

    open fun onBackPressed(): Boolean = false
}
