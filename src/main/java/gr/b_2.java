/*
 * Holds twenty-six constant int arrays, a through z, and no methods. Each array lists its values
 * in strictly ascending order, and the arrays range from one value (h, l, r, v, w and x) to
 * sixteen (y).
 */
package gr;

public final class b_2 {
    public static final int[] a = {2130968666, 2130969306};
    public static final int[] b = {2130968698, 2130968699, 2130968700, 2130970238, 2130970303};
    public static final int[] c = {2130968827, 2130969090, 2130970482};
    public static final int[] d = {2130968822, 2130968827, 2130970238};
    public static final int[] e = {2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180};
    public static final int[] f = {2130969037, 2130969235};
    public static final int[] g = {2130969163, 2130969303, 2130969326, 2130969327, 2130969346, 2130969381, 2130969870};
    public static final int[] h = {2130969371};
    /**
     * h's single value is also the last value of i.
     */
    public static final int[] i = {2130969368, 2130969369, 2130969370, 2130969371};
    /**
     * j holds five of g's seven values, leaving out only 2130969303 and 2130969381.
     */
    public static final int[] j = {2130969163, 2130969326, 2130969327, 2130969346, 2130969870};
    public static final int[] k = {2130969037, 2130969326};
    public static final int[] l = {2130969865};
    public static final int[] m = {2130968827, 2130969939, 2130970238};
    /**
     * n runs through fifteen consecutive values, 2130970180 to 2130970194, just as e runs through
     * seven consecutive values.
     */
    public static final int[] n = {2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185, 2130970186,
            2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970194};
    public static final int[] o = {2130969163, 2130969326, 2130969340, 2130969346};
    public static final int[] p = {2130968827, 2130969079, 2130970362};
    public static final int[] q = {2130969029, 2130970126, 2130970359};
    public static final int[] r = {2130969089};
    public static final int[] s = {2130968820, 2130969029, 2130969853, 2130969933, 2130970318, 2130970554};
    public static final int[] t = {2130969696, 2130969719, 2130970130, 2130970156};
    public static final int[] u = {2130968721, 2130969340, 2130970238};
    public static final int[] v = {2130969379};
    public static final int[] w = {2130970022};
    public static final int[] x = {2130970238};
    /**
     * Values are shared across arrays rather than unique to one: 2130970238 appears in seven
     * arrays, namely b, d, m, u, x, y and z.
     */
    public static final int[] y = {2130969114, 2130969163, 2130969326, 2130969327, 2130969340, 2130969346, 2130969396,
            2130969704, 2130969870, 2130969891, 2130969892, 2130969933, 2130969968, 2130969969, 2130970238, 2130970379};
    public static final int[] z = {2130970238, 2130970303};
}
