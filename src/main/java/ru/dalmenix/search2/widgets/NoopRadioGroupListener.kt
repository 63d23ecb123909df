/*
 * Listener that ignores every radio group change; onChange has an empty body.
 */
package ru.dalmenix.search2.widgets

class NoopRadioGroupListener : RadioGroup.OnChangeListener {

    override fun onChange() {
    }
}
