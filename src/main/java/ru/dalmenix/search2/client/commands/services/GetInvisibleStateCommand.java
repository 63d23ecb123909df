/*
 * Reads the invisible service's state in two steps: makeRequest builds an uncached GET with no
 * body, and parseResponse fills the five fields from the reply, which the getters then return.
 * Until parseResponse has run, the getters give their defaults of false and null, so read them
 * only after it.
 */
package ru.dalmenix.search2.client.commands.services;

import org.joda.time.DateTime;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;

/**
 * The owner's "invisible" paid service: whether it is bought and running (active), whether the
 * owner has it switched on (invisible), and its period.
 *
 * GET /services/invisible → {"active":true,"invisible":true,"created_at":"…","end_date":"…","days_total":30}
 * Dates and days_total are null while the service was never bought.
 */
public class GetInvisibleStateCommand implements TaborCommand {
    private boolean active;
    private boolean invisible;
    private DateTime createdAt;
    private DateTime endDate;
    private Integer daysTotal;

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod(TaborHttpRequest.METHOD_GET);
        request.setPath("/services/invisible");
        // Caching is switched off, so a repeated call asks the server again instead of reusing an
        // earlier reply.
        request.setCacheEnabled(false);
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());
        // The typed wrapper reads the two dates from the same parsed object, so the body is parsed
        // only once.
        SafeJsonObjectExtended typed = new SafeJsonObjectExtended(json);
        active = json.getBoolean("active");
        invisible = json.getBoolean("invisible");
        createdAt = typed.dateTime("created_at");
        endDate = typed.dateTime("end_date");
        // days_total is checked for null before getInteger, so a never-bought service gives a null
        // Integer instead of a number.
        daysTotal = json.isNull("days_total") ? null : json.getInteger("days_total");
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Null when the reply held null, otherwise the period's length as sent, for example 30.
     */
    public Integer getDaysTotal() {
        return daysTotal;
    }
}
