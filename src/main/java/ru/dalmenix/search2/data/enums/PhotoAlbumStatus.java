package ru.dalmenix.search2.data.enums;

/**
 * Who may see a photo album.
 */
public enum PhotoAlbumStatus {
    Public, Friends, Private;
}
