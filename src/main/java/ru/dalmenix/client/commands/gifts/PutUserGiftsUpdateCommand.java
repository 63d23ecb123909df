/*
 * Sends a PUT to /user_gifts/update_all that sets the visibility of all the owner's gifts, then
 * applies the same change locally. setVisible must be called before makeRequest, because
 * createBody reads the visible field. parseResponse reads that field again, and it updates the
 * owner's gift records in GiftDataRepository only when the server answers "updated" and a value
 * was set.
 */
package ru.dalmenix.client.commands.gifts;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.GiftDataRepository;
import ru.dalmenix.search2.dao.OwnerProfileProvider;

public class PutUserGiftsUpdateCommand implements TaborCommand {
    /**
     * Boxed so that null means "not set": the body is then an empty object and the local
     * repository is left alone.
     */
    private Boolean visible;

    private final OwnerProfileProvider ownerProfileProvider = (OwnerProfileProvider) ServiceLocator.getService(OwnerProfileProvider.class);
    private final GiftDataRepository giftDataRepository = (GiftDataRepository) ServiceLocator.getService(GiftDataRepository.class);

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest taborHttpRequest = new TaborHttpRequest();
        taborHttpRequest.setPath("/user_gifts/update_all");
        taborHttpRequest.setMethod("PUT");
        taborHttpRequest.setBody(createBody());
        return taborHttpRequest;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());
        String status = json.getString("status");
        if (status.equals("updated")) {
            if (visible != null) {
                giftDataRepository.setGiftDatasVisibleStatus(ownerProfileProvider.getOwnerProfile().id, visible);
            }
        } else {
            // Any status other than "updated" fails the command with an exception, and no local
            // data is touched.
            throw new RuntimeException("Не удалось обновить подарки");
        }
    }

    private byte[] createBody() {
        SafeJsonObject object = new SafeJsonObject();
        if (visible != null) {
            object.setBoolean("visible", visible);
        }
        return object.toBytes();
    }
}
