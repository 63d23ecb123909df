/*
 * Reads the state of a phone refill from /payments/commerces: its status, the last phone used and
 * a rate. The three fields keep their defaults (null, null, 0) until parseResponse fills them, and
 * the getters only return what was stored.
 */
package ru.dalmenix.client.commands.refill;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;

public class GetRefillPhoneCommand implements TaborCommand
{
    private Status status;
    private String lastPhone;
    private int rate;

    public enum Status
    {
        Pending,
        Cancel,
        Failure,
        Success
    }

    @Override
    public TaborHttpRequest makeRequest()
    {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/payments/commerces");

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response)
    {
        SafeJsonObject jsonObject = new SafeJsonObject(response.getBody());
        // The status text is matched ignoring case. Any value not in the enum leaves status null.
        status = strToStatus(jsonObject.getString("status"));
        lastPhone = jsonObject.getString("last_phone");
        rate = jsonObject.getInteger("rate");
    }

    /**
     * Returns null before parseResponse has run, and also when the server sent an unrecognised
     * status.
     */
    public Status getStatus()
    {
        return status;
    }

    public String getLastPhone()
    {
        return lastPhone;
    }

    public int getRate()
    {
        return rate;
    }

    /**
     * For example, "SUCCESS" maps to Success and "refunded" maps to null. A null string throws,
     * because equalsIgnoreCase is called on it.
     */
    private Status strToStatus(String status)
    {
        if (status.equalsIgnoreCase("pending"))
            return Status.Pending;
        else if (status.equalsIgnoreCase("cancel"))
            return Status.Cancel;
        else if (status.equalsIgnoreCase("failure"))
            return Status.Failure;
        else if (status.equalsIgnoreCase("success"))
            return Status.Success;
        else
            return null;
    }
}
