/*
 * Posts a phone-payment complaint form to /payments/abuse_commerces and checks that the server
 * reports it as created. The caller fills a Form, and createBody nests its fields under
 * abuse_commerce. The date and time are split into separate integer fields, and the payoff flag
 * becomes a yes or no string.
 */
package ru.dalmenix.search2.client.commands.refill;

import app.ui.RequestBuilder;

import org.joda.time.DateTime;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.exceptions.MessageRuntimeException;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PostRefillPhoneFormCommand implements TaborCommand {
    private final Form form;

    private byte[] createBody() {
        final SafeJsonObject body = new SafeJsonObject();
        final SafeJsonObject form = new SafeJsonObject();
        form.setString("phone", this.form.phone);
        // The date-time is split into parts keyed senddate(1i) to senddate(3i), then sendtime(4i)
        // and sendtime(5i). For a time of 14:05, sendtime(4i) is 14 and sendtime(5i) is 5, and
        // monthOfYear counts from 1.
        form.setInteger("senddate(1i)", this.form.dateTime.year().get());
        form.setInteger("senddate(2i)", this.form.dateTime.monthOfYear().get());
        form.setInteger("senddate(3i)", this.form.dateTime.dayOfMonth().get());
        form.setInteger("sendtime(4i)", this.form.dateTime.hourOfDay().get());
        form.setInteger("sendtime(5i)", this.form.dateTime.minuteOfHour().get());
        form.setString("answer", this.form.sms);
        form.setString("cash", this.form.payoff ? "yes" : "no");
        form.setInteger("cash_sum", this.form.amount);
        form.setString("comments", this.form.details);
        body.setObject("abuse_commerce", form);
        return body.toBytes();
    }

    public PostRefillPhoneFormCommand(Form form) {
        this.form = form;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        final TaborHttpRequest result = RequestBuilder.createRequestWithPath("POST", "/payments/abuse_commerces");
        result.setBody(createBody());
        return result;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        final SafeJsonObject data = new SafeJsonObject(response.getBody());

        if (!data.getString("status").equalsIgnoreCase("created")) {
            throw new MessageRuntimeException("Failed to send request");
        }
    }

    public static class Form {
        public String phone = "";
        public String sms = "";
        /**
         * Defaults to the moment the Form is created, so an untouched form sends that time; the
         * strings default to empty rather than null.
         */
        public DateTime dateTime = DateTime.now();
        public String details = "";
        public int amount;
        public boolean payoff;
    }
}
