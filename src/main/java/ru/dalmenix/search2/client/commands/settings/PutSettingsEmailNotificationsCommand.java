/*
 * Updates which email notifications the user receives, with a PUT to /email_notifications. Callers
 * set any of the five flags through the setters before calling makeRequest. createBody reads them
 * at that moment and nests them as JSON booleans under email_notification. parseResponse throws a
 * RuntimeException unless the reply's status is "updated", ignoring case.
 */
package ru.dalmenix.search2.client.commands.settings;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutSettingsEmailNotificationsCommand implements TaborCommand {

    /**
     * Every flag defaults to false, so a notification whose setter is never called is sent as
     * disabled.
     */
    private boolean newMessagesEnabled;
    private boolean newProfilesEnabled;
    private boolean newSympathyEnabled;
    private boolean newCommentsEnabled;
    private boolean otherEventsEnabled;

    /**
     * Field names differ from the JSON keys: new profiles map to new_people and other events map
     * to stuff.
     */
    private byte[] createBody() {
        SafeJsonObject params = new SafeJsonObject();
        SafeJsonObject notifications = new SafeJsonObject();
        // Real JSON booleans go out here, not the "on"/"off" strings the service commands use.
        notifications.setBoolean("message", newMessagesEnabled);
        notifications.setBoolean("new_people", newProfilesEnabled);
        notifications.setBoolean("comment", newCommentsEnabled);
        notifications.setBoolean("sympathy", newSympathyEnabled);
        notifications.setBoolean("stuff", otherEventsEnabled);
        params.setObject("email_notification", notifications);

        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/email_notifications");

        request.setBody(createBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("Reported status is not updated");
        }
    }

    public void setNewMessagesEnabled(boolean newMessagesEnabled) {
        this.newMessagesEnabled = newMessagesEnabled;
    }

    public void setNewProfilesEnabled(boolean newProfilesEnabled) {
        this.newProfilesEnabled = newProfilesEnabled;
    }

    public void setNewSympathyEnabled(boolean newSympathyEnabled) {
        this.newSympathyEnabled = newSympathyEnabled;
    }

    public void setNewCommentsEnabled(boolean newCommentsEnabled) {
        this.newCommentsEnabled = newCommentsEnabled;
    }

    public void setOtherEventsEnabled(boolean otherEventsEnabled) {
        this.otherEventsEnabled = otherEventsEnabled;
    }
}
