/*
 * Bundles one photo's display state with the profile and album it belongs to, plus its position
 * and page in a listing. Equality and hashing use id alone, while findById also requires the album
 * id to match.
 */
package ru.dalmenix.structures;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.LocalDate;

import ru.dalmenix.search2.data.PhotoAlbumData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision;
import ru.dalmenix.search2.data.enums.PhotoBlockReason;
import ru.dalmenix.search2.data.enums.PhotoStatus;

public class PhotoData implements Serializable{

	public static class PhotoInfo implements Serializable {
		public Avatar photo = new Avatar();
		public String title = "";
		public LocalDate putDate = LocalDate.now();
		public boolean isIndexValid;
		public int index;
		public boolean isPrimary;
		public PhotoStatus status = PhotoStatus.Confirmed;
		public int votesCount;
		public int likeCount;
		public int wowCount;
		public int vote;
		public int rating;
		public int commentsCount;
		public boolean commentBlocked;
		public boolean wasLoaded;
		// Why a blocked photo was blocked and what its appeal decided; null when not known.
		public PhotoBlockReason blockReason;
		public PhotoBlockAppealDecision blockAppealDecision;
	}

	public PhotoInfo photoInfo  = new PhotoInfo();
	public ProfileData profileData  = new ProfileData();
	public PhotoAlbumData photoAlbumData = new PhotoAlbumData();
	public int position;
	public int page;

	/**
	 * An album id of 12 gives photoAlbumInfo.photosCount, while an album id of 0 falls back to
	 * profileInfo.photosCount.
	 */
	public int photosCount(){
		return isInAlbum() ? photoAlbumData.photoAlbumInfo.photosCount : profileData.profileInfo.photosCount;
	}

	public boolean isInAlbum(){
		return photoAlbumData.id != 0;
	}

	public boolean isEmpty(){
		return photoInfo.photo.isEmpty();
	}

	public long id;

	/**
	 * Returns the iteration position of the first element whose photo id and album id both match,
	 * following the collection's iteration order. It returns -1 when nothing matches or the
	 * collection is empty.
	 */
	public static int findById(Collection<PhotoData> list, long photoId, long albumId) {

		int i = 0;
		for (PhotoData photoData : list) {

			if (photoData.id == photoId && photoData.photoAlbumData.id == albumId) {
				return i;
			}
			i++;
		}

		return -1;
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this)
			return true;
		if(obj instanceof PhotoData)
			return id == ((PhotoData) obj).id;
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its high and low halves, the same scheme
		// Long.hashCode uses, so objects equal by id hash alike.
		return (int) (id ^ (id >>> 32));
	}
}
