/*
 * Shows an agreement as HTML in a web view, under a toolbar title that is cut with an ellipsis
 * when too long. The view model's live data drives the page. Agreement text fills the web view,
 * the progress flag toggles a progress view, and error events show a short toast.
 */
package ru.dalmenix.search2.activities.agreement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentAgreementBinding
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig

class AgreementFragment : ApplicationFragment() {
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // The toolbar view is inflated with no parent, so the XML root's layout params are not
        // applied here.
        val textView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.text = layoutInflater.context.getString(R.string.activity_agreement_title)
        return ToolBarConfig(textView)
    }

    private val viewModel: AgreementViewModel by viewModels()
    private lateinit var binding: FragmentAgreementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showAgreement.observe(viewLifecycleOwner, Observer { text ->
            if (text != null) {
                binding.webView.loadData(text, "text/html; charset=UTF-8", null)
            }
        })

        // Only an exact true shows the progress view, so a null value hides it like false.
        viewModel.isProgressLive().observe(viewLifecycleOwner, Observer { binding.popProgressView.visible = it == true })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })

        // The request is made after all observers are attached, so its first results reach this
        // view.
        viewModel.getAgreement()
    }

}
