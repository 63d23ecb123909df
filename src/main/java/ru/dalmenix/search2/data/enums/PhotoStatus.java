package ru.dalmenix.search2.data.enums;

/**
 * Moderation state of a photo.
 */
public enum PhotoStatus {
    Confirmed, OnCheck, Blocked;
}
