package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.LocalDate;

import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;
import ru.dalmenix.structures.Avatar;

/**
 * A photo album of a profile; page and position place it in the cached album list. Id 0 stands
 * for the photos outside any album.
 */
public class PhotoAlbumData implements Serializable {

    public static class PhotoAlbumInfo implements Serializable {
        public String title = "";
        public PhotoAlbumStatus status = PhotoAlbumStatus.Public;
        public int photosCount;
        public LocalDate putDate = LocalDate.now();
        public Avatar preview = new Avatar();
    }

    public long id;
    public ProfileData profileData = new ProfileData();
    public PhotoAlbumInfo photoAlbumInfo = new PhotoAlbumInfo();
    public int page;
    public int position;

    public PhotoAlbumData() {
    }

    public PhotoAlbumData(long id) {
        this.id = id;
    }

    /**
     * Equality compares only id, like PhotoData.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof PhotoAlbumData)
            return id == ((PhotoAlbumData) obj).id;
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
