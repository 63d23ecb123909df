/*
 * Holds a dialog id and a boolean state, both fixed at construction; fromId reports the dialog id
 * as the UserEvent source.
 */
package ru.dalmenix.search.services.eventfulness.events;

public class TypingEvent implements UserEvent {
    private long dialogId;
    private boolean state;

    public TypingEvent(long dialogId, boolean state) {
        this.dialogId = dialogId;
        this.state = state;
    }

    @Override
    public long fromId() {
        return dialogId;
    }

    public boolean state() {
        return state;
    }
}
