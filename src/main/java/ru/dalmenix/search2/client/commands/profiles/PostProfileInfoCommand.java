/*
 * Sends a user's edited profile to the server as a PUT to /users and, in parseResponse, saves the
 * same ProfileData through the ProfileDao. makeRequest copies fields of profile.profileInfo into a
 * JSON body made of the id, a profile object holding about, and a profile_info object holding the
 * rest. Values pass through three putParameterToJson overloads, chosen by each field's declared
 * type. parseError turns weight and height validation messages from an error body into one
 * readable error.
 */
package ru.dalmenix.search2.client.commands.profiles;

import app.ui.RequestBuilder;

import java.util.Collection;

import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PostProfileInfoCommand implements TaborCommand {
    /**
     * Looked up once per command instance, when the command is constructed; parseResponse writes
     * the profile through it.
     */
    private final ProfileDao repository = ServiceLocator.getService(ProfileDao.class);
    private final ProfileData profile;

    public PostProfileInfoCommand(ProfileData profile) {
        this.profile = profile;
    }

    /**
     * Trims before storing, so " hello " is sent as "hello"; value must be non-null because trim
     * is called on it.
     */
    private void putParameterToJson(SafeJsonObject itemProfileObject, String key, String value) {
        itemProfileObject.setString(key, value.trim());
    }

    private void putParameterToJson(SafeJsonObject itemProfileObject, String key, int value) {
        itemProfileObject.setInteger(key, value);
    }

    /**
     * An empty collection adds no key at all rather than an empty array, while a collection of 3
     * and 5 becomes "key":[3,5]. Elements are unboxed in the loop, so a null element throws.
     */
    private void putParameterToJson(SafeJsonObject itemProfileObject, String key, Collection<Integer> value) {
        if (value.isEmpty()) {
            return;
        }
        final SafeJsonArray jsonArray = new SafeJsonArray();
        for (int v : value) {
            jsonArray.addInteger(v);
        }
        itemProfileObject.setObject(key, jsonArray);
    }

    @Override
    public TaborHttpRequest makeRequest() {
        // Male maps to 2 and every other Gender value maps to 1; the number is sent as look_for.
        final int lookForGender = profile.profileInfo.lookForGender == Gender.Male ? 2 : 1;
        final TaborHttpRequest result = RequestBuilder.createRequestWithPath("PUT", "/users");
        // PROFILE
        final SafeJsonObject body = new SafeJsonObject();
        body.setLong("id", profile.id);
        final SafeJsonObject profileObject = new SafeJsonObject();
        {
            putParameterToJson(profileObject, "about", profile.profileInfo.about);
        }
        body.setObject("profile", profileObject);
        // PROFILE_INFO
        final SafeJsonObject profileInfoObject = new SafeJsonObject();
        {
            putParameterToJson(profileInfoObject, "look_for", lookForGender);
            final int lookForAgeStart = profile.profileInfo.lookForAgeStart;
            // The age range is sent only as a pair: with start 25 and stop 0, neither age_from nor
            // age_to is written.
            if (lookForAgeStart != 0 && profile.profileInfo.lookForAgeStop != 0) {
                putParameterToJson(profileInfoObject, "age_from", lookForAgeStart);
                putParameterToJson(profileInfoObject, "age_to", profile.profileInfo.lookForAgeStop);
            }
            // Each field goes through the overload matching its declared type, so strings are
            // trimmed, empty collections are dropped and ints are always written.
            putParameterToJson(profileInfoObject, "body", profile.profileInfo.body);
            putParameterToJson(profileInfoObject, "height", profile.profileInfo.height);
            putParameterToJson(profileInfoObject, "weight", profile.profileInfo.weight);
            putParameterToJson(profileInfoObject, "eyes", profile.profileInfo.eyes);
            putParameterToJson(profileInfoObject, "appearance", profile.profileInfo.appearance);
            putParameterToJson(profileInfoObject, "goals", profile.profileInfo.goals);
            putParameterToJson(profileInfoObject, "partner_pri", profile.profileInfo.partnerPri);
            putParameterToJson(profileInfoObject, "family", profile.profileInfo.family);
            putParameterToJson(profileInfoObject, "relations", profile.profileInfo.relations);
            putParameterToJson(profileInfoObject, "orientation", profile.profileInfo.orientation);
            putParameterToJson(profileInfoObject, "child", profile.profileInfo.child);
            putParameterToJson(profileInfoObject, "activity", profile.profileInfo.activity);
            putParameterToJson(profileInfoObject, "profession", profile.profileInfo.profession);
            putParameterToJson(profileInfoObject, "housing", profile.profileInfo.housing);
            putParameterToJson(profileInfoObject, "support", profile.profileInfo.support);
            putParameterToJson(profileInfoObject, "finance", profile.profileInfo.finance);
            putParameterToJson(profileInfoObject, "transport", profile.profileInfo.transport);
            putParameterToJson(profileInfoObject, "education", profile.profileInfo.education);
            putParameterToJson(profileInfoObject, "life", profile.profileInfo.life);
            putParameterToJson(profileInfoObject, "character_info", profile.profileInfo.characterInfo);
            putParameterToJson(profileInfoObject, "interests", profile.profileInfo.interests);
            putParameterToJson(profileInfoObject, "smoking", profile.profileInfo.smoking);
            putParameterToJson(profileInfoObject, "alcohol", profile.profileInfo.alcohol);
        }
        body.setObject("profile_info", profileInfoObject);
        result.setBody(body.toBytes());
        return result;
    }

    public TaborError parseError(TaborError error) {
        final byte[] body = error.getBody();
        // Expects a body whose errors array has at least one entry, and reads only the first
        // object in it.
        final SafeJsonObject errorObject = new SafeJsonObject(body).getJsonArray("errors").getJsonObject(0);
        String resultMessage = "";
        // Only the first message for each field is used, with weight before height and a newline
        // between them, so ["too heavy"] and ["too short"] give "too heavy\ntoo short".
        if (errorObject.hasName("weight")) {
            resultMessage = resultMessage + errorObject.getStringArray("weight")[0];
        }
        if (errorObject.hasName("height")) {
            if (!resultMessage.isEmpty()) {
                resultMessage += "\n";
            }
            final StringBuilder resultMessageBuilder = new StringBuilder(resultMessage);
            resultMessageBuilder.append(errorObject.getStringArray("height")[0]);
            resultMessage = resultMessageBuilder.toString();
        }
        // When neither field is present the original error is returned unchanged; otherwise a new
        // error with code 0 carries the combined text.
        if (!resultMessage.isEmpty()) {
            return TaborError.makeErrorWithString(0, resultMessage);
        } else {
            return error;
        }
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        // The response body is not read; reaching this method counts as success, and the local
        // profile is saved exactly as it was sent.
        repository.updateProfile(profile);
    }
}
