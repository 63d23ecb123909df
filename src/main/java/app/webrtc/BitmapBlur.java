package app.webrtc;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class BitmapBlur {

    // Stack blur over RGB (alpha kept): a horizontal pass, then a vertical pass.
    public static Bitmap blur(Bitmap bitmap, int blurSize) {
        try {
            // Scaling by 1.0 gives a same-size bitmap. If that step fails, the input is returned
            // unblurred.
            Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 1.0f), Math.round(bitmap.getHeight() * 1.0f), false);
            try {
                // Works on a mutable copy. Any failure from here on returns the scaled bitmap
                // unblurred.
                Bitmap bitmapCopy = bitmapCreateScaledBitmap.copy(bitmapCreateScaledBitmap.getConfig(), true);
                // A radius under 1 returns null, not a bitmap.
                if (blurSize < 1) {
                    return null;
                }
                int width = bitmapCopy.getWidth();
                int height = bitmapCopy.getHeight();
                int i = width * height;
                int[] iArr = new int[i];
                bitmapCopy.getPixels(iArr, 0, width, 0, 0, width, height);
                int i2 = width - 1;
                int i3 = height - 1;
                int i4 = blurSize + blurSize;
                // i5 is the window size 2r+1; radius 2 gives 5 entries.
                int i5 = i4 + 1;
                int[] iArr2 = new int[i];
                int[] iArr3 = new int[i];
                int[] iArr4 = new int[i];
                int[] iArrMin = new int[Math.max(width, height)];
                int i6 = (i4 + 2) >> 1;
                // i6 becomes (r+1)^2, the total of the weights r+1-|k|. Radius 2 gives 1+2+3+2+1 =
                // 9.
                i6 *= i6;
                // Maps a weighted sum to its average. The largest sum, 255*i6, stays inside the
                // 256*i6 entries.
                int[] iArr5 = new int[256 * i6];
                for (int i7 = 0; i7 < iArr5.length; i7++) {
                    iArr5[i7] = i7 / i6;
                }
                int[][] iArr6 = (int[][]) Array.newInstance(int.class, i5, 3);
                int i8 = blurSize + 1;
                int yi = 0;
                int yw = 0;
                for (int y = 0; y < height; y++) {
                    int rSum = 0, gSum = 0, bSum = 0;
                    int rInSum = 0, gInSum = 0, bInSum = 0;
                    int rOutSum = 0, gOutSum = 0, bOutSum = 0;
                    for (int k = -blurSize; k <= blurSize; k++) {
                        // Window positions past either end of the row repeat the edge pixel.
                        int pixel = iArr[yi + Math.min(i2, Math.max(k, 0))];
                        int[] iArr7 = iArr6[k + blurSize];
                        iArr7[0] = (pixel & 0xff0000) >> 16;
                        iArr7[1] = (pixel & 0xff00) >> 8;
                        iArr7[2] = pixel & 0xff;
                        int weight = i8 - Math.abs(k);
                        rSum += iArr7[0] * weight;
                        gSum += iArr7[1] * weight;
                        bSum += iArr7[2] * weight;
                        // outSum holds the left half with the centre, inSum the right half. Each
                        // step subtracts outSum and adds inSum.
                        if (k > 0) {
                            rInSum += iArr7[0];
                            gInSum += iArr7[1];
                            bInSum += iArr7[2];
                        } else {
                            rOutSum += iArr7[0];
                            gOutSum += iArr7[1];
                            bOutSum += iArr7[2];
                        }
                    }
                    int stackPointer = blurSize;
                    for (int x = 0; x < width; x++) {
                        iArr2[yi] = iArr5[rSum];
                        iArr3[yi] = iArr5[gSum];
                        iArr4[yi] = iArr5[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        // Slot of the pixel leaving the window, reused for the pixel entering it.
                        int[] iArr8 = iArr6[(stackPointer - blurSize + i5) % i5];
                        rOutSum -= iArr8[0];
                        gOutSum -= iArr8[1];
                        bOutSum -= iArr8[2];
                        if (y == 0) {
                            // Clamped right-neighbour indices are computed on the first row and
                            // reused for every later row.
                            iArrMin[x] = Math.min(x + blurSize + 1, i2);
                        }
                        int pixel = iArr[yw + iArrMin[x]];
                        iArr8[0] = (pixel & 0xff0000) >> 16;
                        iArr8[1] = (pixel & 0xff00) >> 8;
                        iArr8[2] = pixel & 0xff;
                        rInSum += iArr8[0];
                        gInSum += iArr8[1];
                        bInSum += iArr8[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % i5;
                        // The new centre pixel moves from the incoming half to the outgoing half.
                        int[] iArr9 = iArr6[stackPointer % i5];
                        rOutSum += iArr9[0];
                        gOutSum += iArr9[1];
                        bOutSum += iArr9[2];
                        rInSum -= iArr9[0];
                        gInSum -= iArr9[1];
                        bInSum -= iArr9[2];
                        yi++;
                    }
                    yw += width;
                }
                for (int x = 0; x < width; x++) {
                    int rSum = 0, gSum = 0, bSum = 0;
                    int rInSum = 0, gInSum = 0, bInSum = 0;
                    int rOutSum = 0, gOutSum = 0, bOutSum = 0;
                    int yp = -blurSize * width;
                    for (int k = -blurSize; k <= blurSize; k++) {
                        int pos = Math.max(0, yp) + x;
                        int[] iArr7 = iArr6[k + blurSize];
                        iArr7[0] = iArr2[pos];
                        iArr7[1] = iArr3[pos];
                        iArr7[2] = iArr4[pos];
                        int weight = i8 - Math.abs(k);
                        rSum += iArr2[pos] * weight;
                        gSum += iArr3[pos] * weight;
                        bSum += iArr4[pos] * weight;
                        if (k > 0) {
                            rInSum += iArr7[0];
                            gInSum += iArr7[1];
                            bInSum += iArr7[2];
                        } else {
                            rOutSum += iArr7[0];
                            gOutSum += iArr7[1];
                            bOutSum += iArr7[2];
                        }
                        // The start row stops advancing at the last row, so images shorter than
                        // the radius repeat that row.
                        if (k < i3) {
                            yp += width;
                        }
                    }
                    int stackPointer = blurSize;
                    int index = x;
                    for (int y = 0; y < height; y++) {
                        // Keeps the original alpha byte and replaces only RGB.
                        iArr[index] = iArr[index] & ~0xffffff | iArr5[rSum] << 16 | iArr5[gSum] << 8 | iArr5[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] iArr8 = iArr6[(stackPointer - blurSize + i5) % i5];
                        rOutSum -= iArr8[0];
                        gOutSum -= iArr8[1];
                        bOutSum -= iArr8[2];
                        if (x == 0) {
                            // Row offsets of the clamped lower neighbour, filled on the first
                            // column and reused for the rest.
                            iArrMin[y] = Math.min(y + i8, i3) * width;
                        }
                        int pos = iArrMin[y] + x;
                        iArr8[0] = iArr2[pos];
                        iArr8[1] = iArr3[pos];
                        iArr8[2] = iArr4[pos];
                        rInSum += iArr8[0];
                        gInSum += iArr8[1];
                        bInSum += iArr8[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % i5;
                        int[] iArr9 = iArr6[stackPointer];
                        rOutSum += iArr9[0];
                        gOutSum += iArr9[1];
                        bOutSum += iArr9[2];
                        rInSum -= iArr9[0];
                        gInSum -= iArr9[1];
                        bInSum -= iArr9[2];
                        index += width;
                    }
                }
                bitmapCopy.setPixels(iArr, 0, width, 0, 0, width, height);
                return bitmapCopy;
            } catch (Exception e) {
                return bitmapCreateScaledBitmap;
            }
        } catch (Exception e2) {
            return bitmap;
        }
    }
}
