/*
 * Configures a 6000 ms keyframe animation that steps an angle in quarter turns. Each value rises
 * 90 degrees over 300 ms and then holds until the next 1500 ms mark, reaching 360 at 4800 ms and
 * holding it to the end.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tokens.EasingCurves;

import motion.KeyframeSet.KeyframeBuilder;

public final class KeyframeConfigurer implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        final KeyframeBuilder keyframes;

        keyframes = (KeyframeBuilder) obj;
        keyframes.duration = 6000;

        // Only this first keyframe gets the standard easing. The later ones keep whatever easing
        // the builder assigns by default.
        keyframes.at(300, 90.0f).easing = EasingCurves.standard;

        keyframes.at(1500, 90.0f);
        keyframes.at(1800, 180.0f);
        keyframes.at(3000, 180.0f);
        keyframes.at(3300, 270.0f);
        keyframes.at(4500, 270.0f);
        keyframes.at(4800, 360.0f);
        keyframes.at(6000, 360.0f);

        return Unit.INSTANCE;
    }
}
