package ru.dalmenix.search2.data.enums;

/**
 * Delivery state of a chat message.
 */
public enum MessageState {
    SendPending, Sending, Error, Unread, Read;
}
