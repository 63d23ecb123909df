package ru.dalmenix.search2.activities.registration2

import a4.h
import a4.x

import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.Step

class FlatMapLatestNextEnabled(
    private val model: RegistrationViewModel
) {
    // Re-emits the "next enabled" flow belonging to the current step
    suspend operator fun invoke(collector: h<Boolean>, value: Step) {
        // Every Step needs an entry in nextEnabledByStep; a missing one throws
        // NullPointerException here.
        collector.x(model.nextEnabledByStep[value]!!)
    }
}
