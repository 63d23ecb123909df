/*
 * Function that takes a TaborError and shows its first error text in the errorText view of
 * RestorePasswordFragment's binding through setTextOrHide, returning Unit.
 */
package app.restorepassword;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.links.UiExtensionsKt;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment;
import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorTextSetter implements Function1 {
    public final RestorePasswordFragment $handler;

    public ErrorTextSetter(RestorePasswordFragment value) {
        this.$handler = value;
    }

    @Override
    public final Object invoke(Object object) {
        TaborError error = (TaborError) object;
        ln.k_2<Object>[] delegatedProperties = RestorePasswordFragment.$$delegatedProperties;
        TextView errorText = $handler.getBinding().errorText;
        String text;
        // A null error and an error with no first text both fall back to an empty string, so
        // setTextOrHide always receives a non-null value.
        if (error == null || (text = error.getFirstErrorText()) == null) {
            text = "";
        }
        UiExtensionsKt.setTextOrHide(errorText, text);
        return Unit.INSTANCE;
    }
}
