/*
 * Stores bitmaps as files in one base directory, one file per URL, named from the URL path with
 * punctuation turned into underscores plus the extension .cch. Writes compress the bitmap and
 * reads decode the file, and both print and swallow exceptions. Every operation derives its file
 * through bitmapFileByUrl, which creates the directory when it is missing.
 */
package ru.dalmenix.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.quanotro.MemoryCompat;

public class BitmapRepository {

    private final Context context;
    private final File baseDir;

    public BitmapRepository(Context context, File baseDir) {
        this.context = context;
        this.baseDir = baseDir;
    }

    /**
     * Bitmaps with alpha are saved as PNG, others as JPEG at quality 80, a value PNG ignores; an
     * existing file is overwritten.
     */
    public void insert(String url, Bitmap bitmap) {

        File file = bitmapFileByUrl(url);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                //noinspection ConstantConditions
                bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap query(String url) {

        // Under low memory null comes back before the file is read, so a stored image looks
        // absent.
        if(MemoryCompat.isLowMemory(context)) {
            return null;
        }

        File file = bitmapFileByUrl(url);
        try {
            // decodeFile returns null for a missing or unreadable file rather than throwing.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void delete(String url) {
        bitmapFileByUrl(url).delete();
    }

    public boolean containsKey(String url) {
        return bitmapFileByUrl(url).exists();
    }

    private File bitmapFileByUrl(String url) {
        if (!baseDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            baseDir.mkdirs();
        }
        return new File(baseDir, fixedUrl(url) + ".cch");
    }

    private String fixedUrl(String url) {
        String newUrl = urlToPath(url);
        // Each of these characters becomes '_', so paths such as /a-b and /a.b map to the same
        // name.
        char[] removeChars = ":/\\?$&.-".toCharArray();
        for (char removeChar : removeChars) {
            newUrl = newUrl.replace(removeChar, '_');
        }
        return newUrl;
    }

    private String urlToPath(String url) {
        return removeHttpsAndHost(removeQuery(url));
    }

    private String removeHttpsAndHost(String url) {
        int index = -1;
        for (int i = 0; i < 3; i++) {
            index++;
            index = url.indexOf('/', index);
        }
        if (index == -1) {
            return url;
        } else {
            return url.substring(index);
        }
    }

    private String removeQuery(String url) {
        int index = url.indexOf('?', 0);
        if (index == -1) {
            return url;
        } else {
            return url.substring(0, index);
        }
    }
}
