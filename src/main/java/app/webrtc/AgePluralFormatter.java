/*
 * Supplies range and single-value labels for a double seek bar by picking Android string
 * resources. getRangeLabel returns one fixed resource. getValueLabel sorts the age into one of
 * three groups by its last digit and the 11 to 19 span, then chooses the before-20 or after-20
 * variant.
 */
package app.webrtc;

import android.content.Context;

import mint.dating.R;

import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

public final class AgePluralFormatter implements TaborDoubleSeekBar.LabelFormatter {
    public final Context context;

    public AgePluralFormatter(Context context) {
        this.context = context;
    }

    @Override // ru.dalmenix.search2.widgets.TaborDoubleSeekBar.LabelFormatter
    public String getRangeLabel() {
        return context.getString(mint.dating.R.string.age_plural_variant_more_before_20);
    }

    @Override // ru.dalmenix.search2.widgets.TaborDoubleSeekBar.LabelFormatter
    public String getValueLabel(int age) {
        int lastDigit = age % 10;
        // Traced: 10 and 15 give more_before_20, 30 gives more_after_20, 1 gives one_before_20, 21
        // gives one_after_20, 3 gives many_before_20 and 23 gives many_after_20.
        return ((age == 0 || (age > 10 && age < 20)) || (lastDigit >= 5 && lastDigit <= 9)) || lastDigit == 0 ? age < 20 ? context.getString(mint.dating.R.string.age_plural_variant_more_before_20) : context.getString(mint.dating.R.string.age_plural_variant_more_after_20) : (lastDigit < 2 || lastDigit >= 5) ? age < 20 ? context.getString(mint.dating.R.string.age_plural_variant_one_before_20) : context.getString(mint.dating.R.string.age_plural_variant_one_after_20) : age < 20 ? context.getString(mint.dating.R.string.age_plural_variant_many_before_20) : context.getString(mint.dating.R.string.age_plural_variant_many_after_20);
    }
}
