/*
 * Shows post text in tvText with a custom text-selection action mode that sets a title, swaps the
 * icons for select-all and copy, and shows a toast on copy.
 */
package app.views.click

import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class TextViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_text,
        group,
        false
    )
) {
    /* Views */
    val textView: TextView = itemView.findViewById(R.id.tvText)
    init {
        textView.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            // Returning true lets the action mode start; false would cancel it.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                mode?.setTitle(R.string.feeds_post_text_selection_title)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Icons are set on the existing framework items by id; a missing item is skipped
                // through the safe calls.
                menu?.findItem(android.R.id.selectAll)?.setIcon(R.drawable.icn_sm_select_all_white)
                menu?.findItem(android.R.id.copy)?.setIcon(R.drawable.icn_sm_copy_white)
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item?.itemId == android.R.id.copy) {
                    Toast.makeText(itemView.context, R.string.feeds_post_text_copied, Toast.LENGTH_SHORT).show()
                }
                // Returning false lets the TextView still run its own action, so copy still copies
                // the text after the toast.
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) = Unit
        })
    }

}
