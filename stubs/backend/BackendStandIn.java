/*
 * Serves the app's HTTP calls from in-memory state seeded from seed.json: the constructor loads
 * places, jobs (each dated from its postedDaysAgo) and accounts, then start binds a JDK HttpServer
 * on the loopback address. handle passes each exchange to route, which splits the path into
 * segments in a Req, looks up the account from the AUTH-TOKEN header for the /api/v2/ and
 * /community/api/v1/ prefixes, and hands the request to api or to the community router; other
 * paths return files, images, HTML pages or the engage answer. A Bad thrown while routing becomes
 * an error reply with its own code, and any other runtime exception becomes a 500. Before a JSON
 * or HTML body is sent, handle replaces {base} with the request's host, so stored URLs point at
 * the port actually bound. route and the public test helpers are synchronized on the instance, so
 * requests and test checks see the state one at a time.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's own HTTP backend, which cannot be had here: the main API under
 * /api/v2/, the community API under /community/api/v1/, the uploads and the other raw URLs the
 * app calls, plus Mixpanel's /engage/. State lives in memory, seeded from seed.json; every reply
 * is computed from the request and that state. Where the real service would use a model
 * (responsibilities, skill text, job summaries, CV fields) a plain answer is built from the seed
 * or from the uploaded file.
 */
public final class BackendStandIn {
    static final Gson GSON = new Gson();
    static final long DAY = 86_400_000L;
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    final JsonObject seed;
    final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    final Map<String, JsonObject> places = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, String> oneTimeCodes = new HashMap<>(), resetCodes = new HashMap<>();
    final Map<String, String[]> instantTokens = new HashMap<>();
    final Map<String, Docs.Upload> files = new HashMap<>();
    final List<String> contactMessages = new ArrayList<>(), feedback = new ArrayList<>();
    final ProfileChat chat;
    final Community community;
    private final SecureRandom random = new SecureRandom();
    private int counter;
    private HttpServer server;

    static final class Account {
        final String id;
        String email, password, provider, facebookId, communityName;
        boolean guest, rated, deleteRequested, cvEmailRequested;
        JsonObject seeker;
        JsonArray filters;
        Docs.Upload cv, emailCv;
        final List<Docs.Upload> cvPages = new ArrayList<>();
        final Map<String, Long> saved = new LinkedHashMap<>();
        final Map<String, JsonObject> applications = new LinkedHashMap<>();
        final Set<String> discarded = new LinkedHashSet<>();
        final Map<String, JsonObject> reminders = new HashMap<>();
        final List<JsonObject> alerts = new ArrayList<>();
        final Map<String, JsonObject> recommendations = new LinkedHashMap<>();
        final Set<String> recommended = new LinkedHashSet<>();
        final Map<String, List<Map<String, String>>> answers = new HashMap<>();
        final Map<String, Map<String, String>> jobAnswers = new HashMap<>();
        final List<String> pushTokens = new ArrayList<>();

        Account(String id) {
            this.id = id;
        }
    }

    static final class Bad extends RuntimeException {
        final int code;

        Bad(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Res(int code, String type, byte[] body) {
    }

    static final class Req {
        final String method;
        final List<String> seg;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;
        final Headers headers;
        final List<String> p = new ArrayList<>();
        Account acct;

        Req(String method, String path, String rawQuery, byte[] body, Headers headers) {
            this.method = method;
            this.seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
            this.body = body;
            this.headers = headers;
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
        }

        /** Matches a pattern of segments: "*" takes one segment, a final "**" takes the rest. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] ps = pattern.split("/");
            boolean rest = ps[ps.length - 1].equals("**");
            int fixed = rest ? ps.length - 1 : ps.length;
            if (rest ? seg.size() <= fixed : seg.size() != fixed) return false;
            p.clear();
            for (int i = 0; i < fixed; i++) {
                if (ps[i].equals("*")) p.add(seg.get(i));
                else if (!ps[i].equals(seg.get(i))) return false;
            }
            if (rest) p.add(String.join("/", seg.subList(fixed, seg.size())));
            return true;
        }

        String p(int i) {
            return p.get(i);
        }

        String q(String k) {
            String v = q.get(k);
            return v == null || v.isBlank() ? null : v;
        }

        Double qd(String k) {
            try {
                return q(k) == null ? null : Double.valueOf(q(k));
            } catch (NumberFormatException e) {
                throw new Bad(400, "The value of " + k + " is not a number");
            }
        }

        int qi(String k, int def) {
            Double d = qd(k);
            return d == null ? def : d.intValue();
        }

        JsonElement json() {
            try {
                return body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new Bad(400, "The request body is not valid JSON");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Bad(400, "A JSON object was expected");
            return e.getAsJsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw new Bad(400, "A JSON list was expected");
            return e.getAsJsonArray();
        }
    }

    public BackendStandIn() {
        seed = loadSeed();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("places")) places.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject().deepCopy();
            long posted = now - j.get("postedDaysAgo").getAsLong() * DAY;
            j.addProperty("publishDateTime", posted);
            j.addProperty("createdDate", posted);
            jobs.put(s(j, "id"), j);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = newAccount(s(o, "email"), false);
            a.password = s(o, "password");
            a.provider = s(o, "provider");
            a.communityName = s(o, "communityName");
            for (String k : new String[]{"firstName", "lastName", "microRole", "scope", "profileState", "phoneNumber"})
                if (o.has(k)) a.seeker.add(k, o.get(k));
            a.seeker.addProperty("isNewUser", false);
            a.seeker.addProperty("isProfileComplete", "SUBMITTED".equals(s(o, "profileState")));
            if (o.has("place")) searchCriteria(a).add("searchLocation", places.get(s(o, "place")).deepCopy());
            if (o.has("applied")) for (JsonElement id : o.getAsJsonArray("applied")) record(a, id.getAsString(), false, now - 10 * DAY);
        }
        chat = new ProfileChat(this);
        community = new Community(this);
    }

    private static JsonObject loadSeed() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/seed.json")) {
            Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Paths.get("stubs/backend/seed.json"));
            try (reader) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 for a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http:/" + backend.server.getAddress() + "/");
        Thread.currentThread().join();
    }

    public synchronized String lastOneTimeCode(String email) {
        return oneTimeCodes.get(email.toLowerCase());
    }

    public synchronized String lastResetCode(String email) {
        return resetCodes.get(email.toLowerCase());
    }

    /** Ends every session token; refresh tokens stay valid, so the app's 401 path can be seen. */
    public synchronized void expireTokens() {
        sessions.clear();
    }

    /** A CV arriving by e-mail for the account, as after "send CV by e-mail". */
    public synchronized void markCvReady(String email, String fileName, byte[] bytes) {
        Account a = account(email);
        a.emailCv = upload(fileName, bytes);
        a.cv = a.emailCv;
        a.seeker.addProperty("cvUploaded", true);
        a.seeker.addProperty("cvPath", "{base}/files/" + a.cv.id());
    }

    /** The token an instant-match push carries for the account and job, for amp/apply. */
    public synchronized String instantMatchToken(String email, String jobId) {
        String t = token();
        instantTokens.put(t, new String[]{account(email).id, jobId});
        return t;
    }

    /** The oldest app version still allowed and the newest released, for forceUpdate/update. */
    public synchronized void appVersions(String minimum, String latest) {
        seed.add("appVersions", jo("minimum", minimum, "latest", latest));
    }

    /** Closes a job, so its applications move to the archive. */
    public synchronized void expireJob(String jobId) {
        jobs.get(jobId).addProperty("status", "DONE");
    }

    public synchronized Set<String> appliedJobIds(String email) {
        return new LinkedHashSet<>(account(email).applications.keySet());
    }

    public synchronized Set<String> savedJobIds(String email) {
        return new LinkedHashSet<>(account(email).saved.keySet());
    }

    public synchronized List<String> pushTokens(String email) {
        return new ArrayList<>(account(email).pushTokens);
    }

    public synchronized List<String> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** Rating feedback as "rating: message". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A copy of the account's job seeker as the API sends it. */
    public synchronized JsonObject jobSeeker(String email) {
        return account(email).seeker.deepCopy();
    }

    private Account account(String email) {
        Account a = byEmail(email);
        if (a == null) throw new IllegalArgumentException("No account for " + email);
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = route(ex);
        } catch (Bad b) {
            res = err(b.code, b.getMessage());
        } catch (RuntimeException e) {
            res = err(500, String.valueOf(e));
        }
        byte[] body = res.body();
        if (res.type().startsWith("application/json") || res.type().startsWith("text/html")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : server.getAddress().getHostString() + ":" + server.getAddress().getPort());
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        ex.sendResponseHeaders(res.code(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private synchronized Res route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        if (path.startsWith("/api/v2/") || path.startsWith("/community/api/v1/")) {
            boolean main = path.startsWith("/api/v2/");
            Req r = new Req(method, path.substring(main ? 8 : 18), query, body, ex.getRequestHeaders());
            r.acct = sessions.get(ex.getRequestHeaders().getFirst("AUTH-TOKEN"));
            return main ? api(r) : community.route(r);
        }
        Req r = new Req(method, path, query, body, ex.getRequestHeaders());
        if (r.is("GET", "engage") || r.is("POST", "engage")) {
            String d = r.q("data") != null ? r.q("data") : decode(new String(body, StandardCharsets.UTF_8).replaceFirst("^data=", ""));
            return new Res(200, "text/plain", (engaged(d) ? "1" : "0").getBytes());
        }
        if (r.is("GET", "files/*") && files.containsKey(r.p(0))) {
            Docs.Upload u = files.get(r.p(0));
            return new Res(200, mime(u), u.bytes());
        }
        if (r.is("GET", "img/*")) return new Res(200, "image/png", Docs.swatch(r.p(0)));
        if (r.is("GET", "jobs/*") && jobs.containsKey(r.p(0))) {
            JsonObject j = jobs.get(r.p(0));
            return html(s(j, "title"), s(j, "companyName") + ", " + s(j.getAsJsonObject("address"), "city")
                    + "<p>" + s(j, "salaryDescription") + "</p><p>" + s(j, "jobDescription") + "</p><button id=\"apply\">Apply</button>");
        }
        if (r.is("GET", "pages/*") && seed.getAsJsonObject("pages").has(r.p(0)))
            return html(r.p(0), "<p>" + s(seed.getAsJsonObject("pages"), r.p(0)) + "</p>");
        if (r.is("GET", "articles/*") && community.articles.containsKey(r.p(0))) {
            JsonObject a = community.articles.get(r.p(0));
            return html(s(a, "title"), s(a, "body"));
        }
        return err(404, "Not found");
    }

    /** Mixpanel's engage answer: true when data is base64 JSON naming a $token and a $distinct_id. */
    private static boolean engaged(String data) {
        try {
            JsonObject o = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(data.replace(' ', '+')), StandardCharsets.UTF_8)).getAsJsonObject();
            return s(o, "$token") != null && s(o, "$distinct_id") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static Res html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Res(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Res api(Req r) {
        if (r.is("POST", "auth/api")) return login(newAccount(null, true), true);
        if (r.is("GET", "auth/jobseeker/provider")) return provider(r);
        if (r.is("POST", "auth/jobseeker/signup")) return signUp(r);
        if (r.is("POST", "auth/jobseeker/password")) return password(r);
        if (r.is("POST", "auth/jobseeker/reset/send/email")) return sendReset(r);
        if (r.is("POST", "auth/jobseeker/reset/password")) return reset(r);
        if (r.is("POST", "auth/jobseeker/send/otp")) return sendOneTimeCode(r);
        if (r.is("POST", "auth/jobseeker/otp")) return oneTimeCode(r);
        if (r.is("POST", "auth/jobseeker/google") || r.is("POST", "auth/jobseeker/facebook")) return social(r, r.seg.get(2));
        if (r.is("GET", "token/refreshtoken")) return refresh(r);
        if (r.is("GET", "configuration")) return data(seed.get("configuration"));
        if (r.is("GET", "configuration/conf/script/all")) return data(seed.get("scripts"));
        if (r.is("POST", "forceUpdate/update")) return forceUpdate(r);
        if (r.is("POST", "jobseeker/get/guest/experiment/*")) return data(seed.get("experiments"));
        if (r.is("GET", "job/externalJobConfig")) return data(seed.get("externalJobConfig"));
        if (r.is("GET", "termsAndConditions")) return termsAndConditions(r);
        if (r.is("POST", "amp/apply")) return instantApply(r);
        Account a = r.acct;
        if (a == null) throw new Bad(401, "Your session has expired. Please sign in again.");
        if (r.is("POST", "auth/jobseeker/logout")) return logout(r, a);
        if (r.is("GET", "jobseeker/termAndCondition")) return data(seed.get("partnerTnc"));
        if (r.is("POST", "jobseeker/dynamicconf")) return data(seed.get("experiments"));
        if (r.is("GET", "jobseeker")) return data(a.seeker);
        if (r.is("PUT", "jobseeker")) return updateSeeker(r, a);
        if (r.is("PUT", "jobseeker/update")) return updatePhone(r, a);
        if (r.is("PUT", "jobseeker/update/email")) return updateEmail(r, a);
        if (r.is("PUT", "jobseeker/update-radius/*")) return updateRadius(r, a);
        if (r.is("PUT", "jobseeker/toggle/smartApply")) return toggleSmartApply(a);
        if (r.is("POST", "jobseeker/onboarding/save")) return onboardingSave(r, a);
        if (r.is("POST", "jobseeker/onboarding/jobtitle")) return mostSearched(a);
        if (r.is("POST", "jobseeker/contact-us")) return contactUs(r, a);
        if (r.is("PUT", "jobseeker/gdpr/delete/request")) return deleteRequest(a);
        if (r.is("POST", "jobseeker/update-token")) return pushToken(r, a);
        if (r.is("POST", "rating/feedback")) return rating(r, a);
        if (r.is("GET", "jobfilter/getfilter")) return data(a.filters != null ? a.filters : seed.getAsJsonObject("configuration").get("searchFilterConfiguration"));
        if (r.is("PUT", "jobfilter/save")) {
            a.filters = r.arr();
            return ok();
        }
        if (r.is("POST", "upload") || r.is("POST", "jobseeker/upload/picture")) return uploadFile(r, a);
        // jobs
        if (r.is("GET", "search/jobs")) return search(r, a);
        if (r.is("GET", "search/jobs/saved")) return savedJobs(r, a);
        if (r.is("GET", "search/jobs/*/recommendations")) return similar(r, a);
        if (r.is("POST", "search/jobs/extended/recommendation/*/*")) return extended(r, a);
        if (r.is("GET", "recommendation/getResults")) return recommended(a);
        if (r.is("GET", "job/fetch/*")) return data(jobOut(job(r.p(0)), a));
        if (r.is("GET", "job/get/location/*")) return jobLocation(r.p(0));
        if (r.is("GET", "job/summary/stream/*")) return summary(job(r.p(0)));
        if (r.is("POST", "savedjobs/save") || r.is("POST", "savedjobs/delete")) return saveJobs(r, a, r.seg.get(1).equals("save"));
        if (r.is("POST", "interest/job/apply/all")) return applyAll(r, a);
        if (r.is("POST", "interest/employer")) return applyInternal(r, a);
        if (r.is("PUT", "interest/reject/external/*")) return discard(a, List.of(r.p(0)));
        if (r.is("POST", "interest/employer/reject")) return discardInternal(r, a);
        if (r.is("PUT", "jobseeker/applications/*")) return applications(a, r.p(0), false);
        if (r.is("PUT", "jobseeker/applications/expired/*")) return applications(a, r.p(0), true);
        if (r.is("POST", "jobseeker/applications/feedback")) return applicationFeedback(r, a);
        if (r.is("GET", "smart-apply/recommendations")) return smartRecommendations(a);
        if (r.is("POST", "smart-apply/recommendations/*") || r.is("DELETE", "smart-apply/recommendations/*")) return smartAnswer(a, r.p(0), r.method.equals("POST"));
        if (r.is("GET", "notification/reminder/*")) return reminder(a, r.p(0));
        if (r.is("POST", "notification/reminder/save")) return saveReminder(r, a);
        if (r.is("DELETE", "notification/reminder/delete/*")) {
            a.reminders.remove(r.p(0));
            return ok();
        }
        if (r.is("GET", "alert/fetch")) return data(GSON.toJsonTree(a.alerts));
        if (r.is("POST", "alert/save")) return saveAlert(r, a);
        if (r.is("POST", "alert/search/save")) return alertScreen(r, a);
        if (r.is("POST", "share/job/send")) return share(r, a);
        if (r.is("GET", "macromicrorole/popular")) return data(roles(a, null));
        if (r.is("GET", "micro/autocomplete/*")) return data(roles(a, r.p(0)));
        if (r.is("POST", "micro/generate/responsibilities")) return responsibilities(r);
        if (r.is("GET", "completion/skill")) return skill(r);
        // places
        if (r.is("GET", "geolocation/nearest")) return nearest(r, Double.MAX_VALUE, false);
        if (r.is("GET", "geolocation/closest")) return nearest(r, r.qd("radius") == null ? Double.MAX_VALUE : r.qd("radius"), true);
        if (r.is("GET", "geolocation/autocomplete/*")) return placeSearch(r);
        if (r.is("GET", "address/autocomplete")) return addressSearch(r);
        if (r.is("GET", "address")) return address(r);
        // CV, profile and chat
        if (!r.seg.isEmpty() && List.of("chat", "jobseeker", "board").contains(r.seg.get(0))) {
            Res res = chat.route(r, a);
            if (res != null) return res;
        }
        if (r.is("GET", "jobseeker/*/*") && r.p(1).equals("impersonate")) return impersonate(r.p(0));
        throw new Bad(404, "Not found");
    }

    Account newAccount(String email, boolean guest) {
        Account a = new Account("js-" + (++counter));
        a.email = email;
        a.guest = guest;
        a.seeker = jo("id", a.id, "email", email, "role", guest ? "GUEST_USER" : "JOB_SEEKER", "profileState", "NOT_COMPLETED",
                "isNewUser", true, "isProfileComplete", false, "maxRadius", 40.0, "smartApply", false, "cvUploaded", false,
                "emailVerification", guest ? "NA" : "VERIFIED", "createdDate", System.currentTimeMillis(),
                "preferences", jo("searchCriteria", new JsonObject(), "accountSettings", jo("appViabration", true)), "pushTokens", new JsonArray());
        accounts.add(a);
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts) if (!a.guest && a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private Res login(Account a, boolean isNew) {
        String t = token();
        String rt = token();
        sessions.put(t, a);
        refreshTokens.put(rt, a);
        a.seeker.addProperty("lastActive", System.currentTimeMillis());
        a.seeker.addProperty("isNewUser", isNew);
        if (a.provider != null || a.password != null) a.seeker.addProperty("lastLoginFrom", a.provider != null ? a.provider : "SONIC_PASSWORD");
        return data(jo("user", a.seeker.deepCopy(), "token", t, "refreshToken", rt, "email", a.email == null ? "" : a.email,
                "profileType", isNew ? "NEW" : "EXISTING"));
    }

    private static String email(JsonObject o, String key) {
        String e = s(o, key);
        if (e == null || !EMAIL.matcher(e.trim()).matches()) throw new Bad(400, "Please enter a valid e-mail address");
        return e.trim().toLowerCase();
    }

    private static String newPassword(JsonObject o) {
        String p = s(o, "password");
        if (p == null || p.length() < 6) throw new Bad(400, "Your password must be at least 6 characters long");
        return p;
    }

    private Res provider(Req r) {
        Account a = byEmail(email(jo("email", r.q("email")), "email"));
        String p = a == null ? "NA" : a.provider != null ? a.provider : a.password != null ? "SONIC_PASSWORD" : "OTP";
        return obj(jo("accountProvider", jo("provider", p)));
    }

    private Res signUp(Req r) {
        String e = email(r.obj(), "email");
        if (byEmail(e) != null) throw new Bad(400, "An account with this e-mail already exists");
        return login(newAccount(e, false), true);
    }

    private Res password(Req r) {
        JsonObject o = r.obj();
        String e = email(o, "email");
        String pw = newPassword(o);
        Account a = byEmail(e);
        if (a == null) {
            a = newAccount(e, false);
            a.password = pw;
            return login(a, true);
        }
        if (a.password == null) {
            if (a.provider != null) throw new Bad(400, "This account signs in with " + a.provider.charAt(0) + a.provider.substring(1).toLowerCase());
            if (!eq(s(o, "verificationCode"), oneTimeCodes.remove(e))) throw new Bad(400, "Please verify your e-mail address first");
            a.password = pw;
            return login(a, false);
        }
        if (!a.password.equals(pw)) throw new Bad(400, "The password is not correct");
        return login(a, false);
    }

    private Res sendReset(Req r) {
        String e = email(r.obj(), "email");
        if (byEmail(e) == null) throw new Bad(400, "No account uses this e-mail address");
        resetCodes.put(e, code());
        return ok();
    }

    private Res reset(Req r) {
        JsonObject o = r.obj();
        String e = email(o, "email");
        Account a = byEmail(e);
        if (a == null || !eq(s(o, "verificationCode"), resetCodes.get(e))) throw new Bad(400, "This reset link is no longer valid");
        a.password = newPassword(o);
        resetCodes.remove(e);
        return login(a, false);
    }

    private Res sendOneTimeCode(Req r) {
        oneTimeCodes.put(email(r.obj(), "targetId"), code());
        return ok();
    }

    private Res oneTimeCode(Req r) {
        JsonObject o = r.obj();
        String e = email(o, "email");
        if (s(o, "code") == null || !s(o, "code").trim().equals(oneTimeCodes.get(e))) throw new Bad(400, "That code is not right. Please try again.");
        oneTimeCodes.remove(e);
        Account a = byEmail(e);
        boolean isNew = a == null;
        if (isNew) a = newAccount(e, false);
        return login(a, isNew);
    }

    private Res social(Req r, String kind) {
        JsonObject o = r.obj();
        if (s(o, "token") == null) throw new Bad(400, "The sign-in was not completed. Please try again.");
        boolean google = kind.equals("google");
        // A Facebook account may share no e-mail: it is kept by its Facebook id until the user gives one.
        String facebookId = google ? null : s(o, "id");
        String e = google && o.has("emails") && o.getAsJsonArray("emails").size() > 0
                ? email(o.getAsJsonArray("emails").get(0).getAsJsonObject(), "value")
                : facebookId != null && s(o, "email") == null ? null : email(o, "email");
        Account a = e != null ? byEmail(e) : accounts.stream().filter(x -> facebookId.equals(x.facebookId)).findFirst().orElse(null);
        boolean isNew = a == null;
        if (isNew) {
            a = newAccount(e, false);
            a.provider = google ? "GOOGLE" : "FACEBOOK";
            a.facebookId = facebookId;
            if (e == null) a.seeker.addProperty("emailVerification", "EMAIL_NOT_EXIST");
        }
        JsonObject name = google && o.has("name") && o.get("name").isJsonObject() ? o.getAsJsonObject("name") : o;
        if (!a.seeker.has("firstName")) a.seeker.addProperty("firstName", s(name, google ? "givenName" : "first_name"));
        if (!a.seeker.has("lastName")) a.seeker.addProperty("lastName", s(name, google ? "familyName" : "last_name"));
        if (google && o.has("image") && o.get("image").isJsonObject() && !a.seeker.has("profilePicUrl"))
            a.seeker.addProperty("profilePicUrl", s(o.getAsJsonObject("image"), "url"));
        return login(a, isNew);
    }

    private Res refresh(Req r) {
        Account a = refreshTokens.remove(String.valueOf(r.headers.getFirst("AUTH-TOKEN")));
        if (a == null) throw new Bad(401, "Your session has ended. Please sign in again.");
        String t = token();
        String rt = token();
        sessions.put(t, a);
        refreshTokens.put(rt, a);
        return data(jo("sessionToken", t, "refreshToken", rt));
    }

    private Res logout(Req r, Account a) {
        sessions.values().removeIf(x -> x == a);
        refreshTokens.values().removeIf(x -> x == a);
        String device = s(r.obj(), "deviceId");
        JsonArray kept = new JsonArray();
        for (JsonElement t : a.seeker.getAsJsonArray("pushTokens")) {
            if (eq(device, s(t.getAsJsonObject(), "deviceId"))) a.pushTokens.remove(s(t.getAsJsonObject(), "pushToken"));
            else kept.add(t);
        }
        a.seeker.add("pushTokens", kept);
        return ok();
    }

    private Res impersonate(String email) {
        Account a = byEmail(email);
        if (a == null) throw new Bad(404, "No account uses this e-mail address");
        return login(a, false);
    }

    static JsonObject searchCriteria(Account a) {
        JsonObject prefs = a.seeker.getAsJsonObject("preferences");
        if (!prefs.has("searchCriteria") || !prefs.get("searchCriteria").isJsonObject()) prefs.add("searchCriteria", new JsonObject());
        return prefs.getAsJsonObject("searchCriteria");
    }

    private Res updateSeeker(Req r, Account a) {
        Set<String> fixed = Set.of("id", "email", "role", "profileState", "pushTokens", "isProfileComplete", "cvUploaded", "cvPath");
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
            if (fixed.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().isBlank()) continue;
            a.seeker.add(e.getKey(), e.getValue());
        }
        return data(a.seeker);
    }

    private Res updatePhone(Req r, Account a) {
        JsonObject o = r.obj();
        String number = s(o, "phoneNumber") == null ? "" : s(o, "phoneNumber").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{6,15}")) throw new Bad(400, "Please enter a valid phone number");
        String code = s(o, "code") == null ? "" : s(o, "code").trim();
        a.seeker.addProperty("phoneNumber", code + number);
        return data(a.seeker);
    }

    private Res updateEmail(Req r, Account a) {
        String e = email(jo("email", r.q("email")), "email");
        Account other = byEmail(e);
        if (other != null && other != a) throw new Bad(400, "Another account already uses this e-mail address");
        if (!e.equals(a.email)) a.seeker.addProperty("emailVerification", "NOT_VERIFIED");
        a.email = e;
        a.guest = false;
        a.seeker.addProperty("email", e);
        return data(a.seeker);
    }

    private Res updateRadius(Req r, Account a) {
        double radius = r.p(0).matches("\\d+(\\.\\d+)?") ? Double.parseDouble(r.p(0)) : 0;
        if (radius <= 0) throw new Bad(400, "The radius must be a number above zero");
        a.seeker.addProperty("maxRadius", radius);
        return ok();
    }

    private Res toggleSmartApply(Account a) {
        a.seeker.addProperty("smartApply", !b(a.seeker, "smartApply"));
        return ok();
    }

    private Res onboardingSave(Req r, Account a) {
        JsonObject o = r.obj();
        if (s(o, "microRole") == null) throw new Bad(400, "Please choose a job");
        a.seeker.addProperty("microRole", s(o, "microRole"));
        if (s(o, "macroRole") != null) a.seeker.addProperty("scope", s(o, "macroRole"));
        if (s(o, "jobSwitchReason") != null) a.seeker.addProperty("moveBetweenJobsReason", s(o, "jobSwitchReason"));
        if (o.has("geoLocation") && o.get("geoLocation").isJsonObject()) searchCriteria(a).add("searchLocation", o.get("geoLocation"));
        a.seeker.addProperty("isNewUser", false);
        return ok();
    }

    private Res contactUs(Req r, Account a) {
        JsonElement e = r.json();
        String message = e.isJsonPrimitive() ? e.getAsString() : new String(r.body, StandardCharsets.UTF_8);
        if (message.isBlank()) throw new Bad(400, "Please write a message");
        contactMessages.add(message.trim());
        return ok();
    }

    private Res deleteRequest(Account a) {
        a.deleteRequested = true;
        return obj(jo("message", s(seed, "deleteMessage")));
    }

    private Res pushToken(Req r, Account a) {
        JsonObject o = r.obj();
        String t = s(o, "pushToken");
        if (t == null) throw new Bad(400, "A push token is required");
        if (!a.pushTokens.contains(t)) {
            a.pushTokens.add(t);
            a.seeker.getAsJsonArray("pushTokens").add(jo("deviceId", s(o, "deviceId"), "pushToken", t, "deviceType", "ANDROID"));
        }
        return ok();
    }

    private Res rating(Req r, Account a) {
        JsonObject o = r.obj();
        int rating = o.has("rating") ? o.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new Bad(400, "Please choose a rating from 1 to 5");
        feedback.add(rating + ": " + (s(o, "message") == null ? "" : s(o, "message")));
        a.rated = true;
        return ok();
    }

    private Res forceUpdate(Req r) {
        String v = s(r.obj(), "version");
        JsonObject versions = seed.getAsJsonObject("appVersions");
        if (v == null || !v.matches("\\d+(\\.\\d+)*")) throw new Bad(400, "The app version is missing");
        Runtime.Version version = version(v);
        String status = version.compareToIgnoreOptional(version(s(versions, "minimum"))) < 0 ? "FORCE_UPDATE"
                : version.compareToIgnoreOptional(version(s(versions, "latest"))) < 0 ? "UPDATE_OR_CANCEL" : "IGNORE";
        return data(new JsonPrimitive(status));
    }

    /** Runtime.Version takes no trailing zero parts ("1.3.0"), which compare as absent anyway. */
    private static Runtime.Version version(String v) {
        return Runtime.Version.parse(v.replaceAll("(\\.0)+$", ""));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Res termsAndConditions(Req r) {
        JsonObject all = seed.getAsJsonObject("tnc");
        if (r.q("jobIds") == null) return data(all);
        JsonObject picked = new JsonObject();
        for (String id : r.q("jobIds").split(",")) {
            JsonObject j = jobs.get(id.trim());
            if (j == null) continue;
            String key = s(j, "feed") + "#" + s(j, "source") + "#" + s(j, "groupCategory");
            if (all.has(key)) picked.add(key, all.get(key));
        }
        return data(picked);
    }

    Docs.Upload upload(String name, byte[] bytes) {
        Docs.Upload u = new Docs.Upload("f" + (++counter) + "-" + token().substring(0, 8), name == null ? "file" : name,
                Docs.kind(bytes, name), bytes);
        files.put(u.id(), u);
        return u;
    }

    static String mime(Docs.Upload u) {
        switch (String.valueOf(u.type())) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpeg": return "image/jpeg";
            case "text": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    List<Docs.Upload> uploads(Req r) {
        List<Docs.Upload> list = new ArrayList<>();
        for (Docs.Part p : Docs.multipart(r.body, r.headers.getFirst("Content-Type"))) {
            if (p.fileName() == null && !"file".equals(p.name())) continue;
            if (p.data().length == 0) throw new Bad(400, "The file is empty");
            list.add(upload(p.fileName(), p.data()));
        }
        if (list.isEmpty()) throw new Bad(400, "No file was sent");
        return list;
    }

    private Res uploadFile(Req r, Account a) {
        Docs.Upload u = uploads(r).get(0);
        if (!Docs.image(u)) throw new Bad(400, "Please choose a JPEG or PNG picture");
        String url = "{base}/files/" + u.id();
        if (r.seg.size() > 1) a.seeker.addProperty("profilePicUrl", url);
        return obj(jo("success", true, "data", url));
    }

    JsonObject job(String id) {
        JsonObject j = jobs.get(id);
        if (j == null) throw new Bad(404, "This job is no longer available");
        return j;
    }

    static boolean open(JsonObject j) {
        return "OPEN".equals(s(j, "status"));
    }

    JsonObject jobOut(JsonObject j, Account a) {
        JsonObject o = j.deepCopy();
        o.addProperty("searchType", "JOB");
        o.addProperty("cardType", j.has("cardType") ? s(j, "cardType") : "organic");
        o.addProperty("deepLink", "https://portal.example/job?jobId=" + s(j, "id"));
        Long saved = a == null ? null : a.saved.get(s(j, "id"));
        o.addProperty("showBookmark", saved != null);
        if (saved != null) o.addProperty("savedJobExpiryDate", saved + 3 * DAY);
        return o;
    }

    static double[] at(JsonElement location) {
        if (location == null || !location.isJsonArray() || location.getAsJsonArray().size() < 2) return null;
        double[] p = {location.getAsJsonArray().get(0).getAsDouble(), location.getAsJsonArray().get(1).getAsDouble()};
        return p[0] == 0 && p[1] == 0 ? null : p;
    }

    /** Great-circle distance in km between two [lng, lat] points. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static double distance(JsonObject j, double[] from) {
        double[] p = at(j.get("location"));
        return from == null || p == null ? 0 : km(from, p);
    }

    double[] seekerAt(Account a) {
        JsonElement loc = searchCriteria(a).get("searchLocation");
        return loc != null && loc.isJsonObject() ? at(loc.getAsJsonObject().get("location")) : null;
    }

    double seekerRadius(Account a) {
        return a.seeker.has("maxRadius") && !a.seeker.get("maxRadius").isJsonNull() ? a.seeker.get("maxRadius").getAsDouble() : 40;
    }

    /** Open jobs the account has not applied to or discarded. */
    List<JsonObject> available(Account a) {
        return jobs.values().stream().filter(BackendStandIn::open)
                .filter(j -> !a.applications.containsKey(s(j, "id")) && !a.discarded.contains(s(j, "id")))
                .collect(Collectors.toList());
    }

    /** Jobs for a role (micro first, then macro) within the radius of a point, nearest first. */
    List<JsonObject> related(Account a, String micro, String macro, double[] from, double radius, String exclude) {
        return available(a).stream().filter(j -> !s(j, "id").equals(exclude))
                .filter(j -> micro == null && macro == null || eq(micro, s(j, "micro")) || eq(macro, s(j, "scope")))
                .filter(j -> from == null || b(j, "remote") || distance(j, from) <= radius)
                .sorted(Comparator.comparing((JsonObject j) -> eq(micro, s(j, "micro")) ? 0 : 1).thenComparing(j -> distance(j, from)))
                .collect(Collectors.toList());
    }

    private static boolean matches(JsonObject j, String query) {
        if (query == null || query.equalsIgnoreCase("all jobs")) return true;
        String q = query.toLowerCase().trim();
        String text = (s(j, "title") + " " + s(j, "companyName") + " " + s(j, "micro") + " " + s(j, "scope") + " "
                + j.get("keywords")).toLowerCase();
        return text.contains(q) || q.contains(String.valueOf(s(j, "micro")).toLowerCase());
    }

    JsonObject page(List<JsonObject> items, int page, int size, Account a, JsonObject head) {
        int total = items.size();
        int pages = Math.max(1, (total + size - 1) / size);
        JsonArray content = new JsonArray();
        if (head != null && page == 1 && total > 0) content.add(head);
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) content.add(jobOut(items.get(i), a));
        return jo("content", content, "next", page < pages ? String.valueOf(page + 1) : null, "totalPages", pages, "totalElements", total);
    }

    private Res search(Req r, Account a) {
        String query = r.q("query");
        Double lng = r.qd("location_long");
        Double lat = r.qd("location_lat");
        double[] from = lng != null && lat != null && (lng != 0 || lat != 0) ? new double[]{lng, lat} : null;
        double radius = r.q("max_radius") == null ? seekerRadius(a) : r.qd("max_radius");
        boolean fullTime = "true".equals(r.q("full_time"));
        boolean partTime = "true".equals(r.q("part_time"));
        boolean remote = "true".equals(r.q("remote"));
        boolean noExperience = "true".equals(r.q("no_experience"));
        Double salaryMin = r.qd("salary_min");
        String salaryType = r.q("salary_type");
        String sort = r.q("sort") == null ? "FEATURED" : r.q("sort");
        int page = Math.max(1, r.qi("page", 1));
        int size = Math.max(1, r.qi("page_size", 30));
        List<JsonObject> found = available(a).stream()
                .filter(j -> matches(j, query))
                .filter(j -> remote ? b(j, "remote") : from == null || radius <= 0 || distance(j, from) <= radius)
                .filter(j -> fullTime == partTime || (fullTime ? "FULL_TIME" : "PART_TIME").equals(s(j, "contractType")))
                .filter(j -> !noExperience || b(j, "noExperience"))
                .filter(j -> salaryMin == null || (salaryType == null || salaryType.equals(s(j, "salaryType")))
                        && j.get("minimumSalary").getAsDouble() >= salaryMin)
                .collect(Collectors.toList());
        Comparator<JsonObject> recent = Comparator.comparing((JsonObject j) -> -j.get("publishDateTime").getAsLong());
        Comparator<JsonObject> near = Comparator.comparing((JsonObject j) -> distance(j, from));
        found.sort("NEAREST".equals(sort) ? near.thenComparing(recent) : "MOST_RECENT".equals(sort) ? recent
                : Comparator.comparing((JsonObject j) -> b(j, "premium") ? 0 : 1).thenComparing(near).thenComparing(recent));
        JsonObject d = page(found, page, size, a, null);
        return obj(jo("data", d, "totalPages", d.get("totalPages")));
    }

    private Res savedJobs(Req r, Account a) {
        List<JsonObject> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(a.saved.keySet());
        java.util.Collections.reverse(ids);
        for (String id : ids) if (jobs.containsKey(id)) list.add(jobs.get(id));
        return data(page(list, Math.max(1, r.qi("page", 1)), Math.max(1, r.qi("page_size", 20)), a, null));
    }

    private Res saveJobs(Req r, Account a, boolean save) {
        JsonObject o = r.obj();
        if (!o.has("jobIds") || !o.get("jobIds").isJsonArray() || o.getAsJsonArray("jobIds").size() == 0)
            throw new Bad(400, "No job was chosen");
        for (JsonElement e : o.getAsJsonArray("jobIds")) {
            String id = e.isJsonNull() ? null : e.getAsString();
            if (save) {
                job(id);
                a.saved.putIfAbsent(id, System.currentTimeMillis());
            } else a.saved.remove(id);
        }
        return ok();
    }

    private Res similar(Req r, Account a) {
        JsonObject j = job(r.p(0));
        JsonArray list = new JsonArray();
        for (JsonObject x : related(a, s(j, "micro"), s(j, "scope"), at(j.get("location")), seekerRadius(a) * 2, s(j, "id")))
            if (list.size() < 10) list.add(jobOut(x, a));
        return data(list);
    }

    private Res extended(Req r, Account a) {
        int count = Math.max(1, parseInt(r.p(0)));
        int page = Math.max(1, parseInt(r.p(1)));
        JsonObject body = r.obj();
        double[] from = at(body.get("location"));
        List<JsonObject> list = related(a, r.q("micro"), r.q("macro"), from != null ? from : seekerAt(a), seekerRadius(a), s(body, "jobId"));
        return data(page(list, page, count, a, null));
    }

    private Res recommended(Account a) {
        List<JsonObject> list = related(a, s(a.seeker, "microRole"), s(a.seeker, "scope"), seekerAt(a), seekerRadius(a), null);
        if (list.isEmpty()) list = related(a, null, null, seekerAt(a), seekerRadius(a), null);
        return data(page(list, 1, Math.max(1, list.size()), a, null));
    }

    private Res jobLocation(String id) {
        JsonObject j = job(id);
        return data(jo("micro", s(j, "micro"), "macro", s(j, "scope"), "geoLocationDto", closestPlace(at(j.get("location")), Double.MAX_VALUE)));
    }

    private Res summary(JsonObject j) {
        StringBuilder sb = new StringBuilder("data: <ul>");
        sb.append("<li>").append(s(j, "salaryDescription")).append(", ").append(s(j, "contractType").replace('_', ' ').toLowerCase()).append("</li>");
        for (String sentence : s(j, "jobDescription").split("(?<=\\.)\\s+")) sb.append("<li>").append(sentence.trim()).append("</li>");
        sb.append("</ul>\n\ndata: [DONE]\n\n");
        return new Res(200, "text/event-stream; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    void record(Account a, String jobId, boolean smart, long when) {
        a.applications.put(jobId, jo("appliedAt", when, "smart", smart, "feedback", "NONE"));
        a.saved.remove(jobId);
        a.reminders.remove(jobId);
    }

    /** Applies to the jobs and answers with the type the app acts on and the number applied. */
    Res apply(Account a, List<String> ids, boolean smart) {
        if (a.guest) throw new Bad(400, "Please sign in to apply");
        if (ids.isEmpty()) throw new Bad(400, "No job was chosen");
        for (String id : ids) if (!open(job(id))) throw new Bad(400, "This job is no longer available");
        String state = s(a.seeker, "profileState");
        if ("NOT_COMPLETED".equals(state)) throw new Bad(400, "Please complete your profile before applying");
        if ("PREVIEW".equals(state)) return data(jo("type", "SHOW_PREVIEW", "count", 0));
        for (String id : ids)
            if (!a.applications.containsKey(id) && !chat.unansweredJobQuestions(a, id).isEmpty())
                return data(jo("type", "ASK_ADDITIONAL_QUESTION", "count", 0));
        int count = 0;
        for (String id : ids) {
            if (a.applications.containsKey(id)) continue;
            record(a, id, smart, System.currentTimeMillis());
            count++;
        }
        return data(jo("count", count, "type", count == 0 ? "ALREADY_APPLIED" : ids.size() > 1 ? "MASS_APPLIED_ALL"
                : a.applications.size() == 3 && !a.rated ? "FEEDBACK_POPUP" : "APPLIED"));
    }

    private Res applyAll(Req r, Account a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.arr()) {
            String id = e.isJsonObject() ? s(e.getAsJsonObject(), "jobId") : null;
            if (id != null && !ids.contains(id)) ids.add(id);
        }
        return apply(a, ids, false);
    }

    private Res applyInternal(Req r, Account a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.arr()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("jobIds")) for (JsonElement id : o.getAsJsonArray("jobIds")) ids.add(id.getAsString());
            if (o.has("questionsAndAnswers") && o.get("questionsAndAnswers").isJsonArray()) {
                for (JsonElement qa : o.getAsJsonArray("questionsAndAnswers")) {
                    JsonObject x = qa.getAsJsonObject();
                    if (s(x, "id") != null && x.has("answers")) a.jobAnswers.put(s(x, "id"), Map.of("", x.get("answers").toString()));
                }
            }
        }
        return apply(a, ids, false);
    }

    Res discard(Account a, List<String> ids) {
        for (String id : ids) {
            job(id);
            a.discarded.add(id);
            a.saved.remove(id);
        }
        return ok();
    }

    private Res discardInternal(Req r, Account a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.arr())
            if (e.isJsonObject() && e.getAsJsonObject().has("jobIds"))
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("jobIds")) ids.add(id.getAsString());
        return discard(a, ids);
    }

    private Res applications(Account a, String index, boolean expired) {
        int start = Math.max(0, parseInt(index));
        List<Map.Entry<String, JsonObject>> list = a.applications.entrySet().stream()
                .filter(e -> open(job(e.getKey())) != expired)
                .sorted(Comparator.comparing(e -> -e.getValue().get("appliedAt").getAsLong()))
                .collect(Collectors.toList());
        boolean anyExpired = a.applications.keySet().stream().anyMatch(id -> !open(job(id)));
        JsonArray content = new JsonArray();
        if (start == 0 && !expired && !list.isEmpty())
            content.add(jo("applicationType", "APPLICATION_COUNT", "totalCount", list.size(), "expiredApplication", anyExpired,
                    "smartApply", b(a.seeker, "smartApply")));
        for (int i = start; i < Math.min(list.size(), start + 10); i++) {
            JsonObject app = list.get(i).getValue();
            long days = (System.currentTimeMillis() - app.get("appliedAt").getAsLong()) / DAY;
            boolean smart = b(app, "smart");
            content.add(jo("jobProjection", jobOut(job(list.get(i).getKey()), a),
                    "jobAppliedDescription", days == 0 ? "Applied today" : "Applied " + days + (days == 1 ? " day ago" : " days ago"),
                    "jobExpiredDescription", expired ? "This job has closed" : null,
                    "applicationType", expired ? "EXPIRED_APPLICATION" : smart ? "SMART_APPLICATION" : "ORGANIC_APPLICATION",
                    "state", "APPLIED", "applicationFeedback", s(app, "feedback"), "expiredApplication", expired,
                    "totalCount", list.size(), "smartApply", smart));
        }
        return data(jo("content", content, "next", start + 10 < list.size() ? start + 10 : null));
    }

    private Res applicationFeedback(Req r, Account a) {
        JsonObject o = r.obj();
        JsonObject app = a.applications.get(s(o, "jobId"));
        if (app == null) throw new Bad(400, "You have not applied to this job");
        String value = s(o, "applicationFeedback");
        if (value == null) throw new Bad(400, "Please choose your feedback");
        app.addProperty("feedback", value);
        return ok();
    }

    private Res smartRecommendations(Account a) {
        if (b(a.seeker, "smartApply") && s(a.seeker, "microRole") != null && a.recommendations.size() < 3) {
            for (JsonObject j : related(a, s(a.seeker, "microRole"), s(a.seeker, "scope"), seekerAt(a), seekerRadius(a), null)) {
                if (a.recommendations.size() >= 3) break;
                if (!a.recommended.add(s(j, "id"))) continue;
                String id = "sa-" + (++counter);
                a.recommendations.put(id, jo("id", id, "jobId", s(j, "id"), "jobSeekerId", a.id, "creationDate", Instant.now().toString()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject rec : a.recommendations.values()) {
            JsonObject o = rec.deepCopy();
            o.add("job", jobOut(job(s(rec, "jobId")), a));
            list.add(o);
        }
        return data(list);
    }

    private Res smartAnswer(Account a, String id, boolean apply) {
        JsonObject rec = a.recommendations.get(id);
        if (rec == null) throw new Bad(404, "This recommendation is no longer available");
        Res res = apply ? apply(a, List.of(s(rec, "jobId")), true) : discard(a, List.of(s(rec, "jobId")));
        a.recommendations.remove(id);
        return res;
    }

    private Res reminder(Account a, String jobId) {
        job(jobId);
        JsonObject saved = a.reminders.get(jobId);
        return obj(jo("information", jo("isReminderPresent", saved != null && saved.get("at").getAsLong() > System.currentTimeMillis(),
                "name", saved == null ? "Remind me later" : s(saved, "name"))));
    }

    private Res saveReminder(Req r, Account a) {
        JsonObject o = r.obj();
        String jobId = s(o, "jobId");
        job(jobId);
        int hours = o.has("hoursToIncrease") ? o.get("hoursToIncrease").getAsInt() : 0;
        int minutes = o.has("minutesToIncrease") ? o.get("minutesToIncrease").getAsInt() : 0;
        if (hours < 0 || minutes < 0 || hours == 0 && minutes == 0) throw new Bad(400, "Please choose when to be reminded");
        a.reminders.put(jobId, jo("at", System.currentTimeMillis() + (hours * 60L + minutes) * 60_000L,
                "name", s(o, "scheduleTimeInText") != null ? s(o, "scheduleTimeInText") : "In " + hours + " hours"));
        return reminder(a, jobId);
    }

    /** The name of the place held under the key, or null. */
    static String placeName(JsonObject o, String key) {
        JsonElement loc = o.get(key);
        return loc != null && loc.isJsonObject() ? s(loc.getAsJsonObject(), "name") : null;
    }

    private static String alertKey(JsonObject o) {
        return (s(o, "microRole") + "|" + s(o, "macroRole") + "|" + placeName(o, "geoLocationDto")).toLowerCase();
    }

    /** The alert for the search in the body, made (enabled) if there is none yet. */
    private JsonObject alertFor(Account a, JsonObject o) {
        if (s(o, "microRole") == null && s(o, "macroRole") == null) throw new Bad(400, "Please choose a job for the alert");
        JsonObject alert = a.alerts.stream().filter(x -> alertKey(x).equals(alertKey(o))).findFirst().orElse(null);
        if (alert == null) {
            alert = new JsonObject();
            for (String k : new String[]{"searchType", "microRole", "macroRole", "geoLocationDto"}) if (o.has(k)) alert.add(k, o.get(k));
            if (!alert.has("searchType")) alert.addProperty("searchType", "JOB_SEARCH");
            alert.addProperty("name", (s(o, "microRole") != null ? s(o, "microRole") : s(o, "macroRole"))
                    + (placeName(o, "geoLocationDto") != null ? " in " + placeName(o, "geoLocationDto") : ""));
            alert.addProperty("alertEnable", true);
            a.alerts.add(alert);
        }
        return alert;
    }

    private Res saveAlert(Req r, Account a) {
        JsonObject o = r.obj();
        alertFor(a, o).addProperty("alertEnable", b(o, "alertEnable"));
        return ok();
    }

    /** Saving a search sets up its alert; the app then offers to keep or turn off an alert that is on. */
    private Res alertScreen(Req r, Account a) {
        JsonObject o = r.obj();
        JsonObject alert = alertFor(a, o);
        JsonObject text = seed.getAsJsonObject("jobAlert").deepCopy();
        String role = s(o, "microRole") != null ? s(o, "microRole") : s(o, "query") != null ? s(o, "query") : "new";
        String place = placeName(o, "geoLocationDto") != null ? placeName(o, "geoLocationDto") : "you";
        text.addProperty("body", s(text, "body").replace("{role}", role).replace("{place}", place));
        return data(jo("data", text, "isAlertEnable", b(alert, "alertEnable"), "position", 3, "searchType", s(alert, "searchType")));
    }

    private Res share(Req r, Account a) {
        JsonObject o = r.obj();
        if (!"".equals(s(o, "jobId"))) job(s(o, "jobId")); // an empty jobId shares the app itself
        if (!o.has("userContacts") || o.getAsJsonArray("userContacts").size() == 0) throw new Bad(400, "Please choose at least one contact");
        for (JsonElement c : o.getAsJsonArray("userContacts"))
            if (s(c.getAsJsonObject(), "phoneNumber") == null) throw new Bad(400, "Each contact needs a phone number");
        return ok();
    }

    private Res instantApply(Req r) {
        String[] t = instantTokens.get(String.valueOf(r.q("token")));
        if (t == null) throw new Bad(400, "This job offer has expired");
        Account a = accounts.stream().filter(x -> x.id.equals(t[0])).findFirst().orElseThrow();
        Res res = apply(a, List.of(t[1]), false);
        instantTokens.remove(r.q("token"));
        return res;
    }

    private JsonArray roles(Account a, String query) {
        JsonArray list = new JsonArray();
        String place = placeName(searchCriteria(a), "searchLocation");
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("roles")) roles.add(e.getAsJsonObject());
        roles.sort(Comparator.comparing(x -> -jobCount(s(x, "microRoles"))));
        for (JsonObject role : roles) {
            if (query != null && !s(role, "microRoles").toLowerCase().contains(query.toLowerCase().trim())
                    && !s(role, "macroRoles").toLowerCase().contains(query.toLowerCase().trim())) continue;
            list.add(jo("microRoles", role.get("microRoles"), "macroRoles", role.get("macroRoles"), "iconUrl", role.get("iconUrl"),
                    "location", place == null ? "" : place, "totalJobs", String.valueOf(jobCount(s(role, "microRoles")))));
        }
        return list;
    }

    private long jobCount(String micro) {
        return jobs.values().stream().filter(j -> open(j) && eq(micro, s(j, "micro"))).count();
    }

    private JsonObject role(String micro) {
        for (JsonElement e : seed.getAsJsonArray("roles"))
            if (eq(micro, s(e.getAsJsonObject(), "microRoles"))) return e.getAsJsonObject();
        return null;
    }

    private Res mostSearched(Account a) {
        JsonArray roles = roles(a, null);
        JsonArray content = new JsonArray();
        String[] grids = {"RIGHT_GRID", "LEFT_GRID", "CENTER_GRID"};
        int[] cells = {3, 3, 2}; // the roles each grid row shows
        for (int i = 0, row = 0; i < roles.size(); i += cells[row++ % grids.length]) {
            JsonArray items = new JsonArray();
            for (int k = i; k < Math.min(roles.size(), i + cells[row % grids.length]); k++) {
                JsonObject role = roles.get(k).getAsJsonObject();
                items.add(jo("name", role.get("microRoles"), "microRole", role.get("microRoles"), "macroRole", role.get("macroRoles"),
                        "iconUrl", role.get("iconUrl"), "isSelected", eq(s(role, "microRoles"), s(a.seeker, "microRole"))));
            }
            content.add(jo("viewType", grids[row % grids.length], "microMacro", items));
        }
        // The footer: a heading, then the row that picks every job.
        JsonArray footer = new JsonArray();
        footer.add(jo("name", "Not sure yet?"));
        footer.add(jo("name", "All jobs", "microRole", "All jobs", "macroRole", "Other", "isSelected", eq("All jobs", s(a.seeker, "microRole"))));
        content.add(jo("viewType", "BOTTOM_DEFAULT", "microMacro", footer));
        JsonObject d = seed.getAsJsonObject("onboarding").deepCopy();
        d.add("content", content);
        return data(d);
    }

    private Res responsibilities(Req r) {
        JsonObject o = r.obj();
        String micro = s(o, "micro");
        if (micro == null) throw new Bad(400, "Please choose a job title");
        String company = s(o, "company") != null ? s(o, "company") : "the company";
        JsonObject role = role(micro);
        JsonArray list = new JsonArray();
        if (role != null) {
            for (JsonElement e : role.getAsJsonArray("responsibilities")) list.add(e.getAsString().replace("{company}", company));
        } else {
            list.add("Carry out day-to-day " + micro.toLowerCase() + " duties at " + company);
            list.add("Work with the team to meet daily targets");
            list.add("Keep the workplace safe and tidy");
        }
        return data(jo("responsibilities", list, "model", "seed"));
    }

    private Res skill(Req r) {
        String name = r.q("skill");
        if (name == null) throw new Bad(400, "Please name a skill");
        JsonObject role = role(name);
        String text = role != null ? s(role, "skill") : jobs.values().stream().filter(j -> matches(j, name)).findFirst()
                .map(j -> "Experienced in " + name + ": " + String.join(", ", GSON.fromJson(j.get("keywords"), String[].class)) + ".")
                .orElse("Experienced in " + name + ".");
        return data(jo("skill", text));
    }

    JsonObject closestPlace(double[] from, double radius) {
        return places.values().stream().filter(p -> km(from, at(p.get("location"))) <= radius)
                .min(Comparator.comparing(p -> km(from, at(p.get("location"))))).map(JsonObject::deepCopy).orElse(null);
    }

    private Res nearest(Req r, double radius, boolean asLocation) {
        Double lat = r.qd("lat");
        Double lng = r.qd("lng");
        if (lat == null || lng == null) throw new Bad(400, "A latitude and longitude are required");
        JsonObject p = closestPlace(new double[]{lng, lat}, radius);
        if (p == null) throw new Bad(400, "No place was found near this point");
        return asLocation ? obj(jo("location", p)) : data(p);
    }

    private Res placeSearch(Req r) {
        String q = r.p(0).toLowerCase().trim();
        int limit = Math.max(1, r.qi("limit", 30));
        JsonArray list = new JsonArray();
        for (JsonObject p : places.values()) {
            String text = (s(p, "name") + " " + s(p, "postcode") + " " + s(p, "county")).toLowerCase();
            if (list.size() < limit && (text.startsWith(q) || text.contains(" " + q))) list.add(p);
        }
        return data(list);
    }

    private Res addressSearch(Req r) {
        String q = r.q("query") == null ? "" : r.q("query").toLowerCase();
        JsonArray predictions = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!q.isEmpty() && !s(a, "summaryline").toLowerCase().contains(q)) continue;
            predictions.add(jo("prediction", a.get("summaryline"), "refs", a.get("id"), "complete", true));
        }
        return data(jo("predictions", predictions));
    }

    private Res address(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (eq(r.q("reference_id"), s(a, "id")) || r.q("reference_id") == null && r.q("query") != null
                    && s(a, "summaryline").toLowerCase().contains(r.q("query").toLowerCase())) list.add(a);
        }
        if (list.size() == 0) throw new Bad(404, "No address was found");
        return data(list);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static boolean eq(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject jo(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof String
                    ? new JsonPrimitive((String) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((Number) v));
        }
        return o;
    }

    static Res ok() {
        return obj(new JsonObject());
    }

    static Res obj(JsonObject o) {
        if (!o.has("status")) o.addProperty("status", true);
        return new Res(200, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Res data(JsonElement d) {
        return obj(jo("data", d == null ? JsonNull.INSTANCE : d));
    }

    static Res err(int code, String message) {
        return new Res(code, JSON, GSON.toJson(jo("status", false, "errorMessage", message)).getBytes(StandardCharsets.UTF_8));
    }

}
