/*
 * Wires an AutoHideKeyboardDispatcher to a CoreActivity. It uses reflection to collect the
 * View-valued fields annotated with Editor from a provider object. Those views become the areas
 * where touches keep the keyboard open. A listener added to the activity passes each dispatched
 * touch through the dispatcher.
 */
package ru.dalmenix.search.services;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.activities.DispatchTouchEventListener;

public class AutoHideKeyboardDispatcherBinder {

    /**
     * Field values are read once, at bind time, so the provider's annotated views must already be
     * assigned; a field set later is not seen.
     */
    public static void bind(CoreActivity activity, Object unfocusableViewsProvider) {
        AutoHideKeyboardDispatcher autoHideKeyboardDispatcher = new AutoHideKeyboardDispatcher(activity);
        for (View view : getEditorViewsFromSource(unfocusableViewsProvider)) {
            autoHideKeyboardDispatcher.addView(view);
        }
        activity.addDispatchTouchEventListener(new AutoHideKeyboardDispatcherBinder.DispatchTouchEventListenerImpl(autoHideKeyboardDispatcher));
    }

    private static View[] getEditorViewsFromSource(Object source) {
        List<View> viewList = new ArrayList<>();
        for (Field field : getEditorAnnotatedFieldsFromSource(source)) {
            try {
                // Lets private fields be read; any reflection failure is rethrown unchecked and
                // aborts bind before the listener is added.
                field.setAccessible(true);
                // Values that are not Views, including null, are skipped rather than registered.
                if (field.get(source) instanceof View) {
                    viewList.add((View) field.get(source));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return viewList.toArray(new View[viewList.size()]);
    }

    private static Field[] getEditorAnnotatedFieldsFromSource(Object source) {
        List<Field> fieldList = new ArrayList<>();
        // getDeclaredFields covers only the provider's own class, so annotated fields inherited
        // from a superclass are not collected.
        for (Field field : source.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Editor.class)) {
                fieldList.add(field);
            }
        }
        return fieldList.toArray(new Field[fieldList.size()]);
    }

    private static class DispatchTouchEventListenerImpl implements DispatchTouchEventListener {

        private AutoHideKeyboardDispatcher autoHideKeyboardDispatcher;

        public DispatchTouchEventListenerImpl(AutoHideKeyboardDispatcher autoHideKeyboardDispatcher) {
            this.autoHideKeyboardDispatcher = autoHideKeyboardDispatcher;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The dispatcher's result is discarded, and false is returned for every event.
            autoHideKeyboardDispatcher.processOutsideTouch(event);
            return false;
        }
    }
}
