package ru.dalmenix.search2.data.enums;

/**
 * List of the friends screen: friends, incoming and outgoing requests, ignored profiles.
 */
public enum FriendListType {
    AllFriends, InRequests, OutRequests, IgnoreList;
}
