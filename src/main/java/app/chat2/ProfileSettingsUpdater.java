/*
 * A one-argument callback with two behaviours chosen by $variant. Variant 0 stores a size in a
 * Compose state, picked from a Boolean. Any other variant formats a DateTime into the description
 * of a settings fragment and shows its container. $target must be the state or the fragment that
 * matches the variant.
 */
package app.chat2;

import app.handlers2.InvisibleSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class ProfileSettingsUpdater implements Function1 {
    public final int $variant;
    public final Object $target;

    public ProfileSettingsUpdater(int variant, Object target) {
        this.$variant = variant;
        this.$target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.$variant;
        Object target = this.$target;
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) target;
                    // true gives 24 and false gives 16; a null value throws on unboxing.
                    float size = ((Boolean) value).booleanValue() ? 24 : 16;
                    state.setValue(new e4.h_2(size));
                    return Unit.INSTANCE;
                }
            default:
                {
                    InvisibleSettingsFragment fragment = (InvisibleSettingsFragment) target;
                    DateTime time = (DateTime) value;
                    // The year is omitted for dates within the current year
                    String pattern = time != null && time.getYear() == DateTime.now().getYear() ? "d MMMM HH:mm"
                            : "d MMMM yyyy HH:mm";
                    fragment.getBinding().activeBeforeView
                            .setDescriptionText(fragment.getString(mint.dating.R.string.invisible_settings_active_before,
                            time != null ? time.toString(DateTimeFormat.forPattern(pattern)) : null));
                    // 0 is View.VISIBLE, so the container is shown after every call, even when the
                    // time is null.
                    fragment.getBinding().activeBeforeContainer.setVisibility(0);
                    return Unit.INSTANCE;
                }
        }
    }
}
