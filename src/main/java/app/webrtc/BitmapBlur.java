/*
 * Blurs a bitmap's colour channels with a stack blur, a moving average whose weights fall off
 * linearly from the centre pixel. blur works on a mutable copy. The horizontal pass writes
 * per-channel averages into three separate arrays, and the vertical pass reads them and writes
 * back into the packed pixel array, which finally goes into the copy. One stack array serves as a
 * circular window in both passes. Exceptions fall back to the scaled bitmap or to the input.
 */
package app.webrtc;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class BitmapBlur {

    // Stack blur over RGB (alpha kept): a horizontal pass, then a vertical pass.
    public static Bitmap blur(Bitmap bitmap, int blurSize) {
        // Any exception from here until the copy exists returns the input bitmap unchanged.
        try {
            // A factor of 1.0 keeps the size, so width * 1.0f rounds back to width.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 1.0f), Math.round(bitmap.getHeight() * 1.0f), false);
            try {
                // The copy is made mutable (true) because setPixels at the end writes into it; an
                // exception after this point returns scaled.
                Bitmap bitmapCopy = scaled.copy(scaled.getConfig(), true);
                // A radius below 1 returns null, not a bitmap.
                if (blurSize < 1) {
                    return null;
                }
                int width = bitmapCopy.getWidth();
                int height = bitmapCopy.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                bitmapCopy.getPixels(pixels, 0, width, 0, 0, width, height);
                int maxX = width - 1;
                int maxY = height - 1;
                int diameter = blurSize + blurSize;
                // The window holds 2r+1 entries; radius 2 gives 5.
                int windowSize = diameter + 1;
                int[] reds = new int[pixelCount];
                int[] greens = new int[pixelCount];
                int[] blues = new int[pixelCount];
                // Filled during the first row of the horizontal pass and refilled during the first
                // column of the vertical pass; sized for the longer side.
                int[] edgeOffsets = new int[Math.max(width, height)];
                // (2r+2)>>1 is r+1; radius 2 gives 3.
                int weightTotal = (diameter + 2) >> 1;
                // weightTotal becomes (r+1)^2, the total of the weights r+1-|k|. Radius 2 gives
                // 1+2+3+2+1 = 9.
                weightTotal *= weightTotal;
                // Maps a weighted sum to its average. The largest sum, 255*weightTotal, stays inside
                // the 256*weightTotal entries.
                int[] averages = new int[256 * weightTotal];
                for (int i = 0; i < averages.length; i++) {
                    averages[i] = i / weightTotal;
                }
                // One row of three ints (r, g, b) per window slot, used as a ring buffer indexed
                // through stackPointer.
                int[][] stack = (int[][]) Array.newInstance(int.class, windowSize, 3);
                // Weight of the centre pixel; a pixel k steps away gets r+1-|k|.
                int centreWeight = blurSize + 1;
                int yi = 0;
                int yw = 0;
                for (int y = 0; y < height; y++) {
                    int rSum = 0, gSum = 0, bSum = 0;
                    int rInSum = 0, gInSum = 0, bInSum = 0;
                    int rOutSum = 0, gOutSum = 0, bOutSum = 0;
                    // Primes the window for x = 0: positions left of the row clamp to pixel 0 and
                    // positions past the right edge clamp to maxX, so edge pixels repeat. The
                    // centre and left entries feed the out sums, the right entries the in sums.
                    for (int k = -blurSize; k <= blurSize; k++) {
                        int pixel = pixels[yi + Math.min(maxX, Math.max(k, 0))];
                        int[] entry = stack[k + blurSize];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        int weight = centreWeight - Math.abs(k);
                        rSum += entry[0] * weight;
                        gSum += entry[1] * weight;
                        bSum += entry[2] * weight;
                        if (k > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                    }
                    int stackPointer = blurSize;
                    for (int x = 0; x < width; x++) {
                        // With radius 2 and all five reds equal to 90, rSum is 90*9 = 810, and
                        // averages[810] is 90.
                        reds[yi] = averages[rSum];
                        greens[yi] = averages[gSum];
                        blues[yi] = averages[bSum];
                        // Slide step: dropping the out sums lowers every left weight by one, then
                        // the leftmost entry is replaced by the incoming pixel, the in sums are
                        // added, and the centre moves one slot, shifting from the in sums to the
                        // out sums.
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        // (stackPointer - r + windowSize) % windowSize is the slot of the leftmost
                        // entry; overwriting it in place means the window never has to shift.
                        int[] leaving = stack[(stackPointer - blurSize + windowSize) % windowSize];
                        rOutSum -= leaving[0];
                        gOutSum -= leaving[1];
                        bOutSum -= leaving[2];
                        if (y == 0) {
                            // The incoming pixel lies r+1 to the right of x, clamped to maxX; it
                            // depends only on x, so it is computed on the first row and reused.
                            edgeOffsets[x] = Math.min(x + blurSize + 1, maxX);
                        }
                        // yw marks the start of the current row, while yi walks every pixel across
                        // rows.
                        int pixel = pixels[yw + edgeOffsets[x]];
                        leaving[0] = (pixel & 0xff0000) >> 16;
                        leaving[1] = (pixel & 0xff00) >> 8;
                        leaving[2] = pixel & 0xff;
                        rInSum += leaving[0];
                        gInSum += leaving[1];
                        bInSum += leaving[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % windowSize;
                        int[] centre = stack[stackPointer % windowSize];
                        rOutSum += centre[0];
                        gOutSum += centre[1];
                        bOutSum += centre[2];
                        rInSum -= centre[0];
                        gInSum -= centre[1];
                        bInSum -= centre[2];
                        yi++;
                    }
                    yw += width;
                }
                // The vertical pass repeats the same scheme down each column, reading the
                // horizontal results instead of the original pixels.
                for (int x = 0; x < width; x++) {
                    int rSum = 0, gSum = 0, bSum = 0;
                    int rInSum = 0, gInSum = 0, bInSum = 0;
                    int rOutSum = 0, gOutSum = 0, bOutSum = 0;
                    // yp starts r rows above the image, and Math.max(0, yp) clamps those rows to
                    // row 0.
                    int yp = -blurSize * width;
                    for (int k = -blurSize; k <= blurSize; k++) {
                        int pos = Math.max(0, yp) + x;
                        int[] entry = stack[k + blurSize];
                        entry[0] = reds[pos];
                        entry[1] = greens[pos];
                        entry[2] = blues[pos];
                        int weight = centreWeight - Math.abs(k);
                        rSum += reds[pos] * weight;
                        gSum += greens[pos] * weight;
                        bSum += blues[pos] * weight;
                        if (k > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                        // yp stops advancing once k reaches maxY, so rows past the bottom repeat
                        // the last row. With height 2 and radius 2, k = 1 and k = 2 both read row
                        // 1.
                        if (k < maxY) {
                            yp += width;
                        }
                    }
                    int stackPointer = blurSize;
                    int index = x;
                    for (int y = 0; y < height; y++) {
                        // Keeps the alpha byte of the original pixel and replaces the low 24 bits
                        // with the averaged r, g and b.
                        pixels[index] = pixels[index] & ~0xffffff | averages[rSum] << 16 | averages[gSum] << 8 | averages[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] leaving = stack[(stackPointer - blurSize + windowSize) % windowSize];
                        rOutSum -= leaving[0];
                        gOutSum -= leaving[1];
                        bOutSum -= leaving[2];
                        if (x == 0) {
                            // The incoming row is y+r+1, clamped to maxY and times width; it is
                            // computed on the first column and reused for the others.
                            edgeOffsets[y] = Math.min(y + centreWeight, maxY) * width;
                        }
                        int pos = edgeOffsets[y] + x;
                        leaving[0] = reds[pos];
                        leaving[1] = greens[pos];
                        leaving[2] = blues[pos];
                        rInSum += leaving[0];
                        gInSum += leaving[1];
                        bInSum += leaving[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % windowSize;
                        int[] centre = stack[stackPointer];
                        rOutSum += centre[0];
                        gOutSum += centre[1];
                        bOutSum += centre[2];
                        rInSum -= centre[0];
                        gInSum -= centre[1];
                        bInSum -= centre[2];
                        index += width;
                    }
                }
                bitmapCopy.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmapCopy;
            } catch (Exception e) {
                return scaled;
            }
        } catch (Exception e2) {
            return bitmap;
        }
    }
}
