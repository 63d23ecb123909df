/*
 * Holds the result of a photo upload, either an error message and code or the new photo and album
 * ids, and is built only through the factory methods. hasError treats any nonzero code as failure,
 * so an error created with code 0 reads as success.
 */
package ru.dalmenix.structures;

import java.io.Serializable;

public class UploadedFile implements Serializable {
	private UploadedFile() {
	}

	public static UploadedFile createWithError(String error, int errorCode) {
		UploadedFile uploadedFile = new UploadedFile();
		uploadedFile.errorString = error;
		uploadedFile.errorCode = errorCode;
		return uploadedFile;
	}

	public static UploadedFile create(long photoId, long albumId) {//успешная загрузка фотографии
		UploadedFile uploadedFile = new UploadedFile();

		uploadedFile.photoId = photoId;
		uploadedFile.albumId = albumId;

		return uploadedFile;
	}

	public long getPhotoId() {
		return photoId;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getErrorString() {
		return errorString;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasError() {
		return errorCode != 0;

	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns a new copy carrying every field plus the new description, and leaves this instance
	 * unchanged.
	 */
	public UploadedFile setDescription(String description) {
		UploadedFile uploaddFile = new UploadedFile();

		uploaddFile.errorString = errorString;
		uploaddFile.errorCode = errorCode;
		uploaddFile.photoId = photoId;
		uploaddFile.albumId = albumId;

		uploaddFile.description = description;

		return uploaddFile;
	}

	private long photoId;
	private long albumId;

	private String errorString;
	private int errorCode;
	private String description = "";
}
