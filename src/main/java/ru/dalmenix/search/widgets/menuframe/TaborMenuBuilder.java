package ru.dalmenix.search.widgets.menuframe;

/**
 * Построитель кнопок нижнего меню
 */
public class TaborMenuBuilder {
    private final TaborMenuFrame menuFrame;

    public TaborMenuBuilder(TaborMenuFrame menuFrame) {
        this.menuFrame = menuFrame;
    }

    /**
     * Добавляет текстовую кнопку
     *
     * @param nameId   идентификатор ресурса с текстом
     * @param runnable исполнимое действие
     */
    public void appendRawHandlerTextMenu(int nameId, final Runnable runnable) {
        // The action is passed as is; appendTextMenu wraps it in a MenuRunnable together with the
        // frame instead.
        TextMenuView view = new TextMenuView(menuFrame.getContext()).setText(nameId);
        // Every call appends a new row with its separator, holding this single entry.
        menuFrame
                .appendRow()
                .appendEntry()
                .setAction(runnable)
                .setView(view);
    }

    /**
     * Добавляет текстовую кнопку
     *
     * @param nameId   идентификатор ресурса с текстом
     * @param runnable исполнимое действие
     */
    public void appendTextMenu(int nameId, final Runnable runnable) {
        TextMenuView view = new TextMenuView(menuFrame.getContext()).setText(nameId);
        Runnable menuRunnable = new MenuRunnable(menuFrame, runnable);
        menuFrame
                .appendRow()
                .appendEntry()
                .setAction(menuRunnable)
                .setView(view);
    }

    /**
     * Добавляет кнопку с вопросом
     *
     * @param questionId идентификатор ресурса с текстом вопроса
     * @param textId     идентификатор ресурса с названием кнопки
     * @param runnable   исполнимое действие
     */
    public void appendTextWithQuestionMenu(int questionId, int textId, final Runnable runnable) {
        // 0 is passed as the second question id; showQuestion in TaborMenuFrame turns id 0 into a
        // null text.
        appendTextWithQuestionMenu(questionId, 0, textId, runnable);
    }

    /**
     * Добавляет кнопку с вопросом
     *
     * @param question1Id идентификатор ресурса с текстом вопроса
     * @param question2Id идентификатор ресурса со вторым текстом вопроса
     * @param textId      идентификатор ресурса с названием кнопки
     * @param runnable    исполнимое действие
     */
    public void appendTextWithQuestionMenu(int question1Id, int question2Id, int textId, final Runnable runnable) {
        TextMenuView view = new TextMenuView(menuFrame.getContext()).setText(textId);
        Runnable questionRunnable = new QuestionMenuRunnable(menuFrame, question1Id, question2Id, runnable);
        menuFrame
                .appendRow()
                .appendEntry()
                .setAction(questionRunnable)
                .setView(view);
    }

    public void appendRawHandlerDoubleTextMenu(int iconLeftResourceId, int iconRightResourceId,
                                               int nameLeftId, int nameRightId,
                                               final Runnable runnableLeft, final Runnable runnableRight) {
        // Both entries share the one row created here, left entry first.
        MenuRow row = menuFrame.appendRow();
        // The left entry's icon goes on the right side of its view and the right entry's icon on
        // the left side, so both icons sit toward the middle of the row.
        TextMenuView view = new TextMenuView(menuFrame.getContext())
                .setRightIcon(iconLeftResourceId)
                .setText(nameLeftId);
        row.appendEntry()
                .setAction(runnableLeft)
                .setView(view);
        view = new TextMenuView(menuFrame.getContext())
                .setLeftIcon(iconRightResourceId)
                .setText(nameRightId);
        row.appendEntry()
                .setAction(runnableRight)
                .setView(view);
    }

    public void appendDoubleTextMenu(int iconLeftResourceId, int iconRightResourceId,
                                     int nameLeftId, int nameRightId,
                                     final Runnable runnableLeft, final Runnable runnableRight) {
        MenuRow row = menuFrame.appendRow();

        // Левая кнопка
        TextMenuView view = new TextMenuView(menuFrame.getContext())
                .setRightIcon(iconLeftResourceId)
                .setText(nameLeftId);
        row.appendEntry()
                .setAction(new MenuRunnable(menuFrame, runnableLeft))
                .setView(view);

        // Правая кнопка
        view = new TextMenuView(menuFrame.getContext())
                .setLeftIcon(iconRightResourceId)
                .setText(nameRightId);
        row.appendEntry()
                .setAction(new MenuRunnable(menuFrame, runnableRight))
                .setView(view);
    }
}
