/*
 * Maps each age bucket to a lower and an upper age, and derives the overall search bounds from
 * those values. getMax and getMin scan every constant through getUpper and getLower. A constant
 * that is missing from either switch falls through to 0. getMin skips a lower bound of 0, and
 * getMax never picks 0 because it starts from 0.
 */
package ru.dalmenix.search2.data.enums;

public enum AgeGroup {
    G_UNKNOWN, G_BEFORE_25, G_20_30, G_25_35, G_30_35, G_30_40, G_35_45, G_40_45, G_45_OVER;

    /**
     * With the current table this returns 70, from G_45_OVER; the 0 from G_UNKNOWN never wins.
     */
    public static int getMax() {
        int result = 0;
        for (AgeGroup group : values()) {
            result = Math.max(result, group.getUpper());
        }
        return result;
    }

    public static int getMaxSearch() {
        return getMax();
    }

    /**
     * Lower bounds of 0 are skipped so that G_UNKNOWN does not pull the minimum down, which gives
     * 18 from G_BEFORE_25. If every lower bound were 0, the result would stay Integer.MAX_VALUE.
     */
    public static int getMin() {
        int result = Integer.MAX_VALUE;
        for (AgeGroup group : values()) {
            int lower = group.getLower();
            if (lower == 0) continue;
            result = Math.min(result, lower);
        }
        return result;
    }

    /**
     * Fixed at 18 rather than derived, unlike getMaxSearch, which delegates to getMax.
     */
    public static int getMinSearch() {
        return 18;
    }

    /**
     * Ranges overlap; for example, G_20_30 and G_25_35 both cover 25 to 30, so one age can fall
     * into several buckets.
     */
    public int getLower() {
        switch (this) {
            case G_BEFORE_25:
                return 18;
            case G_20_30:
                return 20;
            case G_25_35:
                return 25;
            case G_30_35:
            case G_30_40:
                return 30;
            case G_35_45:
                return 35;
            case G_40_45:
                return 40;
            case G_45_OVER:
                return 45;
            case G_UNKNOWN:
                return 0;
        }
        // Reached only by a constant that has no case in the switch above.
        return 0;
    }

    public int getUpper() {
        switch (this) {
            case G_BEFORE_25:
                return 25;
            case G_20_30:
                return 30;
            case G_25_35:
            case G_30_35:
                return 35;
            case G_30_40:
                return 40;
            case G_35_45:
            case G_40_45:
                return 45;
            case G_45_OVER:
                return 70;
            case G_UNKNOWN:
                return 0;
        }
        return 0;
    }
}
