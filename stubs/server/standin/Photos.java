// Part of the backend stand-in (see StandInServer): photos users upload, kept in memory and
// served back at the address the upload reply names.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Photos {

    /** The smallest side a photo may have. */
    private static final int MIN_SIDE = 100;

    private final State state;
    private final StandInServer server;
    /** Photos uploaded for a message and not sent yet: id -> owner. */
    final Map<Long, Long> messageUploads = new java.util.HashMap<>();

    /** "photo id:voter id" -> when the vote was given */
    private final Map<String, String> voteTimes = new HashMap<>();

    Photos(StandInServer server) {
        this.server = server;
        this.state = server.state();
    }

    /** The picture that data holds, or null when it holds none. */
    static BufferedImage picture(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    void install(StandInServer s) {
        s.on("POST", "/photos/photos", c -> {
            State.User me = c.user();
            Map<String, byte[]> parts = c.parts();
            byte[] data = parts.get("photo");
            long album = parts.containsKey("album_id") ? Long.parseLong(new String(parts.get("album_id")).trim()) : 0;
            if (album != 0 && !ownAlbum(me, album)) {
                throw new Call.Failure(6, "No such album");
            }
            if (data == null || data.length == 0) {
                return refused("No photo was sent", 105);
            }
            BufferedImage image = picture(data);
            if (image == null) {
                return refused("The file is no picture", 105);
            }
            if (image.getWidth() < MIN_SIDE || image.getHeight() < MIN_SIDE) {
                return refused("The photo is smaller than " + MIN_SIDE + " px", 118);
            }
            String hash = sha256(data);
            for (Map<String, Object> photo : state.photos.values()) {
                if (Long.valueOf(me.id).equals(photo.get("user_id")) && hash.equals(photo.get("sha256"))) {
                    return refused("This photo was put up before", 107);
                }
            }
            long id = state.nextId();
            String url = c.origin + "v1/photo_files/" + id;
            String putDate = State.now().substring(0, 10);
            state.photos.put(id, Json.obj("user_id", me.id, "album_id", album, "put_date", putDate,
                    "putdate", State.now(), "bytes", data, "sha256", hash, "url", url, "angle", 0L));
            if (String.valueOf(me.profile.getOrDefault("avatar_url", "")).isEmpty()) {
                me.profile.put("avatar_url", url);
            }
            // The stand-in has no moderators: a photo is confirmed as it comes.
            return Json.obj("photo_id", id, "photo", Json.obj("id", id, "url", url, "title", "",
                    "status", "confirmed", "put_date", putDate));
        });
        s.on("POST", "/photos/albums", c -> {
            State.User me = c.user();
            Map<String, Object> album = album(c);
            long id = state.nextId();
            album.put("user_id", me.id);
            album.put("putdate", State.now());
            state.albums.put(id, album);
            return Json.obj("id", id);
        });
        // The owner renames an album or changes who may see it, as she made it.
        s.on("PUT", "/photos/albums/{id}", c -> {
            State.User me = c.user();
            long id = c.pathLong("id");
            if (!ownAlbum(me, id)) {
                throw new Call.Failure(6, "No such album");
            }
            state.albums.get(id).putAll(album(c));
            return Json.obj("status", "updated");
        });
        // The owner deletes an album with its photos.
        s.on("DELETE", "/photos/albums/{id}", c -> {
            State.User me = c.user();
            Long id = c.pathLong("id");
            if (!ownAlbum(me, id)) {
                throw new Call.Failure(6, "No such album");
            }
            state.albums.remove(id);
            List<Long> gone = new ArrayList<>();
            state.photos.forEach((photoId, photo) -> {
                if (id.equals(photo.get("album_id"))) {
                    gone.add(photoId);
                }
            });
            gone.forEach(photoId -> removePhoto(me, photoId));
            return Json.obj("status", "deleted");
        });
        // Photos may be put into an album of one's own.
        s.on("GET", "/photos/albums/{id}/upload", c -> {
            if (!ownAlbum(c.user(), c.pathLong("id"))) {
                throw new Call.Failure(6, "No such album");
            }
            return Json.obj("status", "allowed");
        });
        s.on("GET", "/photos/albums", c -> {
            c.user();
            long owner = c.qLong("profile_id", c.user().id);
            List<Object> items = new ArrayList<>();
            state.albums.forEach((id, album) -> {
                if (Long.valueOf(owner).equals(album.get("user_id"))) {
                    String preview = "";
                    long count = 0;
                    for (Map<String, Object> photo : state.photos.values()) {
                        if (id.equals(photo.get("album_id"))) {
                            preview = count == 0 ? (String) photo.get("url") : preview;
                            count++;
                        }
                    }
                    items.add(Json.obj("id", id, "title", album.get("title"), "status", album.get("status"),
                            "photos_count", count, "putdate", album.get("putdate"), "preview", preview));
                }
            });
            int limit = c.limit(20);
            return Json.obj("items", State.page(items, c.page(), limit), "counter", Json.obj("count", items.size(),
                    "page_count", State.pageCount(items.size(), limit)));
        });
        // The owner makes a photo the main one, closes or opens its comments, or titles it.
        s.on("PUT", "/photos/photos/{id}", c -> {
            State.User me = c.user();
            Map<String, Object> photo = state.photos.get(c.pathLong("id"));
            if (photo == null || !Long.valueOf(me.id).equals(photo.get("user_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            Map<String, Object> body = c.body();
            if (Boolean.TRUE.equals(body.get("primary"))) {
                me.profile.put("avatar_url", photo.get("url"));
            }
            if (body.get("comments_blocked") instanceof Boolean) {
                photo.put("comments_blocked", body.get("comments_blocked"));
            }
            if (body.get("title") != null) {
                photo.put("title", String.valueOf(body.get("title")).trim());
            }
            return Json.obj("status", "updated");
        });
        // The owner appeals against a verdict on her photo: the appeal is kept with the photo
        // (no moderator works here to read it).
        s.on("POST", "/photos/photos/{id}/appeals", c -> {
            State.User me = c.user();
            Map<String, Object> photo = state.photos.get(c.pathLong("id"));
            String text = c.s("text") == null ? "" : c.s("text").trim();
            if (photo == null || !Long.valueOf(me.id).equals(photo.get("user_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            if (text.isEmpty()) {
                throw new Call.Failure(4, "The appeal has no text");
            }
            photo.put("appeal", text);
            return Json.obj("status", "created");
        });
        s.on("DELETE", "/photos/photos/{id}", c -> {
            State.User me = c.user();
            long id = c.pathLong("id");
            Map<String, Object> photo = state.photos.get(id);
            if (photo == null || !Long.valueOf(me.id).equals(photo.get("user_id"))
                    || !Long.valueOf(c.qLong("album_id", 0)).equals(photo.get("album_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            removePhoto(me, id);
            return Json.obj("status", "deleted");
        });
        s.on("POST", "/messages/photos", c -> {
            State.User me = c.user();
            Map<String, byte[]> parts = c.parts();
            byte[] data = parts.get("photo");
            if (data == null || data.length == 0) {
                return Json.obj("photo_id", 0, "tag", "", "thumb", "", "error", "No photo was sent");
            }
            long id = state.nextId();
            String url = c.origin + "v1/photo_files/" + id;
            String putDate = State.now().substring(0, 10);
            // Kept apart from the profile photos: no owner here, messageUploads knows it.
            state.photos.put(id, Json.obj("user_id", 0L, "album_id", -1L, "put_date", putDate,
                    "putdate", State.now(), "bytes", data, "sha256", sha256(data), "url", url, "angle", 0L));
            messageUploads.put(id, me.id);
            String width = parts.containsKey("width") ? new String(parts.get("width")).trim() : "0";
            String height = parts.containsKey("height") ? new String(parts.get("height")).trim() : "0";
            String tag = "img#" + putDate + "#" + me.id + "#1#" + id + "#" + id + "#" + width + "#" + height;
            return Json.obj("photo_id", id, "tag", tag, "thumb", url, "error", "");
        });
        s.on("POST", "/feeds/photo_uploader", c -> {
            long me = c.user().id;
            byte[] data = c.parts().get("photo");
            if (data == null || data.length == 0) {
                return Json.obj("photo_id", 0, "thumbnail", "", "error", "No photo was sent");
            }
            long id = state.nextId();
            String url = c.origin + "v1/photo_files/" + id;
            // A picture for a post: no owner among the profile photos.
            state.photos.put(id, Json.obj("user_id", 0L, "album_id", -1L, "put_date", State.now().substring(0, 10),
                    "putdate", State.now(), "bytes", data, "sha256", sha256(data), "url", url, "angle", 0L));
            // Its uploader may put it in a post (PUT /feeds/feeds/{id} checks that).
            server.feeds.photoUploads.put(id, me);
            return Json.obj("photo_id", id, "thumbnail", url, "error", "");
        });
        s.on("POST", "/feeds/video_uploader", c -> {
            c.user();
            String url = c.s("url");
            if (url == null || url.trim().isEmpty()) {
                return Json.obj("photo_id", 0, "thumbnail", "", "error", "No video link was sent");
            }
            // The stand-in keeps no video previews; its uploader may put the link in a post.
            long id = state.nextId();
            server.feeds.videoUploads.put(id, c.user().id);
            return Json.obj("photo_id", id, "thumbnail", "", "error", "");
        });
        s.on("DELETE", "/feeds/photo_uploader/{id}", c -> Social.deleted(
                server.feeds.photoUploads.remove(c.pathLong("id"), c.user().id) && state.photos.remove(c.pathLong("id")) != null));
        s.on("DELETE", "/messages/photos/{id}", c ->
                Social.deleted(messageUploads.remove(c.pathLong("id"), c.user().id)));
        s.on("GET", "/photos/connected", c -> {
            State.User me = c.user();
            long owner = c.qLong("user_id", me.id);
            long album = c.qLong("album_id", 0);
            long photoId = c.qLong("photo_id", 0);
            List<Long> ids = new ArrayList<>();
            state.photos.forEach((id, photo) -> {
                if (Long.valueOf(owner).equals(photo.get("user_id")) && Long.valueOf(album).equals(photo.get("album_id"))) {
                    ids.add(id);
                }
            });
            int at = ids.indexOf(photoId);
            if (at < 0) {
                throw new Call.Failure(6, "No photo");
            }
            int before = (int) c.qLong("previous_limit", 1);
            int after = (int) c.qLong("next_limit", 1);
            List<Object> previous = new ArrayList<>();
            for (int i = Math.max(0, at - before); i < at; i++) {
                previous.add(photoJson(me, ids.get(i)));
            }
            List<Object> next = new ArrayList<>();
            for (int i = at + 1; i < Math.min(ids.size(), at + 1 + after); i++) {
                next.add(photoJson(me, ids.get(i)));
            }
            return Json.obj("count", ids.size(), "photo", photoJson(me, photoId), "previous_photos", previous,
                    "next_photos", next);
        });
        s.on("POST", "/photos/votes", c -> {
            State.User me = c.user();
            long photoId = c.l("photo_id", 0);
            long rating = c.l("rating", 0);
            Map<String, Object> photo = state.photos.get(photoId);
            if (photo == null || !Long.valueOf(c.l("album_id", 0)).equals(photo.get("album_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            if (Long.valueOf(me.id).equals(photo.get("user_id"))) {
                throw new Call.Failure(4, "Own photos are not voted for");
            }
            if (rating != 1 && rating != 2) {
                throw new Call.Failure(4, "Unknown rating " + rating);
            }
            state.photoVotes.computeIfAbsent(photoId, k -> new java.util.LinkedHashMap<>()).put(me.id, rating);
            voteTimes.put(photoId + ":" + me.id, State.now());
            Map<String, Object> counts = photoJson(me, photoId);
            return Json.obj("rating", rating, "votes_count", counts.get("votes_count"), "like_count", counts.get("like_count"),
                    "wow_count", counts.get("wow_count"));
        });
        // Who voted for a photo and how, the latest vote first.
        s.on("GET", "/photos/votes", c -> {
            c.user();
            long photoId = c.qLong("photo_id", 0);
            Map<String, Object> photo = state.photos.get(photoId);
            if (photo == null || !Long.valueOf(c.qLong("album_id", 0)).equals(photo.get("album_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            List<Map<String, Object>> votes = new ArrayList<>();
            state.photoVotes.getOrDefault(photoId, Map.of()).forEach((voter, rating) -> {
                State.User user = state.users.get(voter);
                if (user != null && !user.removed) {
                    votes.add(Json.obj("user", state.profileJson(user),
                            "vote", Json.obj("rating", rating, "putdate", voteTimes.get(photoId + ":" + voter))));
                }
            });
            votes.sort(Comparator.comparing(v -> String.valueOf(Accounts.castMap(v.get("vote")).get("putdate")), Comparator.reverseOrder()));
            int limit = c.limit(20);
            return Json.obj("items", State.page(votes, c.page(), limit), "counter", Json.obj("count", votes.size(),
                    "page_count", State.pageCount(votes.size(), limit)));
        });
        s.open("GET", "/photo_files/{id}", c -> {
            Map<String, Object> photo = state.photos.get(c.pathLong("id"));
            if (photo == null) {
                throw new Call.Failure(6, "No photo");
            }
            return new Call.Bytes("application/octet-stream", (byte[]) photo.get("bytes"));
        });
        // A photo sent in a message, at the address that its tag gives (at any size):
        // mphotos/{date}/{uploader}/{id}_{seed}_{width}x{height}.jpg
        s.open("GET", "/mphotos/{date}/{uid}/{file}", c -> {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(\\d{1,18})_(\\d+)_\\d+x\\d+\\.jpg").matcher(c.pathParams.get("file"));
            Map<String, Object> photo = name.matches() ? state.photos.get(Long.parseLong(name.group(1))) : null;
            if (photo == null || !name.group(2).equals(name.group(1)) || !c.pathParams.get("date").equals(photo.get("put_date"))
                    || !c.pathParams.get("uid").equals(String.valueOf(messageUploads.get(Long.parseLong(name.group(1)))))) {
                throw new Call.Failure(6, "No photo");
            }
            return new Call.Bytes("application/octet-stream", (byte[]) photo.get("bytes"));
        });
    }

    /** A photo as [viewer] sees it: its votes, the viewer's own one, and its comments. */
    private Map<String, Object> photoJson(State.User viewer, long id) {
        Map<String, Object> photo = state.photos.get(id);
        Map<Long, Long> its = state.photoVotes.getOrDefault(id, Map.of());
        long likes = its.values().stream().filter(r -> r == 1).count();
        long wows = its.values().stream().filter(r -> r == 2).count();
        long mine = its.getOrDefault(viewer.id, 0L);
        String type = Long.valueOf(0).equals(photo.get("album_id")) ? "photo" : "album_photo";
        long comments = server.social.comments.stream().filter(x -> x.type.equals(type) && x.target == id).count();
        State.User owner = state.users.get(photo.get("user_id"));
        return Json.obj("id", id, "url", photo.get("url"), "putdate", photo.get("put_date"), "status", "confirmed",
                "title", photo.getOrDefault("title", ""), "primary_photo", owner != null && photo.get("url").equals(owner.profile.get("avatar_url")),
                "rating", mine, "is_liked", mine == 1, "is_wowed", mine == 2, "like_count", likes, "wow_count", wows,
                "votes_count", its.size(), "comments_count", comments, "comment_blocked", photo.getOrDefault("comments_blocked", false));
    }

    /** A photo of the user's and its comments go; when it was the main one, the next photo takes its place. */
    private void removePhoto(State.User me, long id) {
        Map<String, Object> photo = state.photos.remove(id);
        server.social.comments.removeIf(x -> x.type.contains("photo") && x.target == id);
        if (photo.get("url").equals(me.profile.get("avatar_url"))) {
            String next = "";
            for (Map<String, Object> other : state.photos.values()) {
                if (Long.valueOf(me.id).equals(other.get("user_id"))) {
                    next = (String) other.get("url");
                    break;
                }
            }
            me.profile.put("avatar_url", next);
        }
    }

    /** The album form that the app sends: a title, who may see it, and a private album's password twice. */
    private static Map<String, Object> album(Call c) {
        Map<String, Object> album = Accounts.castMap(c.body().get("album"));
        String title = album == null ? "" : String.valueOf(album.getOrDefault("title", "")).trim();
        String status = album == null ? "" : String.valueOf(album.getOrDefault("status", ""));
        if (title.isEmpty()) {
            throw new Call.Failure(4, "The album has no title");
        }
        if (!List.of("public", "private", "friends").contains(status)) {
            throw new Call.Failure(4, "Unknown album status " + status);
        }
        String password = String.valueOf(album.getOrDefault("password", ""));
        if ("private".equals(status) && (password.isEmpty() || !password.equals(album.get("password_confirmation")))) {
            throw new Call.Failure(4, "The passwords differ");
        }
        return Json.obj("title", title, "status", status, "password", "private".equals(status) ? password : "");
    }

    private boolean ownAlbum(State.User me, long album) {
        Map<String, Object> data = state.albums.get(album);
        return data != null && Long.valueOf(me.id).equals(data.get("user_id"));
    }

    private static Map<String, Object> refused(String text, long code) {
        return Json.obj("photo_id", 0, "error", text, "error_code", code);
    }

    private static String sha256(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
