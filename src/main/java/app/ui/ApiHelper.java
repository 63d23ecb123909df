package app.ui;

import android.util.Log;

import java.util.List;

import comparison.ItemComparator;

import drawscope.DrawingContext;

import geometry.Settings2;

import ru.dalmenix.client.api.TaborHttpRequest;

import yads.e92;
import yads.st3;

/**
 * Utility functions for building HTTP requests, logging warnings
 * and restoring a drawing context.
 */
public final class ApiHelper implements ItemComparator, st3 {
    /**
     * Creates a basic HTTP request with only the method set.
     */
    public static TaborHttpRequest createRequest(String method) {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod(method);
        return request;
    }

    /**
     * Logs at warn level with the method as the tag and the code appended straight after the
     * message, e.g. message "failed " and code 404 give "failed 404".
     */
    public static void logWarning(int code, String message, String method) {
        Log.w(method, new StringBuilder(message).append(code).toString());
    }

    /**
     * Restores the canvas from its last save and puts back the size recorded before drawing; pair
     * it with a save, as BorderDrawer does in finally.
     */
    public static void resetCanvas(DrawingContext canvas, long previousSize) {
        canvas.getCanvas().restore();
        canvas.setSize(previousSize);
    }

    @Override
    public boolean a(List list) {
        return e92.a(list);
    }

    @Override
    public boolean isSameItem(Settings2 oldItem, Settings2 newItem) {
        // Counts as the same item when the new item contains the old item's center.
        return newItem.contains(oldItem.center());
    }
}
