/*
 * Thin wrapper that returns a new platform TextClassificationContext.Builder for the given package
 * name and widget type.
 */
package app.text.ui;

import android.view.textclassifier.TextClassificationContext;

public final class TextClassificationFactory {
    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
