package ru.dalmenix.search2.data.enums;

/**
 * Guest list: who visited the user (In) or whom the user visited (Out).
 */
public enum GuestListType {
    In, Out;
}
