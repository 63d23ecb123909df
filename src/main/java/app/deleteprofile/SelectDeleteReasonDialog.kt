/*
 * Lets the user pick a reason for deleting the profile before the actual delete dialog opens.
 * Every DeleteProfileReason becomes a row in a RecyclerView. Choosing a row enables Continue,
 * which opens DeleteProfileDialog with the chosen reason and dismisses this dialog, while Refuse
 * dismisses through DismissClickListener. The selected reason id is written in onSaveInstanceState
 * and re-applied to the adapter when the dialog is recreated.
 */
package app.deleteprofile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.utils.MetricaRepository

class SelectDeleteReasonDialog : DialogFragment() {

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Assigned in onCreateDialog and read in onSaveInstanceState, so it must be created before
     * state is saved.
     */
    private lateinit var adapter: DeleteTypeAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = LayoutInflater.from(context).inflate(R.layout.fragment_select_delete_reason_dialog, null)
        val btnRefuse = content.findViewById<View>(R.id.bwRefuse)
        val btnContinue = content.findViewById<View>(R.id.tbContinue)
        val rvSelect = content.findViewById<RecyclerView>(R.id.rvSelect)

        rvSelect.layoutManager = LinearLayoutManager(context)
        adapter = DeleteTypeAdapter(
            context = content.context,
            items = DeleteProfileReason.values().map {
                ProfileTypeItem(getString(it.stringRes), it.id)
            },
            onItemSelected = { position, item -> btnContinue.isEnabled = true }
        )
        rvSelect.adapter = adapter

        btnRefuse.setOnClickListener(DismissClickListener(this))
        // Disabling the button first stops a quick second tap from showing another
        // DeleteProfileDialog before dismiss runs. selected!! throws if no row is selected.
        btnContinue.setOnClickListener { view ->
            view.isEnabled = false
            DeleteProfileDialog
                .newInstance(
                    DeleteProfileReason.fromInt(adapter.selected!!.id)
                )
                .show(parentFragmentManager, DeleteProfileDialog.TAG)
            dismiss()
        }

        // On recreation the saved id is read, defaulting to -1 when none was stored. Both the old
        // and the new positions are notified, so the previously marked row and the restored row
        // both redraw.
        if (savedInstanceState != null) {
            val selectedId = savedInstanceState.getInt(STATE_TYPE_ID, -1)
            val oldIndex = adapter.positionOf(adapter.selected?.id ?: -1)
            val newIndex = adapter.positionOf(selectedId)

            adapter.selected = adapter.items[newIndex]
            adapter.notifyItemChanged(oldIndex)
            adapter.notifyItemChanged(newIndex)
        }

        return TaborAlertDialog(content.context).apply {
            setTitleText(getString(R.string.delete_profile_title))
            // Clears padding on the body's parent, when that parent is a ViewGroup.
            setBodyView(content)
            (bodyChild?.parent as? ViewGroup)?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Asks the dialog window to resize when the soft keyboard appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when a row is selected. Otherwise a restore reads the -1
        // default.
        if (adapter.selected != null) {
            outState.putInt(STATE_TYPE_ID, adapter.selected!!.id)
        }
    }

    companion object {
        private const val STATE_TYPE_ID = "state_type_id"
    }
}
