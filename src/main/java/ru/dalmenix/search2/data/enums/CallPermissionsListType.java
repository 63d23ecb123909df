package ru.dalmenix.search2.data.enums;

/**
 * List of the call settings: profiles allowed to call and profiles forbidden to call.
 */
public enum CallPermissionsListType {
    Allow, Forbid;
}
