package ru.dalmenix.search.adapters;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;

/**
 * A request callback for a screen that only handles success: a failure shows the error's first
 * text to the user. A fragment's error is shown only while it is attached.
 */
public abstract class DefaultCallbackWithError extends CoreTaborClient.BaseCallback {
    private final Context context;
    private final Fragment fragment;

    public DefaultCallbackWithError(Context context) {
        this.context = context;
        this.fragment = null;
    }

    public DefaultCallbackWithError(Fragment fragment) {
        this.context = null;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(TaborError taborError) {
        Context target = fragment != null ? fragment.getContext() : context;
        if (target != null && taborError != null) {
            Toast.makeText(target, taborError.getFirstErrorText(), Toast.LENGTH_SHORT).show();
        }
    }
}
