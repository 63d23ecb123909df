/*
 * Listener that ignores every selection; the selected index passed to onSelect is dropped.
 */
package ru.dalmenix.search2.widgets

class NoopSelectWidgetListener : SelectWidget.OnSelectListener {

    override fun onSelect(index: Int) {
    }
}
