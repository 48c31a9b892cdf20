package backend;

import static backend.BackendStandIn.data;
import static backend.BackendStandIn.jo;
import static backend.BackendStandIn.obj;
import static backend.BackendStandIn.s;

import backend.BackendStandIn.Account;
import backend.BackendStandIn.Bad;
import backend.BackendStandIn.Req;
import backend.BackendStandIn.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The community API of the backend stand-in: articles, comments, likes and user names. */
final class Community {
    private static final int PAGE = 3;
    private final BackendStandIn be;
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int counter;

    Community(BackendStandIn be) {
        this.be = be;
        long now = System.currentTimeMillis();
        for (JsonElement e : be.seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("date", now - a.get("daysAgo").getAsLong() * BackendStandIn.DAY);
            articles.put(s(a, "id"), a);
        }
        for (JsonElement e : be.seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("timeStamp", now - c.get("minutesAgo").getAsLong() * 60_000L);
            comments.add(c);
        }
    }

    Res route(Req r) {
        Account a = r.acct;
        if (a == null) throw new Bad(401, "Your session has expired. Please sign in again.");
        if (r.is("GET", "articles/list")) return list(a, 1);
        if (r.is("GET", "articles/list/*")) return list(a, Math.max(1, parse(r.p(0))));
        if (r.is("GET", "articles/*/show")) return data(article(a, article(r.p(0)), 1, 10));
        if (r.is("GET", "articles/*/show/*/*")) return data(article(a, article(r.p(0)), Math.max(1, parse(r.p(1))), Math.max(1, parse(r.p(2)))));
        if (r.is("POST", "articles/*/like")) {
            likes.computeIfAbsent(s(article(r.p(0)), "id"), k -> new HashSet<>()).add(a.id);
            return BackendStandIn.ok();
        }
        if (r.is("POST", "articles/*/*/like")) {
            article(r.p(0));
            toggle(comment(r.p(0), r.p(1)).get("id").getAsString(), a);
            return data(new JsonPrimitive(true));
        }
        if (r.is("PUT", "articles/*/comment")) return addComment(r, a, article(r.p(0)));
        if (r.is("GET", "user/profile")) return data(profile(a));
        if (r.is("PUT", "user/profile")) return updateProfile(r, a);
        if (r.is("GET", "user/username/verify/*")) {
            String problem = nameProblem(r.p(0), a);
            return obj(jo("isAvailable", problem == null, "errorMessage", problem));
        }
        throw new Bad(404, "Not found");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JsonObject article(String id) {
        JsonObject a = articles.get(id);
        if (a == null) throw new Bad(404, "This article is no longer available");
        return a;
    }

    private JsonObject comment(String articleId, String id) {
        for (JsonObject c : comments) if (s(c, "articleId").equals(articleId) && s(c, "id").equals(id)) return c;
        throw new Bad(404, "This comment is no longer available");
    }

    private void toggle(String key, Account a) {
        Set<String> s = likes.computeIfAbsent(key, k -> new HashSet<>());
        if (!s.remove(a.id)) s.add(a.id);
    }

    private Res list(Account a, int page) {
        List<JsonObject> all = new ArrayList<>(articles.values());
        all.sort((x, y) -> Long.compare(y.get("date").getAsLong(), x.get("date").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(article(a, all.get(i), 0, 0));
        return data(jo("next", page * PAGE < all.size() ? "articles/list/" + (page + 1) : "", "articles", list));
    }

    /** Top-level comments oldest first, each followed by its replies. */
    private List<JsonObject> thread(String articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!s(c, "articleId").equals(articleId) || s(c, "parent") != null) continue;
            out.add(c);
            for (JsonObject reply : comments) if (s(c, "id").equals(s(reply, "parent"))) out.add(reply);
        }
        return out;
    }

    private JsonObject article(Account a, JsonObject src, int page, int size) {
        String id = s(src, "id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "subTitle", "excerpt", "body", "date"}) o.add(k, src.get(k));
        o.addProperty("link", "{base}/articles/" + id);
        o.addProperty("likesCount", likes.getOrDefault(id, Set.of()).size());
        o.addProperty("hasLike", likes.getOrDefault(id, Set.of()).contains(a.id));
        o.addProperty("likeUrl", "articles/" + id + "/like");
        o.addProperty("detailsUrl", "articles/" + id + "/show");
        JsonObject sizes = new JsonObject();
        for (String k : new String[]{"FULL", "MEDIUM", "LARGE"})
            sizes.add(k, jo("url", "{base}/img/article-" + id + ".png", "type", k, "width", 96, "height", 96));
        o.add("image", jo("name", id, "sizes", sizes));
        List<JsonObject> thread = thread(id);
        o.addProperty("numComments", thread.size());
        o.addProperty("hasCommented", thread.stream().anyMatch(c -> a.id.equals(s(c, "jobSeekerId"))));
        o.add("profile", profile(a));
        if (page > 0) {
            JsonObject cp = jo("pageSize", size, "currentPage", page,
                    "prev", page > 1 ? "articles/" + id + "/show/" + (page - 1) + "/" + size : null,
                    "next", page * size < thread.size() ? "articles/" + id + "/show/" + (page + 1) + "/" + size : null);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(thread.size(), page * size); i++) {
                JsonObject c = thread.get(i);
                JsonObject x = new JsonObject();
                for (String k : new String[]{"id", "parent", "body", "username", "timeStamp", "profilePicture"}) if (c.has(k)) x.add(k, c.get(k));
                x.addProperty("likes", likes.getOrDefault(s(c, "id"), Set.of()).size());
                x.addProperty("hasLike", likes.getOrDefault(s(c, "id"), Set.of()).contains(a.id));
                list.add(x);
            }
            cp.add("comments", list);
            o.add("commentPage", cp);
        }
        return o;
    }

    private Res addComment(Req r, Account a, JsonObject article) {
        JsonObject body = r.obj();
        String text = s(body, "body");
        if (text == null || text.isBlank()) throw new Bad(400, "Please write a comment");
        if (a.communityName == null) throw new Bad(400, "Please choose a user name before commenting");
        String parent = s(body, "parent");
        if (parent != null) comment(s(article, "id"), parent);
        comments.add(jo("id", "cm-" + (++counter), "articleId", s(article, "id"), "parent", parent, "username", a.communityName,
                "jobSeekerId", a.id, "body", text.trim(), "timeStamp", System.currentTimeMillis(), "profilePicture", s(a.seeker, "profilePicUrl")));
        return data(new JsonPrimitive(true));
    }

    private JsonObject profile(Account a) {
        return jo("jobSeekerId", a.id, "username", a.communityName, "pictureUrl", s(a.seeker, "profilePicUrl"));
    }

    /** Why the name cannot be used, or null when it is free. */
    private String nameProblem(String name, Account a) {
        if (name == null || !name.matches("[A-Za-z0-9_.]{3,20}")) return "Use 3 to 20 letters, numbers, dots or underscores";
        for (JsonElement e : be.seed.getAsJsonArray("takenUserNames"))
            if (e.getAsString().equalsIgnoreCase(name)) return "This user name is already taken";
        for (Account other : be.accounts)
            if (other != a && name.equalsIgnoreCase(other.communityName)) return "This user name is already taken";
        return null;
    }

    private Res updateProfile(Req r, Account a) {
        JsonObject body = r.obj();
        String name = s(body, "username");
        if (name != null && !name.equals(a.communityName)) {
            String problem = nameProblem(name, a);
            if (problem != null) throw new Bad(400, problem);
            a.communityName = name;
        }
        if (s(body, "pictureUrl") != null) a.seeker.addProperty("profilePicUrl", s(body, "pictureUrl"));
        return data(new JsonPrimitive(true));
    }
}
