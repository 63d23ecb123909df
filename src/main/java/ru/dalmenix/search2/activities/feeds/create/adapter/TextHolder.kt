/*
 * Keeps one editable text block of the post being drafted in sync with the adapter's list. Each
 * edit is written into the TextData at this holder's current adapterPosition, and then the whole
 * list goes to the callback. The list is read through the adapterItems lambda at call time, so it
 * reflects the adapter's current contents. Pressing delete in an empty field asks the callback to
 * remove this block.
 */
package ru.dalmenix.search2.activities.feeds.create.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class TextHolder(parent: ViewGroup, callback: CreatePostAdapter.Callback, private val adapterItems: () -> ArrayList<Any>) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_post_text, parent, false)) {
    private val editText: EditText = itemView.findViewById(R.id.editText)
    private val editTextListener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Edits made while the holder has no position are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The item at this position must be a TextData, or the cast throws.
            val data = adapterItems()[adapterPosition] as CreatePostAdapter.TextData
            data.text = s.toString()
            callback.onTextChanged(adapterItems())
        }

        override fun afterTextChanged(s: Editable) {}
    }

    init {
        editText.addTextChangedListener(editTextListener)
        // The listener returns false, so the EditText still handles every key itself.
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && editText.text.isEmpty() && adapterPosition != RecyclerView.NO_POSITION) {
                callback.removeTextData(adapterPosition)
            }
            false
        }
    }

    fun bind(data: CreatePostAdapter.TextData) {
        val dataItemsCount = adapterItems().count { item -> item is CreatePostAdapter.TextData }
        val headerDataOffset = if (adapterItems().any { item -> item is CreatePostAdapter.HeaderData }) 1 else 0
        // Example: with a header at index 0 and one text block at index 1, the offset is 1 and the
        // hint shows. Once there is a second block, neither block shows the hint.
        if (dataItemsCount == 1 && adapterPosition == headerDataOffset) editText.setHint(R.string.create_post_enter_text_hint)
        else editText.hint = null

        // setText runs the watcher above, so binding writes the same text back into data and
        // notifies the callback whenever a position is set.
        editText.setText(data.text)
        editText.setSelection(editText.text.length)
    }

    fun requestFocus() {
        editText.requestFocus()
    }
}
