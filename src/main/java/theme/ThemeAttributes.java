/*
 * Shares one int array of attribute ids: android.R.attr.scaleType followed by twelve app-specific
 * ids.
 */
package theme;

/// Resource identifiers of theme attributes.
public final class ThemeAttributes {
    public static final int[] attributeIds = {android.R.attr.scaleType, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982,
            2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988};
}
