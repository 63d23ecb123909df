/*
 * Returns a new object per call, chosen by kind. Kind 0 yields a random UUID, and every other
 * value yields a new OkHttpClient, so no instance is shared between calls.
 */
package app.ui.bottomsheet;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class FactoryProvider implements Function0 {

    public final int kind;

    public FactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                result = UUID.randomUUID();
                break;

            default:
                result = new OkHttpClient();
                break;
        }

        return result;
    }
}
