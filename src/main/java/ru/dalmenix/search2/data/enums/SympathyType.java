package ru.dalmenix.search2.data.enums;

/**
 * Direction of a sympathy between the user and another profile.
 */
public enum SympathyType {
    YouLike, YouLiked, Mutual;
}
