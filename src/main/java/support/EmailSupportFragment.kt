/*
 * Shows the email support screen: a toolbar title, a description whose links go to the deep link
 * router, and two contact rows, email and Telegram, each with its own click listener. All view
 * access goes through BindingLazy, which binds the inflated layout on first use.
 * ViewLifecycleObserver drops that binding when the view is destroyed, so each new view gets a
 * fresh binding.
 */
package support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.ScreenMarker
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.DeepLinkRouter
import app.linkify.HtmlLinkifier
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentEmailSupportBinding
import ru.dalmenix.search2.activities.EmailSupportClickListener

class EmailSupportFragment : ApplicationFragment(), ScreenMarker {

    /**
     * Read this only between onCreateView and the destruction of the view, because value throws
     * IllegalArgumentException when there is no view.
     */
    private val binding = BindingLazy()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val title = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.faq_email_support_title)
        return ToolBarConfig(
            content = title
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_email_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        HtmlLinkifier(binding.value.supportDescription).apply {
            listener = DeepLinkRouter(requireActivity())
        }

        binding.value.tvEmail.setOnClickListener(EmailSupportClickListener(requireContext()))
        // Kind 0 makes ActionClickListener treat this fragment as the target of the Telegram
        // action.
        binding.value.tvTelegram.setOnClickListener(ActionClickListener(0,this))
    }

    inner class BindingLazy : Lazy<FragmentEmailSupportBinding> {
        var binding: FragmentEmailSupportBinding? = null
        override val value: FragmentEmailSupportBinding
            get() {
                require(view != null) { "viewBinding on null view" }
                // The observer is added only when no binding is cached, so each view lifecycle
                // registers exactly one observer, on its first access.
                if (binding == null) {
                    viewLifecycleOwner.lifecycle.addObserver(
                        ViewLifecycleObserver(
                            this@EmailSupportFragment,
                            this
                        )
                    )
                    // The binding is created reflectively through its static factory method
                    val bound = FragmentEmailSupportBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view)
                        ?: throw NullPointerException("null cannot be cast to non-null type ru.dalmenix.search.databinding.FragmentEmailSupportBinding")
                    binding = bound as FragmentEmailSupportBinding
                }
                // Non-null here because the binding was either already cached or assigned just
                // above.
                return binding!!
            }

        override fun isInitialized(): Boolean = binding != null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
