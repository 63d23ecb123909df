/*
 * Changes the account password with a PUT to /user_passwords and, on success, updates the stored
 * credentials. Callers set phone, password and confirmation through the setters, all of which
 * start as empty strings. createBody adds the device's user agent and unique identifier from
 * DeviceInfo. Both helper services come from ServiceLocator when the command is constructed. Once
 * parseResponse confirms an "updated" status, any saved CredentialsData gets the new password.
 */
package ru.dalmenix.search2.client.commands.settings;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.CredentialsData;
import ru.dalmenix.search2.utils.utils.DeviceInfo;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutUserPasswordCommand implements TaborCommand {

    /**
     * Looked up when the object is created, so both services must already be registered in
     * ServiceLocator before this command is constructed.
     */
    private final SharedDataService sharedDataService = (SharedDataService) ServiceLocator.getService(SharedDataService.class);
    private final DeviceInfo deviceInfo = (DeviceInfo) ServiceLocator.getService(DeviceInfo.class);

    private String phone = "";
    private String password = "";
    private String passwordConfirmation = "";

    private byte[] createBody() {
        SafeJsonObject params = new SafeJsonObject();
        params.setString("phone", phone);
        params.setString("password", password);
        // The confirmation is sent as given; nothing here compares it with password.
        params.setString("password_confirmation", passwordConfirmation);
        params.setString("user_agent", deviceInfo.getUserAgent());
        params.setString("user_imei", deviceInfo.getUniqueStringIdentifier());
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/user_passwords");

        request.setBody(createBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        // The throw comes first, so the stored password changes only after the server reports
        // success.
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("Reported status is not updated");
        }

        // With no saved credentials nothing is written; existing ones are loaded, only their
        // password is replaced, and they are saved back.
        if (sharedDataService.hasData(CredentialsData.class)) {
            CredentialsData credentials = sharedDataService.loadData(CredentialsData.class);
            credentials.password = password;
            sharedDataService.saveData(CredentialsData.class, credentials);
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
