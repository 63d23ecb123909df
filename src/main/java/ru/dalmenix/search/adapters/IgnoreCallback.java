package ru.dalmenix.search.adapters;

import ru.dalmenix.search2.client.CoreTaborClient;

/**
 * For a request whose answer the caller does not wait for: success, failure and cancel change
 * nothing.
 */
public class IgnoreCallback extends CoreTaborClient.DefaultCallback {
    @Override
    public void onSuccess() {
    }
}
