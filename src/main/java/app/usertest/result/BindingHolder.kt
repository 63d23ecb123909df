package app.usertest.result

import android.view.View
import app.binding.TestResultsBinding

// Binds to the fragment's current view on first access and is cleared when that view is destroyed.
class BindingHolder(private val fragment: UserTestResultFragment) : Lazy<TestResultsBinding> {
    var binding: TestResultsBinding? = null

    override val value: TestResultsBinding
        get() {
            // Throws before onCreateView returns or after the view is destroyed.
            requireNotNull(fragment.view) { "viewBinding on null view" }
            if (binding == null) {
                // Registered once per binding, so the binding is dropped when this view's
                // lifecycle ends.
                fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(fragment, this))
                // Binds through the static method "bind" to the already inflated view.
                binding = TestResultsBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, fragment.view) as TestResultsBinding
            }
            return binding!!
        }

    override fun isInitialized(): Boolean = binding != null
}
