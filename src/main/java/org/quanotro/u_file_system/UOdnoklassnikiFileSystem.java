/*
 * Presents a user's photos and albums on a remote photo API as a UFileSystem of directories and
 * files. Authorization opens OAuthPermissionActivity, which saves an access token and a session
 * secret into a preferences file that UrlBuilder reads again to sign every API request. Directory
 * and file paths are JSON strings built by toDirectoryPath and toFilePath and stored in UPath, so
 * later preview and data requests read picture URLs from the path itself without another API call.
 * Each request method returns a call object whose constructor starts the HTTP request at once, and
 * whose cancelCall forwards to the request currently in flight.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quanotro.BitmapController;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class UOdnoklassnikiFileSystem implements UFileSystem {

  /**
   * Scheme of every UPath this class creates; the JSON path strings are only meaningful to this
   * class.
   */
  public static final String PROTOCOL = "odnoklassniki_fs";

  private static final String APPLICATION_KEY = "YOUR_APPLICATION_KEY";
  /**
   * OAuthConfig passes this name to OAuthPermissionActivity, so the values it saves land in the
   * same preferences file that getSecretKey and getAccessToken read.
   */
  private static final String PREFERENCES_NAME = UOdnoklassnikiFileSystem.class.getCanonicalName();
  private static final String ACCESS_TOKEN_NAME = "access_token";
  private static final String SESSION_SECRET_KEY_NAME = "session_secret_key";

  private final Context context;
  /**
   * Used for the signed JSON API requests, while uHttpClientForPreview fetches picture bytes for
   * both previews and full data.
   */
  private final UHttpClient uHttpClient;
  private final UHttpClient uHttpClientForPreview;

  public UOdnoklassnikiFileSystem(Context context,
                                  UHttpClient uHttpClient,
                                  UHttpClient uHttpClientForFiles) {
    this.context = context;
    this.uHttpClient = uHttpClient;
    this.uHttpClientForPreview = uHttpClientForFiles;
  }

  @Override
  public void authorizeClient(Activity activity, int requestCode) {
    // Both authorizeClient overloads build the same config; the two preference names listed are
    // the keys the activity is asked to save, so they must match the keys read back below.
    OAuthPermissionActivity.OAuthConfig oAuthConfig = new OAuthPermissionActivity.OAuthConfig();
    oAuthConfig.preferencesName = PREFERENCES_NAME;
    oAuthConfig.preferences.add(ACCESS_TOKEN_NAME);
    oAuthConfig.preferences.add(SESSION_SECRET_KEY_NAME);
    oAuthConfig.redirectPage = "https://apiok.ru/oauth_callback";
    oAuthConfig.url = "https://connect.ok.ru/oauth/authorize?client_id=YOUR_CLIENT_ID"
        + "&scope=VALUABLE_ACCESS;LONG_ACCESS_TOKEN;PHOTO_CONTENT"
        + "&response_type=token&redirect_uri=https://apiok.ru/oauth_callback";
    Intent intent = new Intent(activity, OAuthPermissionActivity.class);
    intent.putExtra("O_AUTH_CONFIG", oAuthConfig);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void authorizeClient(Fragment fragment, int requestCode) {
    OAuthPermissionActivity.OAuthConfig oAuthConfig = new OAuthPermissionActivity.OAuthConfig();
    oAuthConfig.preferencesName = PREFERENCES_NAME;
    oAuthConfig.preferences.add(ACCESS_TOKEN_NAME);
    oAuthConfig.preferences.add(SESSION_SECRET_KEY_NAME);
    oAuthConfig.redirectPage = "https://apiok.ru/oauth_callback";
    oAuthConfig.url = "https://connect.ok.ru/oauth/authorize?client_id=YOUR_CLIENT_ID"
        + "&scope=VALUABLE_ACCESS;LONG_ACCESS_TOKEN;PHOTO_CONTENT"
        + "&response_type=token&redirect_uri=https://apiok.ru/oauth_callback";
    Intent intent = new Intent(fragment.getContext(), OAuthPermissionActivity.class);
    intent.putExtra("O_AUTH_CONFIG", oAuthConfig);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  public UCall requestDirectoryList(UCallback<List<UDirectory>> uCallback) {
    return new RequestDirectoryListCall(uCallback);
  }

  @Override
  public UCall requestFileList(UPath directoryPath, UCallback<List<UFile>> uCallback) {
    return new RequestFileListCall(directoryPath, uCallback);
  }

  @Override
  public UCall requestPreview(UPath filePath, UCallback<Bitmap> uCallback) {
    // Directory paths keep their cover URL under main_photo_preview and file paths keep theirs
    // under photo_preview, so the is_directory flag decides which key is read.
    if (isDirectory(filePath.getPath())) {
      return new RequestPreviewCall(getDirectoryPathMainPhotoPreview(filePath.getPath()), uCallback);
    } else {
      return new RequestPreviewCall(getFilePathPhotoPreview(filePath.getPath()), uCallback);
    }
  }

  @Override
  public UCall requestData(UPath filePath, UCallback<byte[]> uCallback) {
    // Uses the largest picture URL stored in the file path when the file list was built.
    return new RequestDataCall(getFilePathPhoto(filePath.getPath()), uCallback);
  }

  /**
   * Returns an empty string until authorization has stored a secret, and is read again on every
   * URL build, so a new login takes effect without rebuilding this object.
   */
  private String getSecretKey() {
    SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    return sharedPreferences.getString(SESSION_SECRET_KEY_NAME, "");
  }

  private String getAccessToken() {
    SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    return sharedPreferences.getString(ACCESS_TOKEN_NAME, "");
  }

  /**
   * Album id 0 marks the user's own photos entry; RequestFileListCall omits the aid parameter for
   * it.
   */
  private String toDirectoryPath(long albumId, String mainPhotoPreview) {
    SafeJsonObject safeJsonObject = new SafeJsonObject();
    safeJsonObject.setBoolean("is_directory", true);
    safeJsonObject.setLong("album_id", albumId);
    safeJsonObject.setString("main_photo_preview", mainPhotoPreview);
    return safeJsonObject.toString();
  }

  private boolean isDirectory(String directoryPath) {
    return new SafeJsonObject(directoryPath).getBoolean("is_directory");
  }

  private long getDirectoryPathAlbumId(String directoryPath) {
    return new SafeJsonObject(directoryPath).getLong("album_id");
  }

  private String getDirectoryPathMainPhotoPreview(String directoryPath) {
    return new SafeJsonObject(directoryPath).getString("main_photo_preview");
  }

  /**
   * Stores both the thumbnail and the full picture URL so requestPreview and requestData can work
   * from the path alone.
   */
  private String toFilePath(long albumId, long id, String photoPreview, String photo) {
    SafeJsonObject safeJsonObject = new SafeJsonObject();
    safeJsonObject.setBoolean("is_directory", false);
    safeJsonObject.setLong("album_id", albumId);
    safeJsonObject.setLong("id", id);
    safeJsonObject.setString("photo_preview", photoPreview);
    safeJsonObject.setString("photo", photo);
    return safeJsonObject.toString();
  }

  private String getFilePathPhotoPreview(String filePath) {
    return new SafeJsonObject(filePath).getString("photo_preview");
  }

  private String getFilePathPhoto(String filePath) {
    return new SafeJsonObject(filePath).getString("photo");
  }

  /**
   * Collects query parameters and turns them into a signed API URL; every URL starts with
   * application_key and format=json added by the constructor.
   */
  private class UrlBuilder {

    private final ArrayList<Pair<String, String>> params = new ArrayList<>();

    public UrlBuilder() {
      param("application_key", APPLICATION_KEY)
          .param("format", "json");
    }

    public UrlBuilder param(String name, String value) {
      params.add(new Pair<>(name, value));
      return this;
    }

    @Override
    public String toString() {
      // Sorting by name happens in place, so the signed order and the URL order match, e.g.
      // application_key, count, detectTotalCount, fields, format, method.
      Collections.sort(params, (currentParam, nextParam) -> currentParam.first.compareTo(nextParam.first));
      // Signature: md5 of the sorted "name=value" pairs followed by the session secret
      String sign = "";
      for (Pair<String, String> param : params) {
        // Pairs are joined with no separator, e.g. "count=1format=json".
        sign = sign + param.first + "=" + param.second;
      }
      sign = sign + getSecretKey();
      sign = md5(sign);
      String url = "https://api.ok.ru/fb.do?";
      {
        for (Pair<String, String> param : params) {
          // Each pair ends with '&' so that sig and access_token can follow directly.
          url = url + param.first + "=" + param.second + "&";
        }
        url = url + "sig=" + sign + "&";
        // The access token is appended after signing, so it is not part of the signed string.
        url = url + "access_token=" + getAccessToken();
      }
      return url;
    }

    private String md5(String s) {
      try {
        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
        digest.update(s.getBytes());
        byte[] messageDigest = digest.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest) {
          // Masking with 0xFF turns a signed byte into 0..255, e.g. -1 becomes "ff"; the loop
          // below pads single digits, e.g. 10 gives "a" and then "0a".
          String h = Integer.toHexString(0xFF & aMessageDigest);
          while (h.length() < 2)
            h = "0" + h;
          hexString.append(h);
        }
        return hexString.toString().toLowerCase();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      // Reached only when MD5 is unavailable, which leaves the signature empty.
      return "";
    }

  }

  /**
   * Builds the directory list in two chained requests: one photo plus the total count for the
   * user's own photos entry, then the albums.
   */
  private class RequestDirectoryListCall implements UCall {

    /**
     * Reassigned when the second request starts, so cancelCall always reaches the request in
     * flight.
     */
    private UCall call;
    private final UCallback<List<UDirectory>> callback;

    public RequestDirectoryListCall(UCallback<List<UDirectory>> callback) {
      this.callback = callback;
      execute();
    }

    private void execute() {
      // Only one photo is needed, as the cover; detectTotalCount supplies the entry's item count.
      String url = new UrlBuilder()
          .param("count", "1")
          .param("detectTotalCount", "true")
          .param("method", "photos.getPhotos")
          .param("fields", "photo.CREATED_MS,"
              + "photo.ID,"
              + "photo.ALBUM_ID,"
              + "photo.PIC1024MAX,"
              + "photo.PIC180MIN,"
              + "photo.PIC320MIN")
          .toString();
      call = uHttpClient.execute(url, new UCallback<byte[]>() {
        @Override
        public void onSuccess(byte[] result) {
          SafeJsonObject jsonObject = new SafeJsonObject(result);
          SafeJsonObject photoObject = jsonObject
              .getJsonArray("photos").getJsonObject(0);
          int count = jsonObject.getInteger("totalCount");
          String previewPhoto = null;
          // Takes the largest available size first: pic1024max, then pic320min, then pic180min;
          // with none, the user's photos entry is left out.
          if (photoObject.hasName("pic1024max")) {
            previewPhoto = photoObject.getString("pic1024max");
          } else if (photoObject.hasName("pic320min")) {
            previewPhoto = photoObject.getString("pic320min");
          } else if (photoObject.hasName("pic180min")) {
            previewPhoto = photoObject.getString("pic180min");
          }
          List<UDirectory> items = new ArrayList<>();
          if (previewPhoto != null) {
            UDirectory uDirectory = new UDirectory("Фотографии пользователя",
                new UPath(PROTOCOL, toDirectoryPath(0, previewPhoto)),
                count);
            items.add(uDirectory);
          }
          // Runs even when no entry was added, so albums are still listed; a failure of the first
          // request ends the chain instead.
          executeAlbums(items);
        }

        @Override
        public void onFailure(String error) {
          callback.onFailure(error);
        }
      });
    }

    private void executeAlbums(List<UDirectory> items) {
      // Asks for up to 100 albums in one request.
      String url = new UrlBuilder()
          .param("count", "100")
          .param("method", "photos.getAlbums")
          .param("fields", "album.AID,"
              + "album.PHOTOS_COUNT,"
              + "album.MAIN_PHOTO,"
              + "album.TITLE,"
              + "photo.PIC180MIN")
          .toString();
      call = uHttpClient.execute(url, new UCallback<byte[]>() {
        @Override
        public void onSuccess(byte[] result) {
          SafeJsonObject jsonObject = new SafeJsonObject(result);
          SafeJsonArray photosArray = jsonObject.getJsonArray("albums");
          for (int i = 0; i < photosArray.length(); i++) {
            SafeJsonObject photosObject = photosArray.getJsonObject(i);
            String previewPhoto = null;
            // Uses the same size order as the first request, applied to the album's main_photo
            // object.
            if (photosObject.getJsonObject("main_photo").hasName("pic1024max")) {
              previewPhoto = photosObject.getJsonObject("main_photo").getString("pic1024max");
            } else if (photosObject.getJsonObject("main_photo").hasName("pic320min")) {
              previewPhoto = photosObject.getJsonObject("main_photo").getString("pic320min");
            } else if (photosObject.getJsonObject("main_photo").hasName("pic180min")) {
              previewPhoto = photosObject.getJsonObject("main_photo").getString("pic180min");
            }
            // Albums whose main photo offers none of the three sizes are left out of the list.
            if (previewPhoto != null) {
              UDirectory uDirectory = new UDirectory(photosObject.getString("title"),
                  new UPath(PROTOCOL, toDirectoryPath(
                      photosObject.getLong("aid"), previewPhoto)),
                  photosObject.getInteger("photos_count")
              );
              items.add(uDirectory);
            }
          }
          // The list holds the user's photos entry, when present, followed by the albums in
          // response order.
          callback.onSuccess(items);
        }

        @Override
        public void onFailure(String error) {
          callback.onFailure(error);
        }
      });
    }

    @Override
    public void cancelCall() {
      if (call != null) {
        call.cancelCall();
      }
    }

  }

  private class RequestFileListCall implements UCall {

    private final String url;
    private final UCallback<List<UFile>> callback;
    private UCall call;

    public RequestFileListCall(UPath directoryPath, UCallback<List<UFile>> callback) {
      this.callback = callback;
      // Yields 0 for the user's photos entry, in which case no aid is sent and the request is not
      // tied to an album.
      long a_id = getDirectoryPathAlbumId(directoryPath.getPath());
      UrlBuilder urlBuilder = new UrlBuilder()
          .param("count", "100")
          .param("method", "photos.getPhotos")
          .param("fields", "photo.CREATED_MS,"
              + "photo.ID,"
              + "photo.ALBUM_ID,"
              + "photo.PIC1024MAX,"
              + "photo.PIC320MIN,"
              + "photo.PIC180MIN");
      // Requests up to 100 photos, from the album when an id is present.
      if (a_id != 0) {
        urlBuilder.param("aid", String.valueOf(a_id));
      }
      url = urlBuilder.toString();
      execute();
    }

    private void execute() {
      call = uHttpClient.execute(url, new UCallback<byte[]>() {
        @Override
        public void onSuccess(byte[] result) {
          SafeJsonObject jsonObject = new SafeJsonObject(result);
          SafeJsonArray photosArray = jsonObject.getJsonArray("photos");
          List<UFile> items = new ArrayList<>();
          for (int i = 0; i < photosArray.length(); i++) {
            SafeJsonObject photoObject = photosArray.getJsonObject(i);
            // Photos lacking pic180min are skipped, because that URL becomes the thumbnail stored
            // in the file path.
            if (photoObject.hasName("pic180min")) {
              String previewPhoto = photoObject.getString("pic180min");
              String photo;
              // The full picture takes the largest available size, in the same order as for
              // directory covers.
              if (photoObject.hasName("pic1024max")) {
                photo = photoObject.getString("pic1024max");
              } else if (photoObject.hasName("pic320min")) {
                photo = photoObject.getString("pic320min");
              } else if (photoObject.hasName("pic180min")) {
                photo = photoObject.getString("pic180min");
              } else {
                continue;
              }
              // Names combine photo id and album id, e.g. id 12 in album 34 gives "12_34.jpg";
              // created_ms supplies the file's time value.
              UFile jFile = new UFile(photoObject.getString("id")
                  + "_" + photoObject.getString("album_id")
                  + ".jpg",
                  new UPath(PROTOCOL, toFilePath(
                      photoObject.getLong("album_id"),
                      photoObject.getLong("id"),
                      previewPhoto,
                      photo)),
                  photoObject.getLong("created_ms"));
              items.add(jFile);
            }
          }
          callback.onSuccess(items);
        }

        @Override
        public void onFailure(String error) {
          callback.onFailure(error);
        }
      });
    }

    @Override
    public void cancelCall() {
      if (call != null) {
        call.cancelCall();
      }
    }

  }

  /**
   * Downloads the URL given and passes the bytes to BitmapController with the argument 180 before
   * the callback receives the bitmap.
   */
  private class RequestPreviewCall implements UCall {

    private final String url;
    private final UCallback<Bitmap> callback;
    private UCall call;

    public RequestPreviewCall(String url, UCallback<Bitmap> callback) {
      this.callback = callback;
      this.url = url;
      execute();
    }

    private void execute() {
      call = uHttpClientForPreview.execute(url, new UCallback<byte[]>() {
        @Override
        public void onSuccess(byte[] result) {
          BitmapController bitmapController = new BitmapController(result);
          Bitmap bitmap = bitmapController.createQuadBitmap(180);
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
      if (call != null) {
        call.cancelCall();
      }
    }

  }

  /**
   * Downloads the URL given and hands the raw bytes to the callback unchanged.
   */
  private class RequestDataCall implements UCall {

    private final String url;
    private UCallback<byte[]> callback;
    private UCall call;

    public RequestDataCall(String url, UCallback<byte[]> callback) {
      this.url = url;
      this.callback = callback;
      execute();
    }

    private void execute() {
      call = uHttpClientForPreview.execute(url, new UCallback<byte[]>() {
        @Override
        public void onSuccess(byte[] result) {
          callback.onSuccess(result);
        }

        @Override
        public void onFailure(String error) {
          callback.onFailure(error);
        }
      });
    }

    @Override
    public void cancelCall() {
      if (call != null) {
        call.cancelCall();
      }
    }

  }

}
