/*
 * Copies a string to the system clipboard as plain text with an empty label, and does nothing when
 * the clipboard service cannot be obtained.
 */
package ru.dalmenix.search.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Clipboard {

    private final Context context;

    public Clipboard(Context context) {
        this.context = context;
    }

    public void putText(String text) {
        final ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("", text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
