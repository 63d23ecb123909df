/*
 * Wraps a layout whose root is a ConnectionLostView and keeps a second ConnectionLostView
 * reference beside it; getRoot returns the root field. The constructor stores both as given and
 * does not require them to differ.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;

import ru.dalmenix.search2.widgets.ConnectionLostView;

public final class ConnectionLostBinding implements ViewBinding {
    @NonNull
    public final ConnectionLostView rootView;

    @NonNull
    public final ConnectionLostView primaryConnectionLostView;

    public ConnectionLostBinding(@NonNull ConnectionLostView rootView,
                                 @NonNull ConnectionLostView primaryConnectionLostView) {
        this.rootView = rootView;
        this.primaryConnectionLostView = primaryConnectionLostView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
