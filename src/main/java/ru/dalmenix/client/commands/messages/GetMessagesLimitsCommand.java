/*
 * Fetches the messaging limits that apply when writing to one profile and turns the server's
 * answer into a set of Limit flags plus, when present, the VIP conditions. makeRequest builds an
 * uncached query for /messages/limits with the profile id. parseResponse then reads a JSON array
 * whose entries each carry a type and a data object, and sends "limit" entries to parseLimit and
 * "user_vip" entries to parseVip. Callers read the result through hasLimit and getVipParams after
 * parseResponse has run.
 */
package ru.dalmenix.client.commands.messages;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;

public class GetMessagesLimitsCommand implements TaborCommand {
    private final long profileId;
    /**
     * Null until a parsed response contains a user_vip entry; parseVip replaces it with a fresh
     * object each time it runs.
     */
    private VipParams vipParams;

    private final Set<Limit> limits = new HashSet<>();

    public GetMessagesLimitsCommand(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/messages/limits");
        request.setCacheEnabled(false);

        request.setQueryParameter("user_id", String.valueOf(profileId));

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonArray json = new SafeJsonArray(response.getBody());
        // Clearing comes before getLimitsSet runs, because parseLimit and parseVip add straight
        // into limits while the loop runs. The set getLimitsSet returns has nothing added to it,
        // so addAll leaves limits as those methods built it.
        limits.clear();
        limits.addAll(getLimitsSet(json));
    }

    private Collection<? extends Limit> getLimitsSet(SafeJsonArray limitsJson) {
        HashSet<Limit> result = new HashSet<>();

        for (int i = 0; i < limitsJson.length(); ++i) {
            SafeJsonObject limitObj = limitsJson.getJsonObject(i);
            String type = limitObj.getString("type");
            // Type matching ignores case, and entries of any other type are skipped.
            if (type.equalsIgnoreCase("limit")) {
                parseLimit(limitObj.getJsonObject("data"));
            } else if (type.equalsIgnoreCase("user_vip")) {
                parseVip(limitObj.getJsonObject("data"));
            }
        }

        return result;
    }

    private void parseLimit(SafeJsonObject dataJson) {
        // Only the first matching status in this chain is added, and a status that matches none of
        // them adds nothing. For example, "USER_LIMIT" lowercases to "user_limit", fails the two
        // photo checks and adds UserLimited. Matching uses contains, so a longer status that
        // includes one of these words also matches.
        String limitStatus = dataJson.getString("status").toLowerCase();

        if (limitStatus.contains("without_photo_limit")) {
            limits.add(Limit.More3Messages);
        } else if (limitStatus.contains("with_photo_limit")) {
            limits.add(Limit.More15Messages);
        } else if (limitStatus.contains("user_limit")) {
            limits.add(Limit.UserLimited);
        } else if (limitStatus.contains("vip_limit")) {
            limits.add(Limit.VipLimited);
        } else if (limitStatus.contains("blank_photo_limit")) {
            limits.add(Limit.BlankPhotoLimit);
        } else if (limitStatus.contains("man_limit")) {
            limits.add(Limit.MaleLimit);
        } else if (limitStatus.contains("sympathy_limit")) {
            limits.add(Limit.SympathyLimit);
        }
    }

    private void parseVip(SafeJsonObject dataJson) {

        SafeJsonObjectExtended jsonEx = new SafeJsonObjectExtended(dataJson);

        vipParams = new VipParams();
        vipParams.country = jsonEx.country("country_id");
        vipParams.fromAge = dataJson.getInteger("from_age");
        vipParams.toAge = dataJson.getInteger("to_age");
        vipParams.photos = dataJson.getBoolean("photos");
        // A sex value of 1 gives Male; any other value, including 0, gives Female.
        vipParams.sex = dataJson.getInteger("sex") == 1 ? Gender.Male: Gender.Female;

        // Besides filling vipParams, a user_vip entry sets the same VipLimited flag as a
        // "vip_limit" status.
        limits.add(Limit.VipLimited);
    }

    public boolean hasLimit(Limit limit) {
        return limits.contains(limit);
    }

    public enum Limit {
        NoLimits,
        More3Messages,
        More15Messages,
        UserLimited,
        VipLimited,
        BlankPhotoLimit,
        MaleLimit,
        SympathyLimit
    }

    public class VipParams {
        public Country country;
        public int fromAge;
        public int toAge;
        public boolean photos;
        public Gender sex;
    }

    public VipParams getVipParams() {
        return vipParams;
    }

}
