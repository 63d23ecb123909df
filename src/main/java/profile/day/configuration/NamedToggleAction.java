package profile.day.configuration;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class NamedToggleAction implements n_2 {
    public final boolean enabled;
    public final String name;

    /**
     * The int argument is not stored; g3_2.a always receives 1 regardless of it.
     */
    public NamedToggleAction(int i2, String str, boolean z) {
        enabled = z;
        name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        ProfileAgeKt.ProfileAgeRow(g3_2.a(1), name, (p1.o_2) obj, enabled);
        return Unit.INSTANCE;
    }
}
