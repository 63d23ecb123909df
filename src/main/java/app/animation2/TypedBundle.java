/*
 * Stores key/value pairs in three parallel-array pools, one each for ints, floats and strings, and
 * each pool has its own count of used slots. Each add method appends at index count. When the pool
 * is full, it first grows both of that pool's arrays together, so a key and its value always share
 * an index. Repeated keys become separate entries, because nothing searches for an existing key.
 * toString reports the three counts and a fixed zero for booleans.
 */
package app.animation2;

import java.util.Arrays;

public final class TypedBundle {

    /**
     * Number of filled slots in intKeys and intValues. Slots at or past this index are spare room
     * left by doubling, not data.
     */
    public int intCount;
    public int[] intKeys = new int[0];
    public int[] intValues = new int[0];

    public int floatCount;
    public int[] floatKeys = new int[0];
    public float[] floatValues = new float[0];

    public int stringCount;
    public int[] stringKeys = new int[0];
    public String[] stringValues = new String[0];

    public final void addFloat(final int key, final float value) {
        // Doubling requires existing arrays. A zero-length array grows to one slot, and four
        // slots grow to eight on the fifth add.
        if (this.floatCount >= this.floatKeys.length) {
            this.floatKeys = Arrays.copyOf(this.floatKeys, Math.max(1, this.floatKeys.length * 2));
            this.floatValues = Arrays.copyOf(this.floatValues, Math.max(1, this.floatValues.length * 2));
        }

        this.floatKeys[this.floatCount] = key;
        // Post-increment writes at the old count and then advances it, so the next add targets the
        // next slot.
        this.floatValues[this.floatCount++] = value;
    }

    /**
     * Same append-and-double scheme as addFloat, applied to the int pool.
     */
    public final void addInt(final int key, final int value) {
        if (this.intCount >= this.intKeys.length) {
            this.intKeys = Arrays.copyOf(this.intKeys, Math.max(1, this.intKeys.length * 2));
            this.intValues = Arrays.copyOf(this.intValues, Math.max(1, this.intValues.length * 2));
        }

        this.intKeys[this.intCount] = key;
        this.intValues[this.intCount++] = value;
    }

    public final void addString(final int key, final String value) {
        if (this.stringCount >= this.stringKeys.length) {
            this.stringKeys = Arrays.copyOf(this.stringKeys, Math.max(1, this.stringKeys.length * 2));
            this.stringValues = Arrays.copyOf(this.stringValues, Math.max(1, this.stringValues.length * 2));
        }

        this.stringKeys[this.stringCount] = key;
        this.stringValues[this.stringCount++] = value;
    }

    public final String toString() {
        // The boolean count is a literal 0 because the bundle has no boolean pool.
        return "TypedBundle{mCountInt=" + this.intCount + ", mCountFloat=" + this.floatCount + ", mCountString=" + this.stringCount + ", mCountBoolean=" + 0 + '}';
    }
}
