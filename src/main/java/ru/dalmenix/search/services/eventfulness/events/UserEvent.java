package ru.dalmenix.search.services.eventfulness.events;

/**
 * An event that comes from another user; fromId is that user's id.
 */
public interface UserEvent extends Event {
    long fromId();
}
