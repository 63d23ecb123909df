/*
 * Loads one page of a profile's photos, either from a single album or, when albumId is 0, from the
 * whole profile, and saves them to the local photo store. makeRequest asks /photos/lists for
 * ITEMS_PER_PAGE photos plus a page counter, adding the album id and password only when they are
 * set. parseResponse fills a PhotoData for each photo, replaces the stored page with them, updates
 * the stored photo count and records the page count, whether any photos came back and the first
 * photo's id. Pages are zero-based on this side and one-based on the server.
 */
package ru.dalmenix.client.commands.photos;

import java.util.ArrayList;
import java.util.List;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search2.data.PhotoAlbumData;
import ru.dalmenix.structures.PhotoData;
import ru.dalmenix.search2.data.ProfileData;

public class GetPhotoListCommand implements TaborPaginationCommand<PhotoData> {
    /**
     * Page size used both for the request limit and for the index computed in parseResponse.
     */
    public static final int ITEMS_PER_PAGE = 14;

    private final ProfileDataRepository profileDataRepository =
            ServiceLocator.getService(ProfileDataRepository.class);
    private final PhotoDataRepository photoDataRepository =
            ServiceLocator.getService(PhotoDataRepository.class);

    private final List<PhotoData> photoDataList = new ArrayList<>();
    private final long profileId;
    private final long albumId;
    private final String password;

    private int pagesCount;
    /**
     * Stays 0 unless the response's counter carries a count.
     */
    private int count = 0;

    private final int page;

    private boolean hasData;
    /**
     * Id of the first photo on the page; it is left at 0 when the page is empty.
     */
    private long firstId;

    public GetPhotoListCommand(long profileId, long albumId, int page, String password) {
        this.profileId = profileId;
        this.albumId = albumId;
        this.page = page;
        this.password = password;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/photos/lists");
        request.setCacheEnabled(false);
        request.setMethod("GET");

        // API page starting from 1.
        request.setQueryParameter("page", String.valueOf(page + 1));

        request.setQueryParameter("user_id", String.valueOf(profileId));
        request.setQueryParameter("limit", String.valueOf(ITEMS_PER_PAGE));
        request.setQueryParameter("require[photos]", "true");
        request.setQueryParameter("require[counter]", "true");
        // A null password is left out of the query, and an albumId of 0 sends no album_id.
        if (password != null) {
            request.setQueryParameter("password", password);
        }
        if (albumId != 0) {
            request.setQueryParameter("album_id", String.valueOf(albumId));
        }

        return request;
    }


    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());
        SafeJsonArray photosJson = json.getJsonArray("photos");

        // The profile record is fetched once and shared by every photo on the page.
        ProfileData profileData = profileDataRepository.queryProfileData(profileId);
        for (int i = 0; i < photosJson.length(); ++i) {
            SafeJsonObject photoJson = photosJson.getJsonObject(i);
            SafeJsonObjectExtended photoJsonEx =
                    new SafeJsonObjectExtended(photoJson);

            // The stored record for this id and album is fetched and its fields are then
            // overwritten from the JSON; any field this loop doesn't set stays as the returned
            // record had it.
            PhotoData photoData = photoDataRepository.queryPhotoData(photoJson.getLong("id"), albumId);
            photoData.page = page;
            photoData.position = i;
            photoData.profileData = profileData;

            photoData.photoInfo.photo = photoJsonEx.avatar("url");
            photoData.photoInfo.rating = photoJson.getInteger("rating");
            photoData.photoInfo.votesCount = photoJson.getInteger("votes_count");
            photoData.photoInfo.commentsCount = photoJson.getInteger("comments_count");
            // A null title becomes an empty string.
            photoData.photoInfo.title = !photoJson.isNull("title") ? photoJson.getString("title") : "";
            photoData.photoInfo.status = photoJsonEx.getPhotoStatus("status");
            photoData.photoInfo.putDate = photoJsonEx.date("putdate");
            photoData.photoInfo.isPrimary = photoJson.getBoolean("primary_photo");
            // This is the index across the whole list, built from the zero-based page: page 2,
            // position 3 gives 2 * 14 + 3 = 31.
            photoData.photoInfo.index = page * GetPhotoListCommand.ITEMS_PER_PAGE + i;
            photoData.photoInfo.isIndexValid = true;
            photoData.photoInfo.wasLoaded = true;

            photoData.photoAlbumData = photoDataRepository.queryPhotoAlbumData(albumId);

            photoDataList.add(photoData);
        }
        // page_count is read on every response, whereas count is optional.
        pagesCount = json.getJsonObject("counter").getInteger("page_count");

        if (json.getJsonObject("counter").hasName("count")) {
            count = json.getJsonObject("counter").getInteger("count");
            // The stored count changes only when the server sent one.
            editPhotosCount(count);
        }

        hasData = !photoDataList.isEmpty();

        // The stored photos for this page, profile and album are deleted before the new list is
        // inserted, so the page is rewritten from this response.
        photoDataRepository.deletePhotosPage(page, profileId, albumId);
        photoDataRepository.insertPhotoDataList(photoDataList);

        if (hasData) {
            firstId = photoDataList.get(0).id;
        }
    }

    private void editPhotosCount(int count) {
        // An albumId of 0 means the request covered the whole profile, so the total goes to the
        // profile's photosCount; otherwise it goes to the album record.
        if (albumId == 0) {
            ProfileData profileData = profileDataRepository.queryProfileData(profileId);
            profileData.profileInfo.photosCount = count;
            profileDataRepository.insertProfileData(profileData);
        } else {
            PhotoAlbumData photoAlbumData = photoDataRepository.queryPhotoAlbumData(albumId);
            // The album record is tied to the requested profile before it is saved.
            photoAlbumData.profileData.id = profileId;
            photoAlbumData.photoAlbumInfo.photosCount = count;
            photoDataRepository.insertPhotoAlbumData(photoAlbumData);
        }
    }

    public long albumId() {
        return albumId;
    }

    public String password() {
        return password;
    }

    public boolean hasData() {
        return hasData;
    }

    public long getFirstId() {
        return firstId;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getPagesCount() {
        return pagesCount;
    }

    @Override
    public List<PhotoData> getList() {
        return photoDataList;
    }
}
