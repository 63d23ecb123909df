/*
 * Makes the given radios mutually exclusive: when one becomes checked, every other checked radio
 * in the list is unchecked.
 */
package ru.quanotro.taborcomponents

class TaborComponentGroup(private val radios: List<TaborComponentRadio>) {

    init {
        radios.forEach {
            // This replaces any listener the radio already had, because each radio keeps only one.
            it.setOnCheckedListener { taborComponentRadio, isChecked ->
                if (isChecked) {
                    radios.forEach { radio ->
                        if(radio != taborComponentRadio && radio.isChecked) {
                            radio.isChecked = false
                        }
                    }
                }
            }
        }
    }
}
