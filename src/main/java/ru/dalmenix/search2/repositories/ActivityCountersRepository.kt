package ru.dalmenix.search2.repositories

/** The activity tracker, under the name the screens and handlers look it up by. */
typealias ActivityCountersRepository = ActivityTracker
