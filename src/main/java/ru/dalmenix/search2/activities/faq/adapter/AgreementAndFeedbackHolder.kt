/*
 * Inflates the FAQ feedback row and wires its six text links to the matching SectionsCallback
 * methods, one method per link. The listeners are attached once, when the holder is built, so it
 * has no bind step. Nothing changes when RecyclerView reuses it for another position.
 */
package ru.dalmenix.search2.activities.faq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class AgreementAndFeedbackHolder(
    parent: ViewGroup,
    sectionsCallback: FaqAdapter.SectionsCallback?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_faq_feedback, parent, false)
) {
    private val tvOpenRules = itemView.findViewById<TextView>(R.id.tvOpenRules)
    private val tvAgreement = itemView.findViewById<TextView>(R.id.tvAgreement)
    private val tvAbout = itemView.findViewById<TextView>(R.id.tvAbout)
    private val tvWriteToModerator = itemView.findViewById<TextView>(R.id.tvWriteToModerator)
    private val tvPrivacyPolicy = itemView.findViewById<TextView>(R.id.tvPrivacyPolicy)
    private val tvChildSafety = itemView.findViewById<TextView>(R.id.tvChildSafety)

    /**
     * With a null callback no listener is set, so all six links stay inert. Each lambda keeps the
     * callback given here, so a reused holder keeps calling that same instance.
     */
    init {
        if (sectionsCallback != null) {
            tvOpenRules.setOnClickListener { sectionsCallback.onRulesClick() }
            tvAgreement.setOnClickListener { sectionsCallback.onAgreementClick() }
            tvAbout.setOnClickListener { sectionsCallback.onAboutClick() }
            tvWriteToModerator.setOnClickListener { sectionsCallback.onWriteToModeratorClick() }
            tvPrivacyPolicy.setOnClickListener { sectionsCallback.onPrivacyPolicyClick() }
            tvChildSafety.setOnClickListener { sectionsCallback.onChildSafetyClick() }
        }
    }
}
