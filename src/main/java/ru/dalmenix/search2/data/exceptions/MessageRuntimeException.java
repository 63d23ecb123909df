package ru.dalmenix.search2.data.exceptions;

/**
 * Thrown by a command whose reply says the request failed; the message tells what failed.
 */
public class MessageRuntimeException extends RuntimeException {
    public MessageRuntimeException(String message) {
        super(message);
    }
}
