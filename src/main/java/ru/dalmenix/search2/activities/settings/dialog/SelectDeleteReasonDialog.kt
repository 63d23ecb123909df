/*
 * Shows a dialog that lists every profile deletion reason and hands the one the user picks back to
 * its caller. onCreateDialog inflates the layout, wires the two buttons, builds the list adapter,
 * restores any saved choice and wraps the view in an AlertViewDialog. The continue button is made
 * visible through the adapter's callback, and pressing it writes the chosen reason id into the
 * result bundle through setResult before dismissing. Callers read that id with unpackReasonId.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.setResult
import ru.dalmenix.search2.utils.MetricaRepository

class SelectDeleteReasonDialog : DialogFragment() {
    companion object {
        private const val STATE_TYPE_ID = "state_type_id"
        private const val EXTRA_REASON_ID = "extra.REASON_ID"

        /**
         * Returns -1 when the bundle holds no reason id, which happens when continue was pressed
         * with nothing selected.
         */
        fun unpackReasonId(data: Bundle): Int = data.getInt(EXTRA_REASON_ID, -1)
    }

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private lateinit var adapter: DeleteProfileDialogAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the dialog window to resize when the soft keyboard opens, if a dialog window
        // already exists at this point.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_select_delete_reason_dialog, null)

        setupListeners(view)
        setupRecyclerView(view)

        // This must run after setupRecyclerView, because adapter is lateinit and only assigned
        // there. A state saved with no selection restores as -1.
        if (savedInstanceState != null) {
            adapter.setSelectedItem(savedInstanceState.getInt(STATE_TYPE_ID, -1))
        }

        val dialog = AlertViewDialog(view.context)
        dialog.setHeaderTitle(getString(R.string.delete_profile_title))
        dialog.setContent(view)
        // Content fills the dialog without the container's default padding
        (dialog.getContent()?.parent as? ViewGroup)?.setPadding(0, 0, 0, 0)

        return dialog
    }

    private fun setupRecyclerView(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvSelect)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Builds one option per DeleteProfileReason entry, in declaration order, pairing its
        // localized text with its id.
        val options: List<DeleteProfileOption> = DeleteProfileReason.values()
            .map { reason -> DeleteProfileOption(getString(reason.stringRes), reason.id) }

        adapter = DeleteProfileDialogAdapter(view.context, options) { showNextButton(view) }

        recyclerView.adapter = adapter
    }

    private fun showNextButton(view: View) {
        view.findViewById<View>(R.id.tbContinue).visibility = View.VISIBLE
    }

    private fun setupListeners(view: View) {
        view.findViewById<View>(R.id.bwRefuse).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.tbContinue).setOnClickListener {
            metricaRepository.deleteAccountNextClicked()
            // This is null when no item is selected, and the result bundle is then left empty.
            val reasonId = adapter.getSelectedItem()?.id
            setSelectedReasonResult(reasonId)
            dismiss()
        }
    }

    private fun setSelectedReasonResult(reasonId: Int?) {
        val bundle = Bundle()
        if (reasonId != null) {
            // Stores the id of the enum entry that parse returns, not the raw adapter id.
            bundle.putInt(EXTRA_REASON_ID, DeleteProfileReason.parse(reasonId).id)
        }
        setResult(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The selection is only saved when one exists, so a restore with nothing saved falls back
        // to -1.
        adapter.getSelectedItem()?.let {
            outState.putInt(STATE_TYPE_ID, it.id)
        }
    }
}
