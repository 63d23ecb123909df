/*
 * Collects static color and dimension helpers together with an accept method that sends a request
 * to the App Set service over a binder. resolveColorAttribute relies on resolveColor, and the
 * other helpers stand alone. accept builds the request parcel, runs one transaction and reads the
 * reply only for an exception, so any result has to come back through the callback binder written
 * into the request.
 */
package app.events2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.util.TypedValue;

import i3.j2_2;
import i3.t0_2;

public final class AppSetIdClient implements MarkerType, dd.k_2 {
    public AppSetIdClient(pd.l_2 options) {}

    // Scales the color's own alpha by alpha / 255
    public static int multiplyAlpha(int color, int alpha) {
        // Integer division truncates, so own alpha 200 with alpha 128 gives 25600 / 255 = 100.
        return c5.d_2.f(color, Color.alpha(color) * alpha / 255);
    }

    // Dimension resource converted to density-independent units
    public static final float dimensionToDp(int resId, p1.o_2 composer) {
        e4.d_2 density = (e4.d_2) composer.r(j2_2.h_4);
        // Dividing the pixel size by the display density gives dp; for example, 48 px at density
        // 3.0 gives 16.
        return ((Resources) composer.r(t0_2.c_5)).getDimension(resId) / density.getDensity();
    }

    public static Integer resolveColorAttribute(Context context, int attr) {
        TypedValue value = gf.b_2.a(attr, context.getTheme());
        // A missing attribute yields null rather than a default color.
        if (value != null) {
            return resolveColor(context, value);
        }
        return null;
    }

    // True when the relative luminance (Y of CIE XYZ) is above 0.5
    public static boolean isLight(int color) {
        // Color 0 skips the computation and counts as not light.
        if (color != 0) {
            // A per-thread scratch array is created lazily and reused, so repeated calls on the
            // same thread allocate nothing.
            ThreadLocal cache = c5.d_2.a;
            double[] xyz = (double[]) cache.get();
            if (xyz == null) {
                xyz = new double[3];
                cache.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double redNorm = red / 255.0;
            double redLinear;
            // This is sRGB linearization: small values scale linearly and the rest follow the 2.4
            // power curve; channel 255 gives norm 1.0, which maps to exactly 1.0.
            if (redNorm < 0.04045) {
                redLinear = redNorm / 12.92;
            } else {
                redLinear = Math.pow((redNorm + 0.055) / 1.055, 2.4);
            }
            double greenNorm = green / 255.0;
            double greenLinear;
            if (greenNorm < 0.04045) {
                greenLinear = greenNorm / 12.92;
            } else {
                greenLinear = Math.pow((greenNorm + 0.055) / 1.055, 2.4);
            }
            double blueNorm = blue / 255.0;
            double blueLinear;
            if (blueNorm < 0.04045) {
                blueLinear = blueNorm / 12.92;
            } else {
                blueLinear = Math.pow((blueNorm + 0.055) / 1.055, 2.4);
            }
            xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            double luminance = xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            // Only Y decides the result. White gives Y = 100, so 1.0 > 0.5 and it is light, while
            // gray 128 gives norm 0.502, linear ≈ 0.216 and Y ≈ 21.6, so it is dark.
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    // Composites the overlay, with its alpha scaled by alphaFactor, over the background
    public static int overlayWithAlpha(int background, float alphaFactor, int overlay) {
        // Math.round rounds half up, so overlay alpha 255 with factor 0.5 becomes 128.
        return c5.d_2.c(c5.d_2.f(overlay, Math.round(Color.alpha(overlay) * alphaFactor)), background);
    }

    public static int resolveColor(Context context, TypedValue value) {
        int resourceId = value.resourceId;
        // A nonzero resourceId means the attribute points to a color resource, which is resolved
        // through the context; otherwise data holds the inline color.
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return value.data;
    }

    @Override
    public void accept(Object clientArg, Object taskArg) {
        try {
            ed.c_2 client = (pd.c_2) clientArg;
            fe.k_2 completionSource = (fe.k_2) taskArg;
            pd.e_2 service = (pd.e_2) client.x();
            xc.b_2 request = new xc.b_2(null, null);
            pd.k_2 callback = new pd.k_2(completionSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int version = pd.b_2.a;
            // Writing 1 before the request marks a non-null parcelable, following the usual binder
            // convention.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 is a blocking call; readException rethrows any
                // error the service reported, and the finally block recycles both parcels either
                // way.
                service.a.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // The failure is rethrown as-is, including checked binder exceptions, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public AppSetIdClient() {}

    /**
     * The cast to T is erased at runtime, so the original throwable propagates unchanged, while
     * the compiler treats the call as throwing nothing checked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
