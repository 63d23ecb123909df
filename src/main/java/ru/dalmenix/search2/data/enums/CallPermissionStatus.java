package ru.dalmenix.search2.data.enums;

/**
 * State of a call permission between two profiles; Nil when none was ever asked for.
 */
public enum CallPermissionStatus {
    Nil, Created, Wait, Allow, Forbid;
}
