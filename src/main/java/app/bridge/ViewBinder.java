/*
 * Binds four captured values to a call picked by kind: kind 0 hands them, with the argument, to
 * d22.d, and any other kind hands them to sy0.a with the argument cast to JSONArray.
 */
package app.bridge;

import android.view.View;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

import yads.d22;
import yads.fs2;
import yads.s22;
import yads.sy0;
import yads.tc1;
import yads.vq0;

public final class ViewBinder implements Function1 {
    public final int kind;
    public final Object placeholderHandle;
    public final Object rendererQualifier;
    public final Object rendererRepository;
    public final View rendererView;

    /**
     * The kind comes last in the constructor. What each field must hold depends on the kind,
     * because the casts happen only in invoke.
     */
    public ViewBinder(Object obj, View view, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.rendererRepository = obj;
        this.rendererView = view;
        this.rendererQualifier = obj2;
        this.placeholderHandle = obj3;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Here rendererView must also be an s22, and rendererRepository must be a d22.
                return d22.d((d22) this.rendererRepository, (s22) this.rendererView, (fs2) this.rendererQualifier, (tc1) this.placeholderHandle, obj);
            default:
                // In this branch rendererRepository must be an Integer and rendererView a vq0,
                // while the placeholder handle is passed uncast.
                return sy0.a((Integer) this.rendererRepository, (vq0) this.rendererView, (String) this.rendererQualifier, this.placeholderHandle, (JSONArray) obj);
        }
    }
}
