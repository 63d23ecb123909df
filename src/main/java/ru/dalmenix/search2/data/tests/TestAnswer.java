package ru.dalmenix.search2.data.tests;

/**
 * One answer offered for the current question of a test.
 */
public class TestAnswer {
    /**
     * Идентификатор ответа, отправляемый при выборе
     */
    public long id;
    /**
     * Текст ответа
     */
    public String text;

    public TestAnswer(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
