package ru.dalmenix.search.widgets.menuframe;

/**
 * Action of a menu entry that first asks its question (the default title, no icon) and runs the
 * action only when the user confirms; the menu hides as the question appears.
 */
public class QuestionMenuRunnable implements Runnable {
    private final TaborMenuFrame menuFrame;
    private final int question1Id;
    private final int question2Id;
    private final Runnable action;

    public QuestionMenuRunnable(final TaborMenuFrame menuFrame, final int question1Id, final int question2Id, final Runnable action) {
        this.menuFrame = menuFrame;
        this.question1Id = question1Id;
        this.question2Id = question2Id;
        this.action = action;
    }

    @Override
    public void run() {
        menuFrame.showQuestion(0, 0, question1Id, question2Id, action, true);
    }
}
