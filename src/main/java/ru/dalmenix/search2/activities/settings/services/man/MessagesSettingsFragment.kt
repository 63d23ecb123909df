/*
 * Drives a settings screen with two switches, one for ManMessages and one for WithoutPhoto
 * messages, bound to MessagesSettingsViewModel through LiveData. In onViewCreated, observers show
 * errors, toggle a progress view, reveal each content group and set each switch from the view
 * model's state. Switch changes go back to the view model, and onLoad is called only after all
 * observers and listeners are attached. The view binding is created lazily by reflection and
 * dropped when the view is destroyed.
 */
package ru.dalmenix.search2.activities.settings.services.man

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentMessagesSettingsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

@StabilityInferred(parameters = 0)
class MessagesSettingsFragment : Fragment() {

    private val mTransition by ServiceDelegate(TransitionManager::class.java)

    private val mViewModel: MessagesSettingsViewModel by viewModels()

    private val binding: FragmentMessagesSettingsBinding by viewBinding()


    /**
     * Only inflates the layout; the binding attaches to this view on first access to binding in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messages_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.errorEvent.observe(viewLifecycleOwner) {
            mTransition.openTaborNotify(this, it)
        }
        mViewModel.showProgressEvent.observe(viewLifecycleOwner) {
            // A null value counts as false, so the progress view hides unless the event carries
            // true.
            binding.popProgressView.visible = it == true
        }
        mViewModel.showManMessagesContent.observe(viewLifecycleOwner) {
            // The emitted value is ignored: any emission shows the group, and nothing here hides
            // it again.
            binding.groupManMessages.visibility = View.VISIBLE
        }
        mViewModel.showWithoutPhotoContent.observe(viewLifecycleOwner) {
            binding.groupWithoutPhotoMessages.visibility = View.VISIBLE
        }

        mViewModel.enableManMessages.observe(viewLifecycleOwner) {
            binding.swMessagesFromMan.checked = it ?: false
        }
        binding.swMessagesFromMan.setOnCheckListener {
            // While a change is pending, the user's toggle is undone by setting the switch back to
            // the opposite of the new value, so a second request is not sent.
            if (mViewModel.isManSettingsInProgress) {
                binding.swMessagesFromMan.checked = !it
            } else {
                mViewModel.changeManMessagesState(it)
            }
        }

        mViewModel.enableWithoutPhotoMessages.observe(viewLifecycleOwner) {
            binding.swMessagesWithoutPhoto.checked = it ?: false
        }
        binding.swMessagesWithoutPhoto.setOnCheckListener {
            if (mViewModel.isWithoutPhotoInProgress) {
                binding.swMessagesWithoutPhoto.checked = !it
            } else {
                mViewModel.changeWithoutPhotoState(it)
            }
        }

        mViewModel.onLoad()
    }
}

// Binds the fragment's view (or a child with fromId) through the binding's static bind(View)
// method and drops the cached binding when the view lifecycle is destroyed.
private inline fun <reified T : ViewBinding> Fragment.viewBinding(fromId: Int = 0): Lazy<T> =
    object : Lazy<T> {
        private var cached: ViewBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: T
            get() {
                // Throws IllegalArgumentException if read before onCreateView returns a view or
                // after the view is gone.
                requireNotNull(this@viewBinding.view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer clears the cache when the view is destroyed, so a recreated
                    // view gets a fresh binding and not one tied to the old views.
                    this@viewBinding.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            this@viewBinding.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // Throws NoSuchMethodException if T has no static bind(View).
                    val bind = T::class.java.getMethod("bind", View::class.java)
                    val root = if (fromId == 0) {
                        this@viewBinding.view
                    } else {
                        this@viewBinding.view!!.findViewById<View>(fromId)
                    }
                    // bind is static, so it is invoked with a null receiver.
                    cached = bind.invoke(null, root) as T
                }
                return cached!! as T
            }
    }
