/*
 * Saves VIP message-filter settings with a PUT to /services/vips. makeBody turns the
 * VipSettingsData into JSON: a top-level messages_filter switch plus a nested vip_messages_filter
 * object holding the age range, photo requirement, country id and sex. Unlike the other service
 * commands, the request comes from TaborHttpRequestFactory, with the path first and the method
 * second. parseResponse throws a RuntimeException unless the status reads "updated", ignoring
 * case.
 */
package ru.dalmenix.search2.client.commands.services;

import http.TaborHttpRequestFactory;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.search2.data.VipSettingsData;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutVipSettingsCommand implements TaborCommand {

    /**
     * Held by reference and read only when makeBody runs, so changes made to this object before
     * makeRequest show up in the body.
     */
    private final VipSettingsData vipSettingsData;

    public PutVipSettingsCommand(VipSettingsData vipSettingsData) {
        this.vipSettingsData = vipSettingsData;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        SafeJsonObject vipMessageFilterParams = new SafeJsonObject();

        // Sex is sent as this ordinal turned into a string, so the first constant goes out as "0";
        // reordering the constants changes what the server receives.
        int selectedGender = vipSettingsData.messagesFilterGender.ordinal();

        params.setString("messages_filter", vipSettingsData.messagesFilter ? "on" : "off");
        vipMessageFilterParams.setInteger("from_age", vipSettingsData.messagesFilterFromAge);
        vipMessageFilterParams.setInteger("to_age", vipSettingsData.messagesFilterToAge);
        vipMessageFilterParams.setString("photos", vipSettingsData.messagesFilterPhotos ? "yes" : "no");
        // The country object is turned into a numeric id through the CountryMap singleton before
        // sending.
        vipMessageFilterParams.setInteger("country_id",
                CountryMap.instance().idByCountry(vipSettingsData.messagesFilterCountry));
        vipMessageFilterParams.setString("sex", String.valueOf(selectedGender));
        params.setObject("vip_messages_filter", vipMessageFilterParams);
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = TaborHttpRequestFactory.createRequest("/services/vips", "PUT");

        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());

        final String status = data.getString("status");
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("The status is not updated");
        }
    }
}
