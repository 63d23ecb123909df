/*
 * Sends one user's edited profile as a PUT to /users, and in parseResponse stores the same
 * ProfileData in the local repository. makeRequest flattens profile.profileInfo into two nested
 * JSON objects. "profile" holds only the about text, and "profile_info" holds the search
 * preferences and the attributes. Both are filled through three putParameterToJson overloads,
 * which trim strings and leave out empty integer lists. parseError rewrites a failure response
 * into one message built from the weight and height errors, if there are any. The repository
 * receives the profile object as it is when parseResponse runs, not a snapshot taken when the
 * request was built.
 */
package ru.dalmenix.client.commands.profiles;

import java.util.Collection;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborError;
import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public class PostProfileInfoCommand implements TaborCommand
{
    private final ProfileData profile;
    /**
     * Resolved once, when the command is constructed, so ProfileDataRepository must already be
     * registered with ServiceLocator before the command is created.
     */
    private final ProfileDataRepository repository = ServiceLocator.getService(ProfileDataRepository.class);

    public PostProfileInfoCommand(ProfileData profile)
    {
        this.profile = profile;
    }

    @Override
    public TaborHttpRequest makeRequest()
    {
        // Server code for the wanted gender: Male becomes 2, and any other value, null included,
        // becomes 1.
        int look_for = profile.profileInfo.lookForGender == Gender.Male ? 2 : 1;

        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod("PUT");
        request.setPath("/users");

        SafeJsonObject jsonObject = new SafeJsonObject();

        // The id sits at the top level of the body, beside the two nested objects attached below.
        jsonObject.setLong("id", profile.id);

        SafeJsonObject profileObject = new SafeJsonObject();
        // Goes through the String overload, so about is trimmed and must not be null.
        putParameterToJson(profileObject, "about", profile.profileInfo.about);

        SafeJsonObject profileInfo = new SafeJsonObject();

        putParameterToJson(profileInfo, "look_for", look_for);

        // The age range is sent only when both bounds are non-zero. For example, start 18 with
        // stop 0 sends neither age_from nor age_to.
        if (profile.profileInfo.lookForAgeStart != 0 && profile.profileInfo.lookForAgeStop != 0) {
            putParameterToJson(profileInfo, "age_from", profile.profileInfo.lookForAgeStart);
            putParameterToJson(profileInfo, "age_to", profile.profileInfo.lookForAgeStop);
        }

        // Each call picks its overload by the field's declared type. A String is trimmed, an int
        // is always written, and a Collection<Integer> becomes an array or is left out when empty.
        putParameterToJson(profileInfo, "body", profile.profileInfo.body);
        putParameterToJson(profileInfo, "height", profile.profileInfo.height);
        putParameterToJson(profileInfo, "weight", profile.profileInfo.weight);
        putParameterToJson(profileInfo, "eyes", profile.profileInfo.eyes);
        putParameterToJson(profileInfo, "appearance", profile.profileInfo.appearance);
        putParameterToJson(profileInfo, "goals", profile.profileInfo.goals);
        putParameterToJson(profileInfo, "partner_pri", profile.profileInfo.partnerPri);
        putParameterToJson(profileInfo, "family", profile.profileInfo.family);
        putParameterToJson(profileInfo, "relations", profile.profileInfo.relations);
        putParameterToJson(profileInfo, "orientation", profile.profileInfo.orientation);
        putParameterToJson(profileInfo, "child", profile.profileInfo.child);
        putParameterToJson(profileInfo, "activity", profile.profileInfo.activity);
        putParameterToJson(profileInfo, "profession", profile.profileInfo.profession);
        putParameterToJson(profileInfo, "housing", profile.profileInfo.housing);
        putParameterToJson(profileInfo, "support", profile.profileInfo.support);
        putParameterToJson(profileInfo, "finance", profile.profileInfo.finance);
        putParameterToJson(profileInfo, "transport", profile.profileInfo.transport);
        putParameterToJson(profileInfo, "education", profile.profileInfo.education);
        putParameterToJson(profileInfo, "life", profile.profileInfo.life);
        putParameterToJson(profileInfo, "character_info", profile.profileInfo.characterInfo);
        putParameterToJson(profileInfo, "interests", profile.profileInfo.interests);
        putParameterToJson(profileInfo, "smoking", profile.profileInfo.smoking);
        putParameterToJson(profileInfo, "alcohol", profile.profileInfo.alcohol);

        // The nested objects are attached only after they are filled, so every key set above ends
        // up in the body.
        jsonObject.setObject("profile", profileObject);
        jsonObject.setObject("profile_info", profileInfo);

        request.setBody(jsonObject.toBytes());

        return request;
    }

    /**
     * Calls trim on the value, so a null string throws here instead of being written as JSON null.
     */
    private void putParameterToJson(SafeJsonObject jsonObject, String key, String value)
    {
        jsonObject.setString(key, value.trim());
    }

    private void putParameterToJson(SafeJsonObject jsonObject, String key, int value)
    {
        jsonObject.setInteger(key, value);
    }

    /**
     * An empty collection writes no key at all rather than an empty array, so the field is absent
     * from the body.
     */
    private void putParameterToJson(SafeJsonObject jsonObject, String key, Collection<Integer> values)
    {
        if (values.isEmpty())
            return;

        SafeJsonArray safeJsonArray = new SafeJsonArray();
        for (Integer value: values) {
            safeJsonArray.addInteger(value);
        }
        jsonObject.setObject(key, safeJsonArray);
    }

    @Override
    public void parseResponse(TaborHttpResponse response)
    {
        // The response body is ignored. The repository gets exactly the values that were sent.
        repository.insertProfileData(profile);
    }

    /**
     * Reads the error body as a JSON object and takes the first message under weight and the first
     * under height, joined by a newline. For example, weight ["too big"] and height ["too small"]
     * give "too big\ntoo small" with code 0. If neither key is present, the original error is
     * returned unchanged.
     */
    public TaborError parseError(TaborError error)
    {
        SafeJsonObject jsonObject = new SafeJsonObject(error.getBody());
        // Only the first object in the "errors" array is examined. Any later entries are ignored.
        jsonObject = jsonObject.getJsonArray("errors").getJsonObject(0);

        String newErrorMessage = "";
        if (jsonObject.hasName("weight"))
            newErrorMessage += jsonObject.getStringArray("weight")[0];

        if (jsonObject.hasName("height")) {
            if (!newErrorMessage.isEmpty())
                newErrorMessage += "\n";

            newErrorMessage += jsonObject.getStringArray("height")[0];
        }

        return newErrorMessage.isEmpty() ? error : TaborError.makeErrorWithString(0, newErrorMessage);
    }
}
