package sympathy.settings

import android.view.View

import ru.dalmenix.search.databinding.FragmentSympathySettingsBinding

/**
 * Binds to the fragment's view on first access and releases the binding
 * when the view lifecycle is destroyed.
 */
class ViewBindingDelegate(
    private val fragment: SympathySettingsFragment,
) : Lazy<FragmentSympathySettingsBinding> {
    var binding: FragmentSympathySettingsBinding? = null

    override val value: FragmentSympathySettingsBinding
        get() {
            // After the view is destroyed the view is null again, so late access throws too.
            if (fragment.view == null) {
                throw IllegalArgumentException("viewBinding on null view")
            }
            if (binding == null) {
                // One clear observer per binding, tied to the current view lifecycle; a recreated
                // view gets a new binding and observer.
                fragment.viewLifecycleOwner.lifecycle.addObserver(BindingClearObserver(fragment, this))
                // Calls the binding's static bind method reflectively
                binding = FragmentSympathySettingsBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, fragment.view) as FragmentSympathySettingsBinding
            }
            return binding!!
        }

    override fun isInitialized(): Boolean = binding != null
}
