package ru.dalmenix.search.services.eventfulness.events;

/**
 * Common type of the events the event bus hands to its listeners, which tell them apart by class.
 */
public interface Event {
}
