/*
 * Supplies a value on demand, and the mode fixed at construction picks the source: mode 0 asks
 * tq3.I7 for it, and any other mode builds a WebRTC audio device module.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import org.webrtc.audio.JavaAudioDeviceModule;

import app.links.MainApplication2;

import yads.tq3;

public final class AudioModuleSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public AudioModuleSupplier(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return tq3.I7((tq3) this.source);
            default:
                // The source serves as the builder's Context, and no builder options are set, so
                // each call creates a new module with default settings.
                return JavaAudioDeviceModule.builder((MainApplication2) this.source).createAudioDeviceModule();
        }
    }
}
