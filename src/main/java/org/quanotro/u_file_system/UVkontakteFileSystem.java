/*
 * Exposes the photo albums of a VK account through the UFileSystem interface, with albums as
 * directories and photos as files, each addressed by a UPath under PROTOCOL. Each request method
 * builds one of the inner call objects, starts it with execute() and returns it so the caller can
 * cancel it. The calls query the VK REST API with the token that VkSdkAuthActivity stores in
 * shared preferences, parse the JSON reply and report through the caller's UCallback. Listing
 * albums or photos fills two caches keyed by path, and later preview and data requests check them
 * to skip the metadata request and download the image URL directly.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.quanotro.BitmapController;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class UVkontakteFileSystem implements UFileSystem {
    /**
     * Protocol tag put into every UPath this class creates.
     */
    public static final String PROTOCOL = "vkontakte_fs";
    /**
     * Shared-preferences file name, passed to VkSdkAuthActivity so the token is written to the
     * same file that getAccessToken reads.
     */
    private static final String PREFERENCES_NAME = "org.quanotro.u_file_system.UVkontakteFileSystem";
    private static final String ACCESS_TOKEN_NAME = "access_token";
    /**
     * Maps a path to its thumbnail URL, filled by parseDirectories (album cover) and parseFiles
     * (photo_130 variant) and read by both preview calls; no shown code removes entries.
     */
    private final HashMap<String, String> pathPreviewMap = new HashMap<>();
    /**
     * Maps a path to its full-image URL, filled only by parseFiles and read by DataCall.
     */
    private final HashMap<String, String> pathDataMap = new HashMap<>();
    private final Context context;
    private final UHttpClient uHttpClient;
    /**
     * Used only to download preview images, while uHttpClient handles the API requests and
     * full-size data downloads.
     */
    private final UHttpClient uHttpClientForPreview;

    public UVkontakteFileSystem(Context context, UHttpClient uHttpClient, UHttpClient uHttpClientForPreview) {
        this.context = context;
        this.uHttpClient = uHttpClient;
        this.uHttpClientForPreview = uHttpClientForPreview;
    }

    @Override
    public void authorizeClient(Activity activity, int requestCode) {
        // Starts the VK login screen, which reports back to the caller's onActivityResult with
        // this requestCode and RESULT_OK once a token has been saved.
        Intent authIntent = new Intent(activity, VkSdkAuthActivity.class);
        authIntent.putExtra(VkSdkAuthActivity.PREFERENCE_NAME, PREFERENCES_NAME);
        authIntent.putExtra(VkSdkAuthActivity.TOKEN_PREFERENCE_NAME, ACCESS_TOKEN_NAME);
        activity.startActivityForResult(authIntent, requestCode);
    }

    @Override
    public void authorizeClient(Fragment fragment, int requestCode) {
        // Same as the Activity variant, but launched from a Fragment so the result is delivered to
        // that fragment.
        Intent authIntent = new Intent(fragment.getContext(), VkSdkAuthActivity.class);
        authIntent.putExtra(VkSdkAuthActivity.PREFERENCE_NAME, PREFERENCES_NAME);
        authIntent.putExtra(VkSdkAuthActivity.TOKEN_PREFERENCE_NAME, ACCESS_TOKEN_NAME);
        fragment.startActivityForResult(authIntent, requestCode);
    }

    @Override
    public UCall requestDirectoryList(UCallback<List<UDirectory>> callback) {
        // Each request method starts its call before returning it, so the returned object can be
        // used at once to cancel the request.
        DirectoryListCall call = new DirectoryListCall(callback);
        call.execute();
        return call;
    }

    @Override
    public UCall requestFileList(UPath uPath, UCallback<List<UFile>> callback) {
        FileListCall call = new FileListCall(uPath, callback);
        call.execute();
        return call;
    }

    @Override
    public UCall requestPreview(UPath uPath, UCallback<Bitmap> callback) {
        // Directory paths start with "D" and file paths with "F" (see parseDirectories and
        // parseFiles), so the first letter picks the call type; any path not starting with "D" is
        // handled as a file.
        if (uPath.getPath().startsWith("D")) {
            PreviewDirectoryCall call = new PreviewDirectoryCall(uPath, callback);
            call.execute();
            return call;
        }
        PreviewFileCall call = new PreviewFileCall(uPath, callback);
        call.execute();
        return call;
    }

    @Override
    public UCall requestData(UPath uPath, UCallback<byte[]> callback) {
        DataCall call = new DataCall(uPath, callback);
        call.execute();
        return call;
    }

    /**
     * Lists the user's albums with a single photos.getAlbums request, where need_system=1 also
     * asks for system albums and need_covers=1 for the cover thumbnail that parseDirectories
     * caches.
     */
    private class DirectoryListCall implements UCall {
        private UCall currentCall;
        private UCallback<List<UDirectory>> callback;

        public DirectoryListCall(UCallback<List<UDirectory>> callback) {
            this.callback = callback;
        }

        public void execute() {
            String url = "https://api.vk.com/method/photos.getAlbums?" +
                    "v=5.52&" +
                    "need_system=1&" +
                    "need_covers=1&" +
                    "access_token=" + getAccessToken();
            // Keeping the returned call lets cancelCall abort the request while it is in flight.
            currentCall = uHttpClient.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    callback.onSuccess(parseDirectories(bytes));
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        @Override
        public void cancelCall() {
            if (currentCall != null) {
                currentCall.cancelCall();
            }
        }

        private List<UDirectory> parseDirectories(byte[] bytes) {
            // Expects a body shaped as {"response":{"items":[...]}}, and each item becomes one
            // UDirectory.
            SafeJsonArray jsonArray = new SafeJsonObject(bytes).getJsonObject("response").getJsonArray("items");
            ArrayList<UDirectory> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                SafeJsonObject albumObject = jsonArray.getJsonObject(i);
                // Album paths are encoded as "D<albumId>"
                String path = "D" + String.valueOf(albumObject.getLong("id"));
                // Caching the cover URL lets a later preview request for this album download it
                // directly.
                pathPreviewMap.put(path, albumObject.getString("thumb_src"));
                // The third UDirectory argument is the album's size field from the response.
                result.add(new UDirectory(
                        albumObject.getString("title"),
                        new UPath(PROTOCOL, path),
                        albumObject.getInteger("size")
                ));
            }
            return result;
        }
    }

    /**
     * Lists the photos of one album with a photos.get request, filling both caches for each photo
     * it returns.
     */
    private class FileListCall implements UCall {
        private UCall currentCall;
        private final UPath uPath;
        private final UCallback<List<UFile>> callback;

        public FileListCall(UPath uPath, UCallback<List<UFile>> callback) {
            this.uPath = uPath;
            this.callback = callback;
        }

        public void execute() {
            // The album id is the path with every "D" removed, e.g. "D42" gives album_id=42.
            String url = "https://api.vk.com/method/photos.get?" +
                    "v=5.52&" +
                    "album_id=" + uPath.getPath().replace("D", "") + "&" +
                    "access_token=" + getAccessToken();
            currentCall = uHttpClient.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    callback.onSuccess(parseFiles(bytes));
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        @Override
        public void cancelCall() {
            if (currentCall != null) {
                currentCall.cancelCall();
            }
        }

        private List<UFile> parseFiles(byte[] bytes) {
            SafeJsonArray jsonArray = new SafeJsonObject(bytes).getJsonObject("response").getJsonArray("items");
            ArrayList<UFile> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                SafeJsonObject photoObject = jsonArray.getJsonObject(i);
                // Photos without a photo_130 variant are left out of the list entirely, so they
                // get no cache entries either.
                if (!photoObject.hasName("photo_130")) {
                    continue;
                }
                String url = photoObject.getString("photo_130");
                // The name is the last URL segment, e.g. ".../abc.jpg" gives "abc.jpg"; with no
                // "/" lastIndexOf returns -1 and the whole URL is used.
                String name = url.substring(url.lastIndexOf("/") + 1);
                // Photo paths are encoded as "F<photoId>A<albumId>"
                String path = "F" + photoObject.getLong("id") + "A" + photoObject.getLong("album_id");
                // The photo_130 URL serves as the preview, while for data the first present of
                // photo_1280, photo_807 and photo_604 is chosen, falling back to photo_130; e.g. a
                // photo with only 604 and 130 gets the 604 URL.
                pathPreviewMap.put(path, photoObject.getString("photo_130"));
                if (photoObject.hasName("photo_1280")) {
                    pathDataMap.put(path, photoObject.getString("photo_1280"));
                } else if (photoObject.hasName("photo_807")) {
                    pathDataMap.put(path, photoObject.getString("photo_807"));
                } else if (photoObject.hasName("photo_604")) {
                    pathDataMap.put(path, photoObject.getString("photo_604"));
                } else {
                    pathDataMap.put(path, photoObject.getString("photo_130"));
                }
                // The third UFile argument is the photo's date field.
                result.add(new UFile(
                        name,
                        new UPath(PROTOCOL, path),
                        photoObject.getLong("date")
                ));
            }
            return result;
        }
    }

    /**
     * Produces an album cover bitmap: with a cached thumbnail URL it downloads straight away,
     * otherwise it chains photos.getAlbums to find the album's thumb_id, photos.get to find that
     * photo's photo_130 URL, and then the image download. Each stage replaces currentCall, so
     * cancelCall reaches whichever request is running.
     */
    private class PreviewDirectoryCall implements UCall {
        private UCall currentCall;
        private UPath uPath;
        private UCallback<Bitmap> callback;

        public PreviewDirectoryCall(UPath uPath, UCallback<Bitmap> callback) {
            this.uPath = uPath;
            this.callback = callback;
        }

        public void execute() {
            // Uses the cover URL cached by parseDirectories, which skips both API requests.
            if (pathPreviewMap.containsKey(uPath.getPath())) {
                requestBitmap(pathPreviewMap.get(uPath.getPath()));
                return;
            }
            String url1 = "https://api.vk.com/method/photos.getAlbums?" +
                    "v=5.52&" +
                    "album_ids=" + uPath.getPath().replace("D", "") + "&" +
                    "access_token=" + getAccessToken();
            currentCall = uHttpClient.execute(url1, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // Only the first item is read, since the request names a single album.
                    SafeJsonObject photoObject = new SafeJsonObject(bytes)
                            .getJsonObject("response")
                            .getJsonArray("items")
                            .getJsonObject(0);
                    // An album without a thumb_id has no cover to fetch, so the caller gets a
                    // fixed error message instead.
                    if (!photoObject.hasName("thumb_id")) {
                        callback.onFailure("Ресурс не найден");
                    } else {
                        requestPreview(photoObject.getLong("id"), photoObject.getLong("thumb_id"));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        /**
         * Looks up the cover photo inside its album to obtain its photo_130 URL.
         */
        private void requestPreview(long albumId, long photoId) {
            String url2 = "https://api.vk.com/method/photos.get?" +
                    "v=5.52&" +
                    "album_id=" + albumId + "&" +
                    "photo_ids=" + photoId + "&" +
                    "access_token=" + getAccessToken();
            currentCall = uHttpClient.execute(url2, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    SafeJsonObject photoObject = new SafeJsonObject(bytes)
                            .getJsonObject("response")
                            .getJsonArray("items")
                            .getJsonObject(0);
                    if (!photoObject.hasName("photo_130")) {
                        callback.onFailure("Ресурс не найден");
                    } else {
                        requestBitmap(photoObject.getString("photo_130"));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        private void requestBitmap(String url) {
            currentCall = uHttpClientForPreview.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // The downloaded bytes are passed to BitmapController with the argument 180,
                    // and the bitmap it returns goes to the caller.
                    Bitmap bitmap = new BitmapController(bytes).createQuadBitmap(180);
                    callback.onSuccess(bitmap);
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        @Override
        public void cancelCall() {
            if (currentCall != null) {
                currentCall.cancelCall();
            }
        }
    }

    /**
     * Produces a photo thumbnail, from the cached photo_130 URL when present, otherwise after one
     * photos.get request that looks that URL up.
     */
    private class PreviewFileCall implements UCall {
        private UCall currentCall;
        private final UPath uPath;
        private final UCallback<Bitmap> callback;

        public PreviewFileCall(UPath uPath, UCallback<Bitmap> callback) {
            this.uPath = uPath;
            this.callback = callback;
        }

        public void execute() {
            if (pathPreviewMap.containsKey(uPath.getPath())) {
                requestBitmap(pathPreviewMap.get(uPath.getPath()));
                return;
            }
            // Splits a path of the form "F<photoId>A<albumId>", e.g. "F17A42" becomes "17A42" and
            // then ["17", "42"], so data[0] is the photo id and data[1] the album id.
            String[] data = uPath.getPath().replace("F", "").split("A");
            String url = "https://api.vk.com/method/photos.get?" +
                    "v=5.52&" +
                    "album_id=" + data[1] + "&" +
                    "photo_ids=" + data[0] + "&" +
                    "access_token=" + getAccessToken();
            currentCall = uHttpClient.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    SafeJsonObject photoObject = new SafeJsonObject(bytes)
                            .getJsonObject("response")
                            .getJsonArray("items")
                            .getJsonObject(0);
                    // A missing photo_130 is reported with the same fixed error message as in
                    // PreviewDirectoryCall.
                    if (!photoObject.hasName("photo_130")) {
                        callback.onFailure("Ресурс не найден");
                    } else {
                        requestBitmap(photoObject.getString("photo_130"));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        private void requestBitmap(String url) {
            currentCall = uHttpClientForPreview.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    Bitmap bitmap = new BitmapController(bytes).createQuadBitmap(180);
                    callback.onSuccess(bitmap);
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        @Override
        public void cancelCall() {
            if (currentCall != null) {
                currentCall.cancelCall();
            }
        }
    }

    /**
     * Downloads a photo's full image bytes, using the URL parseFiles cached when present,
     * otherwise after a photos.get lookup.
     */
    private class DataCall implements UCall {
        private UCall currentCall;
        private final UPath uPath;
        private final UCallback<byte[]> callback;

        public DataCall(UPath uPath, UCallback<byte[]> callback) {
            this.uPath = uPath;
            this.callback = callback;
        }

        public void execute() {
            // A hit here means this instance listed the photo earlier, so no API request is
            // needed.
            if (pathDataMap.containsKey(uPath.getPath())) {
                requestData(pathDataMap.get(uPath.getPath()));
                return;
            }
            String[] data = uPath.getPath().replace("F", "").split("A");
            String url = "https://api.vk.com/method/photos.get?" +
                    "v=5.52&" +
                    "album_id=" + data[1] + "&" +
                    "photo_ids=" + data[0] + "&" +
                    "access_token=" + getAccessToken();
            currentCall = uHttpClient.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    SafeJsonObject photoObject = new SafeJsonObject(bytes)
                            .getJsonObject("response")
                            .getJsonArray("items")
                            .getJsonObject(0);
                    // As in parseFiles, a photo without photo_130 is rejected; otherwise the first
                    // present of photo_1280, photo_807 and photo_604 is downloaded, falling back
                    // to photo_130.
                    if (!photoObject.hasName("photo_130")) {
                        callback.onFailure("Ресурс не найден");
                    } else {
                        if (photoObject.hasName("photo_1280")) {
                            requestData(photoObject.getString("photo_1280"));
                        } else if (photoObject.hasName("photo_807")) {
                            requestData(photoObject.getString("photo_807"));
                        } else if (photoObject.hasName("photo_604")) {
                            requestData(photoObject.getString("photo_604"));
                        } else {
                            requestData(photoObject.getString("photo_130"));
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        private void requestData(String url) {
            // Uses uHttpClient rather than the preview client and hands the raw bytes to the
            // caller without decoding them.
            currentCall = uHttpClient.execute(url, new UCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    callback.onSuccess(bytes);
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }

        @Override
        public void cancelCall() {
            if (currentCall != null) {
                currentCall.cancelCall();
            }
        }
    }

    /**
     * Read from preferences on every request, so a token saved later by VkSdkAuthActivity is used
     * by the next call; if none is stored, the literal "unknown" is sent.
     */
    private String getAccessToken() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(ACCESS_TOKEN_NAME, "unknown");
    }
}
