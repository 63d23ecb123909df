/*
 * One class serves three unrelated callback interfaces, each method delegating directly: the EGL
 * release monitor forwards to EglThread.b, the Long check to e92.g, and the two-argument check to
 * h on the first argument.
 */
package app.rtc;

import org.webrtc.EglThread;

import s3.t2_2;

import yads.e92;
import yads.l66;

public final class EglReleaseChecker implements EglThread.ReleaseMonitor, t2_2, l66 {
    public static String concat3(String str, String str2, String str3) {
        // Plain three-way concatenation; a null argument appears as "null" in the result.
        return str + str2 + str3;
    }

    @Override // yads.l66
    public final boolean a(Object entry) {
        // Unboxing throws NullPointerException on a null entry and ClassCastException when the
        // entry is not a Long.
        return e92.g(((Long) entry).longValue());
    }

    @Override // org.webrtc.EglThread.ReleaseMonitor
    public final boolean onRelease(EglThread eglThread) {
        return EglThread.b(eglThread);
    }

    @Override // s3.t2_2
    public final boolean a(m2.f_2 current, m2.f_2 other) {
        return current.h(other);
    }
}
