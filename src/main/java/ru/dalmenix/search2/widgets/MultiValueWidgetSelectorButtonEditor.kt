/*
 * Acts as an "add" button for a linked MultiValueWidget. On tap it opens a dialog that lists the
 * names from items not yet present in the widget, and picking a name adds that item to the widget.
 * It hides itself once every item is selected or the maxItems limit is reached.
 * setupWithMultiValueWidget must be called first, and it wires both ways: the widget learns about
 * this editor, and this editor listens to the widget's add and remove events.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import ru.dalmenix.search.R
import ru.dalmenix.structures.IdNameData

class MultiValueWidgetSelectorButtonEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setupWithMultiValueWidget is called, and until then taps and visibility
     * updates do nothing.
     */
    private var multiValueWidget: MultiValueWidget? = null
    /**
     * The full set of choices; assigning it does not re-evaluate visibility until the next add,
     * remove or setup.
     */
    var items: List<IdNameData> = emptyList()
    /**
     * Zero or less means no limit on the number of selected items.
     */
    var maxItems = 0

    init {
        // With a non-null root, inflate returns that root, so the click listener covers this whole
        // editor.
        LayoutInflater.from(context).inflate(R.layout.multi_selection_value_editor, this)
            .setOnClickListener { v -> onViewClicked(v) }
    }

    private fun onViewClicked(v: View) {
        val countryEditor = multiValueWidget
        if (countryEditor != null) {
            val countriesAllNoSameAsCurrent: MutableList<IdNameData> = ArrayList(items)
            // Removal relies on IdNameData equality, so every already-selected entry, including
            // any duplicates, is left out.
            countriesAllNoSameAsCurrent.removeAll(countryEditor.items.toSet<IdNameData>())
            // Names are kept in the same order as the remaining items, so a list position maps
            // straight back to its item.
            val countriesNames: MutableList<String> = ArrayList(countriesAllNoSameAsCurrent.size)
            for (list in countriesAllNoSameAsCurrent) {
                countriesNames.add(list.name)
            }
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_simple_list, null)
            val adapter =
                ArrayAdapter(context, android.R.layout.simple_list_item_1, countriesNames)
            val listView = view.findViewById<ListView>(R.id.dialog_simple_list_view)
            listView.adapter = adapter
            val headerViewPadding = View(context)
            headerViewPadding.layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                headerViewPadding.context.resources.getDimensionPixelSize(R.dimen.dialog_padding)
            )
            // The header is not selectable and moves every adapter position up by one.
            listView.addHeaderView(headerViewPadding, null, false)
            val footerViewPadding = View(context)
            footerViewPadding.layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                footerViewPadding.context.resources.getDimensionPixelSize(R.dimen.dialog_padding)
            )
            listView.addFooterView(footerViewPadding, null, false)
            val builder =
                AlertDialog.Builder(context, R.style.TransparentDialog).setView(view)
            val dialog = builder.create()
            listView.onItemClickListener =
                AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    // The header view takes position 0
                    val data = countriesAllNoSameAsCurrent[position - 1]
                    // Tapping the first name gives position 1 and index 0, and the footer is added
                    // as not selectable, so its position never reaches this listener.
                    countryEditor.addItem(data)
                    updateVisibility()
                    dialog.dismiss()
                }
            // The window is sized after show, because the layout and height changes below are
            // applied to the already-shown dialog window.
            dialog.show()
            val displayMetrics = context.resources.displayMetrics
            val window = dialog.window
            if (window != null) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Measures the content at the full screen width, with height bounded by the screen
            // height, to learn how tall the list wants to be.
            view.measure(
                MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, MeasureSpec.AT_MOST)
            )
            val measuredHeight = view.measuredHeight
            val maxHeight = context.resources.getDimensionPixelSize(R.dimen.dialog_list_max_height)
            if (window != null) {
                val attr = window.attributes
                // Caps the height; for example, a measured height of 900 px against a maximum of
                // 600 px gives 600, while 400 px keeps WRAP_CONTENT.
                attr.height =
                    if (measuredHeight > maxHeight) maxHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                attr.width = window.context.resources.getDimensionPixelSize(R.dimen.dialog_alert_width)
                window.attributes = attr
            }
        }
    }

    /**
     * Hides the button when the selected count equals the count of items, or, if maxItems > 0,
     * when the selected count reaches the limit; with 5 items, maxItems 3 and 3 selected, the
     * button becomes GONE.
     */
    private fun updateVisibility() {
        val editor = multiValueWidget
        if (editor != null) {
            val selected = editor.items.size
            val all = items.size
            visibility = if (selected == all) GONE else VISIBLE
            if (maxItems > 0) {
                if (visibility == VISIBLE) {
                    visibility = if (editor.items.size >= maxItems) GONE else VISIBLE
                }
            }
        }
    }

    /**
     * Registers add and remove listeners so that changes made from anywhere on the widget
     * re-evaluate visibility, then evaluates it once right away.
     */
    fun setupWithMultiValueWidget(multiValueWidget: MultiValueWidget) {
        this.multiValueWidget = multiValueWidget
        multiValueWidget.setEditorView(this)
        multiValueWidget.setOnAddItemListener { _, _ -> updateVisibility() }
        multiValueWidget.setOnRemoveItemListener { _, _ -> updateVisibility() }
        updateVisibility()
    }
}
