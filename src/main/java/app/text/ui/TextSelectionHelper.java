/*
 * Sets the given TextSelection.Request builder to also return a text classification with the
 * selection.
 */
package app.text.ui;

import android.view.textclassifier.TextSelection;

public final class TextSelectionHelper {
    public static void includeTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }
}
