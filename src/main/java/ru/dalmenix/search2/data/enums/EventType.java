package ru.dalmenix.search2.data.enums;

/**
 * Kind of an event in the user's event list; Unknown for kinds the app does not show.
 */
public enum EventType {
    Unknown, NewGift, BirthDay, AddedPhotos, PhotoBlocked, PhotoVote, AlbumPhotoVote, PhotoComment, PhotoCommentReply, AlbumPhotoComment, AlbumPhotoCommentReply, StatusComment, StatusCommentReply, FeedComment, FeedCommentReply;
}
