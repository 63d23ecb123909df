package ru.dalmenix.search2.repositories

/** The counters that the indicators and the lists fill, under the name the screens look them up by. */
typealias CountersRepository = IndicatorsRepository
