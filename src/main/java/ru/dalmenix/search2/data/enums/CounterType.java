package ru.dalmenix.search2.data.enums;

/**
 * Counter the server reports and the menus and tabs show.
 */
public enum CounterType {
    MessagesCount, EventCount, SystemEventCount, GuestCount, GiftCount, FriendsCount, AllFriends, InFriendRequests, StatusCommentsCount, TicketMessagesCount, SympathyCount, SympathyMutualCount, SympathyNewMutualCount, SympathyYouLikeCount, SympathyNewYouLikeCount, SympathyYouLikedCount, SympathyNewYouLikedCount, MaleOnlineUsersCount, FemaleOnlineUsersCount, RegisteredUsersCount;
}
