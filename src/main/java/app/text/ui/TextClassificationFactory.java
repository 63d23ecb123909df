package app.text.ui;

import android.view.textclassifier.TextClassificationContext;

public final class TextClassificationFactory {
    /**
     * Builds a classification context from the two given strings, in the order passed.
     */
    public static TextClassificationContext.Builder a(String str, String str2) {
        return new TextClassificationContext.Builder(str, str2);
    }
}
