package registration2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PhoneEntryBinding
import app.feed2.FeedObserver
import app.feed2.PhoneErrorObserver
import app.feed2.ResultObserver
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import account.TransitionManager
import app.links.ServiceDelegate

@SuppressLint("SetTextI18n")
class RegistrationPhoneFragment : Fragment() {

    val transition by ServiceDelegate(TransitionManager::class.java)
    val binding by PhoneBindingLazy(this)
    private val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration_2_phone, container, false)
    }

    /**
     * The title is set again on every resume. The cast throws ClassCastException if the host is
     * any activity other than RegistrationActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_phone_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and never reach a
        // cleared binding.
        viewModel.result.observe(viewLifecycleOwner, ResultObserver(this, 1))
        viewModel.feed.observe(viewLifecycleOwner, FeedObserver(this, 1))
        viewModel.errors.observe(viewLifecycleOwner, PhoneErrorObserver(this, 1))
        viewModel.retry.observe(viewLifecycleOwner, RetryObserver(this, 0))
        binding.restoreButton.setOnClickListener(RestoreClickListener(this, 0))
        binding.helpButton.setOnClickListener(PhoneHelpClickListener(this, 0))
        binding.actionButton.setOnClickListener(ActionClickListener(0, this))
        binding.phoneInput.setOnHelpClicked(ActionInvoker(0, this))
    }

    // Binds the view by reflection and drops the binding when the view lifecycle ends.
    class PhoneBindingLazy(
        private val fragment: RegistrationPhoneFragment
    ) : Lazy<PhoneEntryBinding> {

        var binding: PhoneEntryBinding? = null

        override val value: PhoneEntryBinding
            get() {
                // Reading the binding before the view exists or after it is gone throws, rather
                // than binding a stale view.
                if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
                val binding = binding
                if (binding == null) {
                    // The observer is added only when a new binding is created. It clears the
                    // cache on destroy, so the next view gets a fresh binding.
                    val lifecycleObserver = BindingLifecycleObserver3(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                    // Calls the binding class's static bind(View) with the root view.
                    val bind = PhoneEntryBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as PhoneEntryBinding

                    this.binding = bind
                    return bind
                }
                return binding
            }

        override fun isInitialized(): Boolean = binding != null
    }

}
