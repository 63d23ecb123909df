/*
 * Shows the agreement screen, a toolbar title, a progress widget and a web view, all driven by
 * AgreementViewModel. onCreateView must fill binding before onViewCreated registers observers,
 * because ValueBinder reads binding when loading changes. The title and agreement events go to
 * CallbackHandler and SettingsLambda. With no pending agreement a GetAgreementCommand is sent
 * through the repository; otherwise the cached text is emitted again as a title event.
 */
package agreement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.SwitchableRootBinding
import androidx.viewbinding.ViewBindings
import writeme.CallbackHandler
import mint.dating.R
import ru.dalmenix.search2.commands.GetAgreementCommand
import ru.dalmenix.search2.repositories.AgreementCallback
import ru.dalmenix.search2.widgets.PopProgressWidget

class AgreementFragment : ApplicationFragment() {

    lateinit var binding: SwitchableRootBinding

    private val viewModel: AgreementViewModel by run {
        // The owner is this fragment, resolved once without locking; ViewModelLazy creates the
        // view model on first access and keeps it in the owner's store.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerSupplier(FragmentSupplier(this)))
        ViewModelLazy(
            AgreementViewModel::class,
            StoreSupplier(ownerLazy),
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            ExtrasSupplier(ownerLazy)
        )
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated with no parent, so layout params declared on the XML root are dropped.
        val toolbarText = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbarText.ellipsize = TextUtils.TruncateAt.END
        toolbarText.text = inflater.context.getString(R.string.activity_agreement_title)
        return ToolBarConfig(toolbarText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_agreement, container, false)

        val progressId = R.id.popProgressView
        // Fails at once with the resource name if the layout lacks this view, instead of a null
        // later.
        val popProgressWidget = ViewBindings.findChildViewById<View>(rootView, progressId) as PopProgressWidget?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(progressId))
        val webViewId = R.id.webView
        val webView = ViewBindings.findChildViewById<View>(rootView, webViewId) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(webViewId))
        // The cast requires the layout root to be a CoordinatorLayout.
        binding = SwitchableRootBinding(rootView as CoordinatorLayout, popProgressWidget, webView, 0)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.titleEvent.observe(viewLifecycleOwner, Observer(CallbackHandler(1, this)::invoke))

        viewModel.loading.observe(viewLifecycleOwner, Observer(ValueBinder(this, 0)::invoke))
        viewModel.agreementEvent.observe(
            viewLifecycleOwner,
            Observer(SettingsLambda(this, 0)::invoke)
        )
        val pendingAgreement = viewModel.pendingAgreement
        // Null means the view model holds no agreement text yet.
        if (pendingAgreement == null) {
            // Requests the agreement from the server
            val agreementRepo = viewModel.agreementRepo
            val holder = ViewModelHolder(viewModel)
            // Set before the request, so observers of loading, the same object, show the progress
            // widget while it runs.
            agreementRepo.booleanState.value = true
            val command = GetAgreementCommand()
            agreementRepo.client.request(agreementRepo, command, AgreementCallback(agreementRepo, holder, command))
        } else {
            // Emits the cached text again as a title event, with no network request.
            viewModel.titleEvent.value = pendingAgreement
        }
    }
}
