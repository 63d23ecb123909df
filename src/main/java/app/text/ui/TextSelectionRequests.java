/*
 * Builds a TextSelection.Request.Builder for the given text and range. Start and end come first
 * here, but the builder takes the text before them.
 */
package app.text.ui;

import android.view.textclassifier.TextSelection;

public final class TextSelectionRequests {
    public static TextSelection.Request.Builder createRequestBuilder(int start, int end, CharSequence text) {
        return new TextSelection.Request.Builder(text, start, end);
    }
}
