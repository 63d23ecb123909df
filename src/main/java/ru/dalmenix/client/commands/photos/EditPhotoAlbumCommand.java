/*
 * Renames an existing photo album or changes its visibility, then mirrors the change in the local
 * photo store. makeRequest sends a PUT to /photos/albums/{albumId} with the same album JSON body
 * that album creation uses. parseResponse accepts the change only when the server reports the
 * status as updated, and then updates the stored album.
 */
package ru.dalmenix.client.commands.photos;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;

public class EditPhotoAlbumCommand implements TaborCommand {
    private final PhotoDataRepository photoDataRepository =
            ServiceLocator.getService(PhotoDataRepository.class);

    private final long profileId;
    private final long albumId;
    private final String name;
    private final PhotoAlbumStatus photoAlbumStatus;
    private final String password;

    public EditPhotoAlbumCommand(long profileId, long albumId, String name, PhotoAlbumStatus photoAlbumStatus, String password) {
        this.profileId = profileId;
        this.albumId = albumId;
        this.name = name;
        this.photoAlbumStatus = photoAlbumStatus;
        this.password = password;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        // The album id goes in the path, so album 42 gives "/photos/albums/42". profileId is used
        // only for the local update.
        request.setPath("/photos/albums/" + albumId);
        request.setMethod("PUT");

        request.setBody(createBody());

        return request;
    }

    private byte[] createBody() {
        SafeJsonObject json = new SafeJsonObject();

        SafeJsonObject albumJson = new SafeJsonObject();
        albumJson.setString("title", name);
        // Password fields are included only when the new status is Private.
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
                return "";
        }
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());
        String status = json.getString("status");
        // The check ignores case, so "Updated" and "UPDATED" also pass.
        boolean hasUpdated = status.equalsIgnoreCase("updated");

        // Any other status throws before the local store is touched, so the stored album keeps its
        // old name and status.
        if (!hasUpdated) {
            throw new RuntimeException("Не удплось обнофить альбом");
        }

        // The stored album gets the values this command sent, not values read back from the
        // response.
        photoDataRepository.updateAlbum(profileId, albumId, name, photoAlbumStatus);
    }
}
