/*
 * Creates a new photo album for a profile on the server and then raises the album count kept in
 * the local profile record. makeRequest posts a JSON body of the form {"album": {title, status,
 * and for private albums the password twice}} to /photos/albums. parseResponse does not read the
 * response body.
 */
package ru.dalmenix.client.commands.photos;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;

public class CreatePhotoAlbumCommand implements TaborCommand {
    /**
     * The repository is looked up when the command is constructed, not when the request runs.
     */
    private final ProfileDataRepository profileDataRepository =
            ServiceLocator.getService(ProfileDataRepository.class);

    private long profileId;
    private final String name;
    private final PhotoAlbumStatus photoAlbumStatus;
    private final String password;

    public CreatePhotoAlbumCommand(long profileId, String name, PhotoAlbumStatus photoAlbumStatus, String password) {
        this.profileId = profileId;
        this.name = name;
        this.photoAlbumStatus = photoAlbumStatus;
        this.password = password;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/photos/albums");
        request.setMethod("POST");

        request.setBody(createBody());

        return request;
    }

    private byte[] createBody() {
        SafeJsonObject json = new SafeJsonObject();

        SafeJsonObject albumJson = new SafeJsonObject();
        albumJson.setString("title", name);
        // The password and its confirmation are sent only for Private albums; for Public and
        // Friends the password argument is ignored.
        if (photoAlbumStatus == PhotoAlbumStatus.Private) {
            albumJson.setString("password", password);
            albumJson.setString("password_confirmation", password);
        }
        albumJson.setString("status", statusToString(photoAlbumStatus));

        json.setObject("album", albumJson);

        return json.toBytes();
    }

    private String statusToString(PhotoAlbumStatus status) {
        switch (status) {
            case Public:
                return "public";
            case Private:
                return "private";
            case Friends:
                return "friends";
            default:
                // Any status outside the three listed cases is sent as an empty string.
                return "";
        }
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        // This is a read-modify-write of the stored profile: it queries the record, adds one to
        // albumsCount and stores it back, so 4 becomes 5. It runs for whatever response reaches
        // parseResponse, since the body is not checked.
        ProfileData profileData = profileDataRepository.queryProfileData(profileId);
        ++profileData.profileInfo.albumsCount;
        profileDataRepository.insertProfileData(profileData);
    }
}
