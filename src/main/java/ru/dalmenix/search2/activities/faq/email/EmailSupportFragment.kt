/*
 * Shows the email support screen: a toolbar title, an HTML description whose link clicks go to
 * TaborLinkRouter, an email row and a Telegram row. The layout is inflated in onCreateView. It is
 * reached later through the binding delegate, which throws unless the fragment already has a view,
 * so all wiring happens in onViewCreated.
 */
package ru.dalmenix.search2.activities.faq.email

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.dalmenix.search.R
import ru.dalmenix.search.TaborLinkRouter
import ru.dalmenix.search2.activities.EmailSupportClickListener
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController
class EmailSupportFragment : ApplicationFragment() {

    /**
     * fromId 0 makes the delegate bind the whole fragment view rather than a child found by id.
     * The binding is built on first access and dropped when the view is destroyed.
     */
    private val binding by FragmentViewBindingLazy(this, 0)

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val toolbarTitle = layoutInflater.inflate(
            R.layout.toolbar2_text,
            null
        ) as TextView
        toolbarTitle.setText(R.string.faq_email_support_title)
        return ToolBarConfig(toolbarTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        HtmlTextViewController.wrap(binding.supportDescription).setOnLinkClickedListener(
            TaborLinkRouter(activity)
        )
        binding.tvEmail.setOnClickListener(EmailSupportClickListener(requireContext()))
        // Opens the Telegram string as an ACTION_VIEW URI through a system chooser whose title is
        // the second string.
        binding.tvTelegram.setOnClickListener {
            startActivity(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.faq_email_support_telegram))
                    ),
                    getString(R.string.faq_email_support_email)
                )
            )
        }
    }
}
