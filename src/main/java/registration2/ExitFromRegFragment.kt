/*
 * Shows a screen with two buttons. Continue returns to the previous fragment, or finishes the
 * activity when the back stack is empty. Exit cancels registration in the activity-shared
 * RegistrationViewModel and restarts through the transition service. The view binding is created
 * lazily from the inflated view and dropped again by LifecycleCleanupObserver when the view
 * lifecycle ends.
 */
package registration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import kotlin.Lazy
import mint.dating.R
import ru.dalmenix.search.databinding.ExitFromRegActivityBinding
import ru.dalmenix.search.services.TransitionManager

class ExitFromRegFragment : ApplicationFragment() {
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val binding: ExitFromRegActivityBinding by ViewBindingLazy(this)
    private val viewModel: RegistrationViewModel by activityViewModels()

    class ViewBindingLazy(
        private val fragment: ExitFromRegFragment,
    ) : Lazy<ExitFromRegActivityBinding> {
        var binding: ExitFromRegActivityBinding? = null

        override val value: ExitFromRegActivityBinding
            get() {
                // Reading the binding before onCreateView has produced a view, or after the view
                // is gone, throws instead of binding null.
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (this.binding == null) {
                    // The cleanup observer is registered on the first access of each view
                    // lifetime, so a recreated view gets a fresh binding rather than one tied to
                    // the old view.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleCleanupObserver(this.fragment, this))
                    // The binding is made through its static bind(View) method
                    this.binding = ExitFromRegActivityBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as ExitFromRegActivityBinding
                }
                return this.binding!!
            }

        override fun isInitialized(): Boolean = this.binding != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.exit_from_reg_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener {
            if (parentFragmentManager.backStackEntryCount != 0) {
                parentFragmentManager.popBackStack()
            } else activity?.finish()
        }
        binding.exitButton.setOnClickListener {
            // Registration is cancelled before the app starts over.
            viewModel.cancelReg()
            transition.restart(requireActivity())
        }
    }
}
