package app.usertest.result

import android.view.View
import ru.dalmenix.search.databinding.FragmentUserTestResultBinding

// Binds to the fragment's current view on first access and is cleared when that view is destroyed.
class BindingHolder(private val fragment: UserTestResultFragment) : Lazy<FragmentUserTestResultBinding> {
    var binding: FragmentUserTestResultBinding? = null

    override val value: FragmentUserTestResultBinding
        get() {
            // Throws before onCreateView returns or after the view is destroyed.
            requireNotNull(fragment.view) { "viewBinding on null view" }
            if (binding == null) {
                // Registered once per binding, so the binding is dropped when this view's
                // lifecycle ends.
                fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(fragment, this))
                // Binds through the static method "a" to the already inflated view.
                binding = FragmentUserTestResultBinding::class.java
                    .getMethod("a", View::class.java)
                    .invoke(null, fragment.view) as FragmentUserTestResultBinding
            }
            return binding!!
        }

    override fun isInitialized(): Boolean = binding != null
}
