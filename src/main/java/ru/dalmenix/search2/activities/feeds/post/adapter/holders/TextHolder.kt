/*
 * Shows post text and customizes the text-selection action mode. The callback is installed once in
 * init: it titles the mode, swaps the select-all and copy icons, and shows a toast when copy is
 * chosen. bind only replaces the text.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter.holders

import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter

class TextHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_post_text, parent, false)
) {
    private val tvText: TextView = itemView.findViewById(R.id.tvText)

    init {
        tvText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                if (mode != null) {
                    mode.setTitle(R.string.feeds_post_text_selection_title)
                }

                // Returning true lets the action mode start; the title is skipped when mode is
                // null.
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                if (menu != null) {
                    // findItem may return null when the system menu lacks an item, so each icon
                    // change is guarded.
                    menu.findItem(android.R.id.selectAll)?.setIcon(R.drawable.icn_sm_select_all_white)
                    menu.findItem(android.R.id.copy)?.setIcon(R.drawable.icn_sm_copy_white)
                }

                // Returns false, reporting no menu change, although the icons were already set on
                // the existing items.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item != null && item.itemId == android.R.id.copy) {
                    Toast.makeText(itemView.context, R.string.feeds_post_text_copied, Toast.LENGTH_SHORT).show()
                }

                // Returning false leaves the click unhandled here, so the system still performs
                // the copy; the toast only accompanies it.
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    fun bind(textData: PostAdapter.TextData) {
        tvText.text = textData.text
    }
}
