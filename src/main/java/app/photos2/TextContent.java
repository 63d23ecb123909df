/*
 * Replays one ProfileNameCityKt.drawNameAndCity call with the stored name, city, style and content
 * description when invoked with a composer.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final String $name;
    public final String $city;
    public final int $style;
    public final String $contentDescription;

    /**
     * Constructor order is name, style, city, an int that is not stored, then description.
     * drawNameAndCity takes name, city, style, description, so callers must not rely on positions
     * matching.
     */
    public TextContent(String str, int i, String str2, int i2, String str3) {
        this.$name = str;
        this.$city = str2;
        this.$style = i;
        this.$contentDescription = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileNameCityKt.drawNameAndCity(this.$name, this.$city, this.$style, this.$contentDescription, composable, updatedFlags);
        return Unit.INSTANCE;
    }
}
