package ru.dalmenix.search2.data.enums;

/**
 * Dialog list filter: all dialogs or the read ones.
 */
public enum DialogListType {
    All, Read;
}
