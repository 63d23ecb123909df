/*
 * Pairs a value with a time and its unit, with equality and hashing over all three.
 */
package util.schedule;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit){
        this.value = value;
        this.time = time;
        yl.b_2.b(unit, "unit is null");
        this.unit = unit;
    }


    @Override
    public boolean equals(Object o){
        if (o instanceof Timed) {
            Timed<?> v = (Timed)o;
            return yl.b_2.a(this.value, v.value) && this.time == v.time && yl.b_2.a(this.unit, v.unit);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        T v = value;
        int result = v != null ? v.hashCode() : 0;
        long t = time;
        // The time is folded into an int by xor with itself shifted right 31. For example, a null
        // value and time 5 give 5 here, then 5 * 31 plus the unit's hash.
        result = result * 31 + (int)(t ^ t >>> 31);
        result = result * 31 + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timed[" +
                "time=" + time +
                ", unit=" + unit +
                ", value=" + value + "]";
    }
}
