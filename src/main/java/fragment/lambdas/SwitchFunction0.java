/*
 * Function0 whose kind picks one of four jobs on the stored target. It builds a
 * HeartOfferViewModel from the fragment's lazily held value, sends ListItem.AllowCommentsItem to a
 * Function1, delegates to tq3.J7, or builds a WebRTC PeerConnectionFactory from an adapter's audio
 * device module.
 */
package fragment.lambdas;

import app.webrtc.PeerConnectionAdapter;

import items.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

import yads.tq3;

public final class SwitchFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchFunction0(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj2 = this.target;
        PeerConnectionFactory peerConnectionFactory;
        switch (i) {
            case 0:
                CreateHeartOfferFragment createHeartOfferFragment = (CreateHeartOfferFragment) obj2;
                KProperty<Object>[] kPropertyArr = CreateHeartOfferFragment.delegatedProperties11;
                // The lazy value is read as a Number and converted to long, and each call creates
                // a new view model.
                return new HeartOfferViewModel(((Number) createHeartOfferFragment.lazyComponent.getValue()).longValue());
            case 1:
                Function1 function1 = (Function1) obj2;
                // The callback's return value is dropped and Unit is returned instead.
                function1.invoke(ListItem.AllowCommentsItem.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // The target is passed to tq3.J7 and its result is returned directly.
                return tq3.J7((tq3) obj2);
            default:
                PeerConnectionAdapter peerConnectionAdapter = (PeerConnectionAdapter) obj2;
                // The builder gets default Options and the adapter's lazily held
                // JavaAudioDeviceModule, and each call creates a new factory.
                peerConnectionFactory = PeerConnectionFactory.builder().setOptions(new PeerConnectionFactory.Options()).setAudioDeviceModule((JavaAudioDeviceModule) peerConnectionAdapter.audioDeviceModule.getValue()).createPeerConnectionFactory();

            return peerConnectionFactory;
        }
    }
}
