// Part of the backend stand-in (see StandInServer): the feed: posts, favourites, interests and
// author ratings.
package standin;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Feeds {

    static final class Post {
        final long id;
        final long author;
        final String putdate = State.now();
        boolean draft = true;
        long postType;
        long interestId;
        List<Object> content = new ArrayList<>();
        /** voter -> vote */
        final Map<Long, Long> votes = new HashMap<>();
        /** users who opened the post */
        final Set<Long> viewers = new HashSet<>();

        Post(long id, long author) {
            this.id = id;
            this.author = author;
        }
    }

    final Map<Long, Post> posts = new LinkedHashMap<>();
    /** "user:author" and "user:post" */
    final Set<String> favoriteAuthors = new HashSet<>();
    final Set<String> favoritePosts = new HashSet<>();
    final Map<Long, List<Long>> interests = new HashMap<>();
    /** upload id -> owner, for photos and videos of posts */
    final Map<Long, Long> photoUploads = new HashMap<>();
    final Map<Long, Long> videoUploads = new HashMap<>();
    final Map<Long, String> interestNames = new LinkedHashMap<>();

    private final StandInServer server;

    Feeds(StandInServer server) {
        this.server = server;
        for (String[] row : State.rows(server.state().dataDir.resolve("interests.tsv"))) {
            interestNames.put(Long.parseLong(row[0]), row[1]);
        }
    }

    void install(StandInServer s) {
        s.on("GET", "/feeds/authors/{id}", c -> {
            c.user();
            long author = c.userById(c.pathLong("id")).id;
            double rating = 0;
            long published = 0;
            long hidden = 0;
            for (Post post : posts.values()) {
                if (post.author == author && !post.draft) {
                    rating += rating(post);
                    if (post.postType == 0) {
                        published++;
                    } else {
                        hidden++;
                    }
                }
            }
            long complaints = server.complaints.stream().map(Accounts::castMap)
                    .filter(x -> "post".equals(x.get("type")) && posts.containsKey(x.get("id"))
                            && posts.get(x.get("id")).author == author).count();
            // The stand-in declines no post, so every post counts as a correct one.
            return Json.obj("rating_posts_all", rating, "total_posts_public", published, "total_posts_private", hidden,
                    "total_favorites", favoriteAuthors.stream().filter(f -> f.endsWith(":" + author)).count(),
                    "total_posts_declined", 0, "correct_percent", published + hidden == 0 ? 0 : 100,
                    "total_posts_complaints", complaints, "posts_today_left", postsLeft(author));
        });
        // The authors whose published posts of the period got the most votes, the best first.
        s.on("GET", "/feeds/best_authors", c -> {
            c.user();
            String period = c.q("period") == null ? "total" : c.q("period");
            OffsetDateTime since = "week".equals(period) ? OffsetDateTime.now().minusDays(7)
                    : "month".equals(period) ? OffsetDateTime.now().minusDays(30) : null;
            Map<Long, Long> ratings = new LinkedHashMap<>();
            for (Post post : posts.values()) {
                State.User author = c.state.users.get(post.author);
                if (!post.draft && author != null && !author.removed
                        && (since == null || OffsetDateTime.parse(post.putdate, State.ISO).isAfter(since))) {
                    ratings.merge(post.author, rating(post), Long::sum);
                }
            }
            List<Long> best = new ArrayList<>(ratings.keySet());
            best.sort((a, b) -> Long.compare(ratings.get(b), ratings.get(a)));
            int limit = c.limit(20);
            List<Object> users = new ArrayList<>();
            List<Object> authors = new ArrayList<>();
            int position = (c.page() - 1) * limit;
            for (Long id : State.page(best, c.page(), limit)) {
                users.add(c.state.profileJson(c.state.users.get(id)));
                authors.add(Json.obj("user_id", id, "position", ++position, "rating", ratings.get(id)));
            }
            return Json.obj("users", users, "authors", authors);
        });
        // A complaint about a post is kept; its author's statistics count it.
        s.on("POST", "/complaints", c -> {
            State.User me = c.user();
            long id = c.l("id", 0);
            if (!"posts".equals(c.s("type")) || !posts.containsKey(id)) {
                throw new Call.Failure(6, "Not found");
            }
            server.complaints.add(Json.obj("type", "post", "id", id, "from", me.id, "reason", c.l("reason", 0), "comment", c.s("comment")));
            return Json.obj("status", "created");
        });
        s.on("POST", "/feeds/feeds", c -> {
            State.User me = c.user();
            long left = postsLeft(me.id);
            if (left <= 0) {
                throw new Call.Failure(102, "The daily limit of posts is reached");
            }
            Post post = new Post(c.state.nextId(), me.id);
            // Only a post asked for as a draft (draft 1) waits for its PUT; any other is published at once.
            post.draft = c.l("draft", 0) != 0;
            posts.put(post.id, post);
            return Json.obj("posts_today_left", left - 1, "post_id", post.id);
        });
        s.on("GET", "/feeds/feeds", c -> {
            long me = c.user().id;
            String type = String.valueOf(c.q("search[type]"));
            long author = c.qLong("search[author_id]", 0);
            long interest = c.qLong("search[interest_id]", 0);
            String period = c.q("search[period]");
            OffsetDateTime since = "half_day".equals(period) ? OffsetDateTime.now().minusHours(12)
                    : "day".equals(period) ? OffsetDateTime.now().minusDays(1)
                    : "week".equals(period) ? OffsetDateTime.now().minusWeeks(1)
                    : "month".equals(period) ? OffsetDateTime.now().minusMonths(1) : null;
            List<Post> found = new ArrayList<>();
            for (Post post : posts.values()) {
                boolean mine = post.author == me;
                boolean shown = !post.draft && (post.postType == 0 || mine)
                        && (author == 0 || post.author == author)
                        && (interest == 0 || post.interestId == interest)
                        && (since == null || !OffsetDateTime.parse(post.putdate, State.ISO).isBefore(since))
                        && switch (type) {
                            case "self" -> mine;
                            case "favorites_authors" -> favoriteAuthors.contains(me + ":" + post.author);
                            case "favorites_posts" -> favoritePosts.contains(me + ":" + post.id);
                            default -> true;
                        };
                if (shown) {
                    found.add(0, post);
                }
            }
            if ("best".equals(type)) {
                found.sort((a, b) -> Long.compare(rating(b), rating(a)));
            }
            List<Object> out = new ArrayList<>();
            for (Post post : State.page(found, c.page(), c.limit(15))) {
                out.add(Json.obj("post", postJson(post), "user", authorJson(post), "short_content", shortContent(c, post)));
            }
            return out;
        });
        s.on("GET", "/feeds/feeds/{id}", c -> {
            long me = c.user().id;
            Post post = posts.get(c.pathLong("id"));
            if (post == null || (post.author != me && (post.draft || post.postType != 0))) {
                throw new Call.Failure(6, "No post");
            }
            post.viewers.add(me);
            List<Object> content = new ArrayList<>();
            for (int i = 0; i < post.content.size(); i++) {
                Map<String, Object> part = Accounts.castMap(post.content.get(i));
                Map<String, Object> block = Json.obj("type", part.get("type"), "id", i + 1);
                if ("text".equals(part.get("type"))) {
                    block.put("text", part.get("value"));
                } else {
                    block.put("img", c.origin + "v1/photo_files/" + part.get("photo_id"));
                }
                content.add(block);
            }
            Long vote = post.votes.get(me);
            Map<String, Object> user = authorJson(post);
            user.put("avatar_url", server.state().user(post.author).profile.getOrDefault("avatar_url", ""));
            return Json.obj("post", postJson(post), "user", user, "content", content,
                    "vote", vote == null ? "" : vote > 0 ? "like" : "nolike");
        });
        s.on("PUT", "/feeds/feeds/{id}", c -> {
            Post post = own(c);
            List<Object> content = post.content;
            if (c.body().containsKey("full_content")) {
                Object parsed = Json.parse(c.s("full_content"));
                if (!(parsed instanceof List)) {
                    throw new Call.Failure(4, "full_content is no list");
                }
                for (Object item : (List<?>) parsed) {
                    Map<String, Object> part = Accounts.castMap(item);
                    Object type = part.get("type");
                    if ("photo".equals(type) || "gif".equals(type) || "video".equals(type)) {
                        long upload = Long.parseLong(String.valueOf(part.get("photo_id")));
                        Map<Long, Long> uploads = "video".equals(type) ? videoUploads : photoUploads;
                        if (!Long.valueOf(post.author).equals(uploads.get(upload))) {
                            throw new Call.Failure(6, "No such upload: " + upload);
                        }
                    } else if (!"text".equals(type)) {
                        throw new Call.Failure(4, "Unknown content type " + type);
                    }
                }
                content = Accounts.castList(parsed);
            }
            long interest = c.l("interest_id", post.interestId);
            if (interest != 0 && !interestNames.containsKey(interest)) {
                throw new Call.Failure(4, "Unknown interest");
            }
            boolean publish = c.l("draft", post.draft ? 1 : 0) == 0;
            if (publish && content.isEmpty()) {
                throw new Call.Failure(101, "The post is empty");
            }
            post.content = content;
            post.interestId = interest;
            post.postType = c.l("post_type", post.postType);
            post.draft = !publish;
            return Json.obj("status", "updated");
        });
        s.on("DELETE", "/feeds/feeds/{id}", c -> {
            Post post = own(c);
            posts.remove(post.id);
            server.social.comments.removeIf(x -> x.type.equals("feed_posts_all") && x.target == post.id);
            favoritePosts.removeIf(f -> f.endsWith(":" + post.id));
            return Json.obj("status", "deleted");
        });
        s.on("POST", "/feeds/favorites_authors", c -> {
            long me = c.user().id;
            long author = c.userById(c.l("id", 0)).id;
            if (author == me) {
                throw new Call.Failure(101, "You can't add yourself");
            }
            favoriteAuthors.add(me + ":" + author);
            return Json.obj("status", "created");
        });
        s.on("DELETE", "/feeds/favorites_authors/{id}", c ->
                Social.deleted(favoriteAuthors.remove(c.user().id + ":" + c.pathLong("id"))));
        s.on("GET", "/feeds/favorites_authors/{id}", c ->
                Json.obj("status", String.valueOf(favoriteAuthors.contains(c.user().id + ":" + c.pathLong("id")))));
        s.on("POST", "/feeds/favorites_posts", c -> {
            long me = c.user().id;
            Post post = posts.get(c.l("id", 0));
            if (post == null || post.draft) {
                throw new Call.Failure(6, "No post");
            }
            favoritePosts.add(me + ":" + post.id);
            return Json.obj("status", "created");
        });
        s.on("DELETE", "/feeds/favorites_posts/{id}", c ->
                Social.deleted(favoritePosts.remove(c.user().id + ":" + c.pathLong("id"))));
        s.on("POST", "/feeds/votes", c -> {
            // "likes" or "nolikes"; the same vote again takes it back.
            long me = c.user().id;
            Post post = posts.get(c.l("id", 0));
            if (post == null || post.draft || (post.postType != 0 && post.author != me)) {
                throw new Call.Failure(6, "No post");
            }
            String status = c.s("status");
            long vote = "likes".equals(status) ? 1 : "nolikes".equals(status) ? -1 : 0;
            if (vote == 0) {
                throw new Call.Failure(4, "Unknown status " + status);
            }
            if (Long.valueOf(vote).equals(post.votes.get(me))) {
                post.votes.remove(me);
            } else {
                post.votes.put(me, vote);
            }
            Long mine = post.votes.get(me);
            return Json.obj("status", mine == null ? "" : mine > 0 ? "like" : "nolike", "post", postJson(post));
        });
        s.on("GET", "/feeds/interests", c -> {
            List<Object> out = new ArrayList<>();
            interestNames.forEach((id, name) -> out.add(Json.obj("interest", name, "interest_id", id)));
            return out;
        });
        s.on("GET", "/feeds/settings", c -> Json.obj("interests", interests.getOrDefault(c.user().id, List.of())));
        s.on("POST", "/feeds/settings", c -> {
            long me = c.user().id;
            List<Long> chosen = new ArrayList<>();
            Object ids = c.body().get("interest_ids");
            if (ids instanceof List) {
                for (Object id : (List<?>) ids) {
                    long interest = ((Number) id).longValue();
                    if (!interestNames.containsKey(interest)) {
                        throw new Call.Failure(4, "Unknown interest " + interest);
                    }
                    if (!chosen.contains(interest)) {
                        chosen.add(interest);
                    }
                }
            }
            interests.put(me, chosen);
            return Json.obj("interests", chosen);
        });
        s.on("GET", "/feeds/ratings", c -> rating(c.user().id, c.q("period")));
        s.on("DELETE", "/feeds/video_uploader/{id}", c ->
                Social.deleted(videoUploads.remove(c.pathLong("id"), c.user().id)));
        s.on("GET", "/messages/feeds", c -> {
            c.user();
            Post post = posts.get(c.qLong("post_id", 0));
            if (post == null || post.draft) {
                return Json.obj("type", "invalid_post", "data", Json.obj());
            }
            List<Object> texts = new ArrayList<>();
            String img = null;
            for (Object item : post.content) {
                Map<String, Object> part = Accounts.castMap(item);
                if ("text".equals(part.get("type"))) {
                    texts.add(part.get("value"));
                } else if (img == null) {
                    img = "upload:" + part.get("photo_id");
                }
            }
            Map<String, Object> shortContent = Json.obj("body_text", texts);
            if (img != null) {
                shortContent.put("object", Json.obj("img", img));
            }
            return Json.obj("type", "feed_post", "data", Json.obj("short_content", shortContent));
        });
    }

    private long postsLeft(long author) {
        String today = LocalDate.now().toString();
        long madeToday = posts.values().stream().filter(p -> p.author == author && p.putdate.startsWith(today)).count();
        return Math.max(0, server.limits.get("posts_per_day") - madeToday);
    }

    /** A public text post of [author], published at once (for a test's other users). */
    long publish(long author, String text) {
        Post post = new Post(server.state().nextId(), author);
        post.content = new ArrayList<>(List.of(Json.obj("type", "text", "value", text)));
        post.draft = false;
        posts.put(post.id, post);
        return post.id;
    }

    private long rating(Post post) {
        return post.votes.values().stream().mapToLong(Long::longValue).sum();
    }

    /** The stand-in moderates nothing: a published post counts as passed. */
    private Map<String, Object> postJson(Post post) {
        long comments = server.social.comments.stream()
                .filter(x -> x.type.equals("feed_posts_all") && x.target == post.id).count();
        return Json.obj("id", post.id, "interest_id", post.interestId,
                "total_like_count", post.votes.values().stream().filter(v -> v > 0).count(),
                "total_nolike_count", post.votes.values().stream().filter(v -> v < 0).count(),
                "rating", rating(post), "post_type", post.postType == 0 ? "public" : "private",
                "moderated", "moderated", "draft", post.draft ? "yes" : "no", "comment_count", comments,
                "putdate", post.putdate, "read_more", post.content.size() > 2 ? "yes" : "no",
                "total_shows", post.viewers.size());
    }

    private Map<String, Object> authorJson(Post post) {
        Map<String, Object> profile = server.state().profileJson(server.state().user(post.author));
        return Json.obj("id", post.author, "username", profile.get("username"), "sex", profile.get("sex"));
    }

    /** The list's preview: the text blocks, and the first picture when there is one. */
    private Map<String, Object> shortContent(Call c, Post post) {
        List<Object> texts = new ArrayList<>();
        Map<String, Object> object = Json.obj();
        for (Object item : post.content) {
            Map<String, Object> part = Accounts.castMap(item);
            if ("text".equals(part.get("type"))) {
                texts.add(part.get("value"));
            } else if (object.isEmpty()) {
                object = Json.obj("type", part.get("type"), "img", c.origin + "v1/photo_files/" + part.get("photo_id"),
                        "size", Json.obj("width_lg", 0, "height_lg", 0, "width_sm", 0, "height_sm", 0));
            }
        }
        return Json.obj("body_text", texts, "object", object);
    }

    private Post own(Call c) {
        long me = c.user().id;
        Post post = posts.get(c.pathLong("id"));
        if (post == null || post.author != me) {
            throw new Call.Failure(6, "No post");
        }
        return post;
    }

    /** Sum of the votes on an author's posts in the period, the place among authors and the gap to the one above. */
    private Map<String, Object> rating(long me, String period) {
        OffsetDateTime since = "week".equals(period) ? OffsetDateTime.now().minusWeeks(1)
                : "month".equals(period) ? OffsetDateTime.now().minusMonths(1) : null;
        Map<Long, Double> sums = new HashMap<>();
        sums.put(me, 0.0);
        for (Post post : posts.values()) {
            if (post.draft || (since != null && OffsetDateTime.parse(post.putdate, State.ISO).isBefore(since))) {
                continue;
            }
            double sum = post.votes.values().stream().mapToLong(Long::longValue).sum();
            sums.merge(post.author, sum, Double::sum);
        }
        double mine = sums.get(me);
        int position = 1;
        double above = Double.MAX_VALUE;
        for (double other : sums.values()) {
            if (other > mine) {
                position++;
                above = Math.min(above, other);
            }
        }
        double difference = position == 1 ? 0 : above - mine;
        return Json.obj("rating", mine, "position", position, "difference", difference,
                "target", Math.max(1, position - 1));
    }
}
