/*
 * Shows the screen for leaving registration and wires its two buttons through a binding that is
 * created lazily. The exit button calls cancelReg on the RegistrationViewModel kept at activity
 * scope, then calls transition.restart with the host activity. The continue button pops the parent
 * fragment back stack, or finishes the activity when that stack is empty.
 */
package ru.dalmenix.search2.activities.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.createViewModelLazy

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search.services.TransitionManager

class RegistrationExitFragment : ApplicationFragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val binding by RegistrationExitFragmentBindingLazy(this, 0)
    /**
     * The view model is resolved from the activity's store, so this fragment gets the same
     * RegistrationViewModel instance as any other fragment of that activity that asks the same
     * way.
     */
    private val viewModel by createViewModelLazy(
        RegistrationViewModel::class,
        { requireActivity().viewModelStore },
        RegistrationExitFragmentViewModelExtras(null, this@RegistrationExitFragment),
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exit_from_reg_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is read only here, after the view exists, because the lazy throws while the
        // fragment has no view.
        binding.exitButton.setOnClickListener {
            viewModel.cancelReg()
            transition.restart(requireActivity())
        }

        binding.continueButton.setOnClickListener {
            if (parentFragmentManager.backStackEntryCount != 0) {
                parentFragmentManager.popBackStack()
            } else activity?.finish()
        }
    }

}
