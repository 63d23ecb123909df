/*
 * Serves two unrelated roles over one target. As a selection listener, it maps a list position to
 * a PhotoAlbumStatus for the PhotoScreen. As a transfer function, it evaluates a power curve from
 * TransferParams. Calling the method that does not match the target throws ClassCastException.
 */
package transfer;

import app.photo.screens.PhotoScreen;

import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;
import ru.dalmenix.search2.widgets.SelectWidget;

public final class SelectAlbumStatus implements TransferFunction, SelectWidget.Listener {
    // Either a PhotoScreen (selection callback) or TransferParams (transfer function)
    public final Object target;

    public SelectAlbumStatus(Object target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(int position) {
        PhotoScreen screen = (PhotoScreen) this.target;
        screen.onStatusSelected((PhotoAlbumStatus) PhotoScreen.StatusOptions.items.get(position));
    }

    @Override
    public double apply(double value) {
        TransferParams params = (TransferParams) this.target;
        double scale = params.scale;
        double offset = params.offset;
        double slope = params.slope;
        double threshold = params.threshold;
        double gamma = params.gamma;
        // This is PowOffsetTransfer without curveOffset and linearOffset, and SrgbInverseTransfer
        // inverts it. With scale 1, offset 0, gamma 2, threshold 0.5 and slope 0.5, 0.6 gives 0.36
        // and 0.2 gives 0.1.
        if (value >= threshold) {
            return Math.pow(scale * value + offset, gamma);
        }
        return slope * value;
    }

}
