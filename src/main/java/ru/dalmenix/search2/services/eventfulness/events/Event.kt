package ru.dalmenix.search2.services.eventfulness.events

/**
 * Common type of the events the event bus hands to its listeners, which tell them apart by class.
 */
interface Event
