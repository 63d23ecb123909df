package ru.dalmenix.search2.data.tests;

import java.io.Serializable;

/**
 * One answer offered for the current question of a test.
 */
public class TestAnswer implements Serializable {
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
