package backend;

import static backend.BackendStandIn.b;
import static backend.BackendStandIn.data;
import static backend.BackendStandIn.eq;
import static backend.BackendStandIn.jo;
import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.s;

import backend.BackendStandIn.Account;
import backend.BackendStandIn.Bad;
import backend.BackendStandIn.Req;
import backend.BackendStandIn.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The profile chat, the profile built from its answers, and the CV endpoints of the backend stand-in. */
final class ProfileChat {
    private final BackendStandIn be;
    private final JsonArray script;

    ProfileChat(BackendStandIn be) {
        this.be = be;
        this.script = be.seed.getAsJsonArray("chatScript");
    }

    Res route(Req r, Account a) {
        if (r.is("GET", "chat/initiate/custom")) return jobGroup(a, List.of(String.valueOf(r.q("jobId"))));
        if (r.is("GET", "chat/initiate/*") && own(r, a)) return initiate(r, a);
        if (r.is("POST", "chat/send/multiple/*") && own(r, a)) return sendMultiple(r, a);
        if (r.is("POST", "chat/send/*/*") && own(r, a)) return sendMultipleFor(a, List.of(r.p(1)), r.obj());
        if (r.is("POST", "chat/send/*") && own(r, a)) return send(a, r.obj(), "true".equals(r.q("edit")), r.qi("index", 0));
        if (r.is("POST", "chat/update/**") || r.is("POST", "chat/edit/*")) {
            own(r, a);
            String[] ids = r.p(0).split("/");
            JsonObject comp = r.obj();
            if (ids.length > 1 && jobQuestion(ids[1], s(comp, "id")) != null) storeJobAnswer(a, ids[1], comp);
            else store(a, comp, true, comp.has("index") ? comp.get("index").getAsInt() : 0);
            return r.seg.get(1).equals("edit") ? ok() : data(a.seeker);
        }
        if (r.is("PUT", "chat/preview/*")) {
            own(r, a);
            requireComplete(a);
            if (!"SUBMITTED".equals(s(a.seeker, "profileState"))) a.seeker.addProperty("profileState", "PREVIEW");
            return data(a.seeker);
        }
        if (r.is("PUT", "chat/preview/submit/*") || r.is("PUT", "chat/submit/*")) {
            own(r, a);
            requireComplete(a);
            a.seeker.addProperty("profileState", "SUBMITTED");
            a.seeker.addProperty("isProfileComplete", true);
            return data(a.seeker);
        }
        if (r.is("PUT", "chat/cv/choice/reset/*")) {
            own(r, a);
            a.cv = null;
            a.cvPages.clear();
            a.seeker.addProperty("cvUploaded", false);
            a.seeker.remove("cvPath");
            // The chat starts again at its first question (the CV one): the answers, and what they filled in, are cleared.
            a.answers.keySet().removeIf(id -> !"TEXT".equals(s(scriptFor(id), "type")));
            for (String k : new String[]{"firstName", "lastName", "dateOfBirth", "phoneNumber", "address", "profileSummary", "profilePicUrl"}) a.seeker.remove(k);
            return ok();
        }
        if (r.is("DELETE", "chat/delete/*/*/*") && own(r, a)) return delete(a, r.p(1), r.p(2));
        if (r.is("GET", "jobseeker/profile")) return data(sections(a));
        if (r.is("GET", "jobseeker/email/cv/ready")) return data(new JsonPrimitive(a.emailCv != null));
        if (r.is("PUT", "jobseeker/send/cv/email")) {
            if (a.email == null) throw new Bad(400, "Please add your e-mail address first");
            a.cvEmailRequested = true;
            return ok();
        }
        if (r.is("POST", "jobseeker/preview/cv")) {
            keepCv(a, be.uploads(r));
            return preview(a.cv, a);
        }
        if (r.is("GET", "jobseeker/preview/cv")) return preview(cv(a.cv), a);
        if (r.is("GET", "jobseeker/preview/email/cv")) return preview(cv(a.emailCv), a);
        if (r.is("GET", "jobseeker/preview/extraction/cv")) {
            JsonObject f = Docs.fields(Docs.text(cv(a.cv)));
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : f.entrySet()) lines.add(e.getKey() + ": " + e.getValue().getAsString());
            if (lines.isEmpty()) lines.add("No details could be read from this file.");
            return new Res(200, "image/png", Docs.png("Read from " + a.cv.name(), lines));
        }
        if (r.is("POST", "jobseeker/extract/cv") || r.is("POST", "jobseeker/extract/cv/pages")) return extract(r, a);
        if (r.is("GET", "board/preview/*")) {
            if (!r.p(0).equals(a.id)) throw new Bad(403, "This CV belongs to someone else");
            if (a.cv != null && "pdf".equals(a.cv.type())) return new Res(200, "application/pdf", a.cv.bytes());
            return new Res(200, "application/pdf", Docs.pdf(profileLines(a)));
        }
        return null;
    }

    /** True when the job seeker id in the path is the caller's own; refused otherwise. */
    private static boolean own(Req r, Account a) {
        if (!r.p(0).split("/")[0].equals(a.id)) throw new Bad(403, "This profile belongs to someone else");
        return true;
    }

    private JsonObject scriptFor(String idOrType) {
        for (JsonElement e : script) {
            JsonObject c = e.getAsJsonObject();
            if (eq(idOrType, s(c, "id")) || eq(idOrType, s(c, "type")) || eq(idOrType, s(c, "section"))) return c;
        }
        return null;
    }

    private static List<Map<String, String>> list(Account a, JsonObject c) {
        return a.answers.computeIfAbsent(s(c, "id"), k -> new ArrayList<>());
    }

    private static Map<String, String> last(Account a, JsonObject c) {
        List<Map<String, String>> l = list(a, c);
        return l.isEmpty() ? Map.of() : l.get(l.size() - 1);
    }

    /** The answers in a component the app sent: "" for its own answer, then one per sub-component tag. */
    private static Map<String, String> answers(JsonObject comp) {
        Map<String, String> m = new HashMap<>();
        if (s(comp, "answer") != null) m.put("", s(comp, "answer"));
        if (comp.has("components") && comp.get("components").isJsonArray())
            for (JsonElement e : comp.getAsJsonArray("components"))
                if (s(e.getAsJsonObject(), "answer") != null) m.put(s(e.getAsJsonObject(), "tag"), s(e.getAsJsonObject(), "answer"));
        return m;
    }

    private static void check(JsonObject c, Map<String, String> m) {
        JsonArray subs = c.has("components") ? c.getAsJsonArray("components") : new JsonArray();
        if (b(c, "required") && subs.size() == 0 && blank(m.get(""))) throw new Bad(400, "Please answer the question");
        for (JsonElement e : subs) {
            JsonObject sub = e.getAsJsonObject();
            String v = m.get(s(sub, "tag"));
            if (b(sub, "mandatory") && blank(v)) throw new Bad(400, "Please fill in " + (s(sub, "placeHolder") != null ? s(sub, "placeHolder") : s(sub, "tag")).toLowerCase());
            if (!blank(v) && sub.has("validations"))
                for (JsonElement val : sub.getAsJsonArray("validations"))
                    if (!v.trim().matches(s(val.getAsJsonObject(), "regex"))) throw new Bad(400, s(val.getAsJsonObject(), "message"));
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private void store(Account a, JsonObject comp, boolean edit, int index) {
        JsonObject c = scriptFor(s(comp, "id") != null ? s(comp, "id") : s(comp, "type"));
        if (c == null) throw new Bad(400, "This question is not part of the chat");
        if ("SUBMIT".equals(s(c, "type"))) return;
        Map<String, String> m = answers(comp);
        check(c, m);
        List<Map<String, String>> l = list(a, c);
        if (!b(c, "repeatable")) l.clear();
        if (b(c, "repeatable") && edit && index >= 0 && index < l.size()) l.set(index, m);
        else l.add(m);
        build(a);
    }

    private JsonObject next(Account a) {
        for (JsonElement e : script) {
            JsonObject c = e.getAsJsonObject();
            if ("SUBMIT".equals(s(c, "type")) || list(a, c).isEmpty()) return c;
        }
        return script.get(script.size() - 1).getAsJsonObject();
    }

    private JsonObject out(Account a, JsonObject c, Map<String, String> answers, int index) {
        JsonObject o = c.deepCopy();
        int total = 0;
        int done = 0;
        for (JsonElement e : script) {
            if ("SUBMIT".equals(s(e.getAsJsonObject(), "type"))) continue;
            total++;
            if (!list(a, e.getAsJsonObject()).isEmpty()) done++;
        }
        o.addProperty("progress", total == 0 ? 100 : done * 100 / total);
        o.addProperty("questionLeft", total - done);
        o.addProperty("messagePosition", "FirstLast");
        o.addProperty("index", index);
        o.addProperty("cvUploaded", a.cv != null);
        if (a.cv != null) o.addProperty("originalFileName", a.cv.name());
        if (answers.containsKey("")) o.addProperty("answer", answers.get(""));
        if (o.has("components"))
            for (JsonElement e : o.getAsJsonArray("components"))
                if (answers.containsKey(s(e.getAsJsonObject(), "tag"))) e.getAsJsonObject().addProperty("answer", answers.get(s(e.getAsJsonObject(), "tag")));
                else if (!e.getAsJsonObject().has("answer")) e.getAsJsonObject().addProperty("answer", "");
        return o;
    }

    /** What the profile already holds, offered as answers to a question not yet answered. */
    private static Map<String, String> known(Account a) {
        Map<String, String> m = new HashMap<>();
        if (s(a.seeker, "firstName") != null) m.put("NAME", s(a.seeker, "firstName"));
        if (s(a.seeker, "lastName") != null) m.put("SURNAME", s(a.seeker, "lastName"));
        return m;
    }

    private Res initiate(Req r, Account a) {
        String state = r.q("state");
        if (state == null) return ask(a, next(a));
        JsonObject c = scriptFor(state);
        if (c == null) throw new Bad(400, "There is nothing to edit for " + state);
        boolean repeat = b(c, "repeatable");
        return group(out(a, c, repeat ? Map.of() : last(a, c), repeat ? list(a, c).size() : 0));
    }

    private Res send(Account a, JsonObject comp, boolean edit, int index) {
        if (asked(comp)) return data(new JsonArray());
        store(a, comp, edit, index);
        // Neither uploaded nor created: the CV comes by e-mail, and the chat waits for it.
        if ("cv".equals(s(comp, "id")) && !b(comp, "cvUploaded") && !b(comp, "cvCreated") && a.emailCv == null) return group(out(a, be.seed.getAsJsonObject("cvPending"), Map.of(), 0));
        return ask(a, next(a));
    }

    /** Question rows that show no question text of their own: the question comes first, as a chat message in the
     *  same group (id ASK + the question's id). The chat sends such a message back at once; nothing follows it. */
    private static final java.util.Set<String> ASKED_FIRST = java.util.Set.of("PERSONAL_INFORMATION", "LOCATION", "EXPERIENCE_DETAIL", "CUSTOM_QUESTION_LOOP");
    private static final String ASK = "ask:";

    private static JsonObject question(JsonObject c) {
        return jo("id", ASK + s(c, "id"), "type", "TEXT", "text", s(c, "text"));
    }

    private static boolean asked(JsonObject comp) {
        return s(comp, "id") != null && s(comp, "id").startsWith(ASK);
    }

    /** The next question, its question text first where its row shows none. The chat sends a picked picture as an edit of its question and asks for nothing after
     *  it, so the picture question comes together with the one after it. */
    private Res ask(Account a, JsonObject c) {
        JsonArray group = new JsonArray();
        if (ASKED_FIRST.contains(s(c, "type"))) group.add(out(a, question(c), Map.of(), 0));
        group.add(out(a, c, list(a, c).isEmpty() ? known(a) : last(a, c), list(a, c).size()));
        int at = 0;
        while (at < script.size() && script.get(at) != c) at++;
        if ("PICTURE".equals(s(c, "type")) && at + 1 < script.size()) {
            JsonObject after = script.get(at + 1).getAsJsonObject();
            group.add(out(a, after, list(a, after).isEmpty() ? known(a) : last(a, after), list(a, after).size()));
        }
        return data(group);
    }

    private void requireComplete(Account a) {
        for (JsonElement e : script) {
            JsonObject c = e.getAsJsonObject();
            String held = Map.of("PERSONAL_INFORMATION", "firstName", "PHONE_NUMBER", "phoneNumber").get(s(c, "type"));
            if (b(c, "required") && list(a, c).isEmpty() && (held == null || s(a.seeker, held) == null))
                throw new Bad(400, "Please finish your profile first: " + s(c, "text"));
        }
    }

    private Res delete(Account a, String type, String index) {
        JsonObject c = scriptFor(type);
        if (c == null) throw new Bad(400, "There is nothing to delete for " + type);
        List<Map<String, String>> l = list(a, c);
        int i = index.matches("\\d{1,6}") ? Integer.parseInt(index) : -1;
        if (i < 0 || i >= l.size()) throw new Bad(400, "This entry does not exist");
        l.remove(i);
        build(a);
        return data(a.seeker);
    }

    private static Res group(JsonObject c) {
        return data(one(c));
    }

    private JsonObject jobQuestion(String jobId, String questionId) {
        JsonObject all = be.seed.getAsJsonObject("jobQuestions");
        if (all.has(jobId))
            for (JsonElement e : all.getAsJsonArray(jobId))
                if (eq(questionId, s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> unansweredJobQuestions(Account a, String jobId) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject all = be.seed.getAsJsonObject("jobQuestions");
        if (all.has(jobId))
            for (JsonElement e : all.getAsJsonArray(jobId))
                if (!a.jobAnswers.containsKey(s(e.getAsJsonObject(), "id"))) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject jobNext(Account a, List<String> jobIds) {
        for (String id : jobIds) {
            be.job(id);
            List<JsonObject> l = unansweredJobQuestions(a, id);
            if (!l.isEmpty()) return out(a, l.get(0), Map.of(), 0);
        }
        return out(a, be.seed.getAsJsonObject("jobQuestionsEnd"), Map.of(), 0);
    }

    /** The job's next question, its question text first where its row shows none. */
    private Res jobGroup(Account a, List<String> jobIds) {
        JsonObject q = jobNext(a, jobIds);
        JsonArray group = new JsonArray();
        if (ASKED_FIRST.contains(s(q, "type"))) group.add(out(a, question(q), Map.of(), 0));
        group.add(q);
        return data(group);
    }

    private void storeJobAnswer(Account a, String jobId, JsonObject comp) {
        JsonObject q = jobQuestion(jobId, s(comp, "id"));
        if (q == null) return;
        Map<String, String> m = answers(comp);
        check(q, m);
        a.jobAnswers.put(s(q, "id"), m);
    }

    private Res sendMultiple(Req r, Account a) {
        JsonObject body = r.obj();
        List<String> ids = new ArrayList<>();
        if (body.has("ids")) for (JsonElement e : body.getAsJsonArray("ids")) ids.add(e.getAsString());
        if (ids.isEmpty() || !body.has("component") || !body.get("component").isJsonObject()) throw new Bad(400, "A job and an answer are required");
        return sendMultipleFor(a, ids, body.getAsJsonObject("component"));
    }

    private Res sendMultipleFor(Account a, List<String> jobIds, JsonObject comp) {
        if (asked(comp)) return data(new JsonArray());
        for (String jobId : jobIds) storeJobAnswer(a, jobId, comp);
        return jobGroup(a, jobIds);
    }

    private static Long millis(String v) {
        return v != null && v.trim().matches("-?\\d+") ? Long.valueOf(v.trim()) : null;
    }

    private static JsonObject parse(String v) {
        try {
            JsonElement e = JsonParser.parseString(v);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String answer(Map<String, String> m, String tag) {
        return m.containsKey(tag) ? m.get(tag) : m.get("");
    }

    /** The value of the option the app answered with (it sends the option's text), else the answer itself. */
    private static String optionValue(JsonObject c, String answer) {
        for (JsonElement e : c.getAsJsonArray("components"))
            if (e.getAsJsonObject().has("options"))
                for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options"))
                    if (eq(answer, s(o.getAsJsonObject(), "text"))) return s(o.getAsJsonObject(), "value");
        return answer;
    }

    /** Writes the chat's answers into the job seeker. */
    private void build(Account a) {
        JsonObject s = a.seeker;
        for (JsonElement e : script) {
            JsonObject c = e.getAsJsonObject();
            Map<String, String> m = last(a, c);
            if (m.isEmpty()) continue;
            switch (s(c, "type")) {
                case "PERSONAL_INFORMATION":
                    if (!blank(m.get("NAME"))) s.addProperty("firstName", m.get("NAME").trim());
                    if (!blank(m.get("SURNAME"))) s.addProperty("lastName", m.get("SURNAME").trim());
                    if (millis(m.get("DATE_OF_BIRTH")) != null) s.addProperty("dateOfBirth", millis(m.get("DATE_OF_BIRTH")));
                    break;
                case "PHONE_NUMBER":
                    if (!blank(answer(m, "PHONE_NUMBER")))
                        s.addProperty("phoneNumber", (m.get("COUNTRY_CODE") == null ? "" : m.get("COUNTRY_CODE")) + answer(m, "PHONE_NUMBER").trim());
                    break;
                case "LOCATION":
                    String place = blank(m.get("ADDRESS")) ? m.get("") : m.get("ADDRESS");
                    JsonObject picked = parse(String.valueOf(place)); // the chat sends the picked address as JSON
                    if (picked != null) place = s(picked, "addressline1") != null ? s(picked, "addressline1") : s(picked, "summaryline");
                    if (!blank(place)) s.add("address", jo("addressLine1", place));
                    break;
                case "SKILL_REQUEST":
                    // The summary is the question's own answer; CHOICE holds the option picked (Continue or Skip).
                    JsonObject skill = parse(String.valueOf(m.get("")));
                    String summary = skill != null ? (s(skill, "description") != null ? s(skill, "description") : s(skill, "name")) : m.get("");
                    if (!blank(summary)) s.addProperty("profileSummary", summary);
                    break;
                case "SMART_APPLY":
                    String choice = optionValue(c, answer(m, "CHOICE"));
                    if (choice != null) s.addProperty("smartApply", eq(choice, "true") || eq(choice, "yes"));
                    break;
                case "PICTURE":
                    if (!blank(m.get(""))) s.addProperty("profilePicUrl", m.get(""));
                    break;
                case "EXPERIENCE_DETAIL":
                    JsonObject title = parse(String.valueOf(m.get("JOB_TITLE")));
                    if (title != null && s(a.seeker, "microRole") == null) {
                        s.addProperty("microRole", s(title, "microRoles"));
                        s.addProperty("scope", s(title, "macroRoles"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static JsonObject sub(String name, String data, int index) {
        return jo("name", name, "data", data, "index", index);
    }

    /** The profile sections the edit screen shows, built from the job seeker and the chat's answers. */
    JsonArray sections(Account a) {
        JsonArray out = new JsonArray();
        JsonObject s = a.seeker;
        for (JsonElement e : script) {
            JsonObject c = e.getAsJsonObject();
            String section = s(c, "section");
            if (section == null) continue;
            JsonArray content = new JsonArray();
            List<Map<String, String>> l = list(a, c);
            switch (s(c, "type")) {
                case "PERSONAL_INFORMATION":
                    String name = ((s(s, "firstName") == null ? "" : s(s, "firstName")) + " " + (s(s, "lastName") == null ? "" : s(s, "lastName"))).trim();
                    content.add(jo("name", name.isEmpty() ? s(c, "header") : name, "data", name.isEmpty() ? null : name, "index", 0,
                            "profilePicture", s(s, "profilePicUrl"), "age", s.get("dateOfBirth")));
                    break;
                case "EXPERIENCE_DETAIL":
                    for (int i = 0; i < l.size(); i++) {
                        Map<String, String> m = l.get(i);
                        JsonObject title = parse(String.valueOf(m.get("JOB_TITLE")));
                        String role = title != null ? s(title, "microRoles") : m.get("JOB_TITLE");
                        content.add(jo("name", role, "data", role, "index", i, "role", role, "companyName", m.get("COMPANY_NAME"),
                                // a current job has no end date: it is sent as now, which the app shows as "Now"
                                "startDate", millis(m.get("START_DATE")), "endDate", millis(m.get("END_DATE")) != null ? millis(m.get("END_DATE")) : (Long) System.currentTimeMillis(),
                                "responsibilities", title != null && title.has("responsibilities") ? title.get("responsibilities") : new JsonArray()));
                    }
                    break;
                case "QUALIFICATION_DETAIL":
                    for (int i = 0; i < l.size(); i++) {
                        Map<String, String> m = l.get(i);
                        content.add(jo("name", m.get("NAME_OF_SCHOOL") == null ? "" : m.get("NAME_OF_SCHOOL"), "data", m.get("QUALIFICATION"), "index", i,
                                "degree", m.get("QUALIFICATION"), "subject", m.get("QUALIFICATION_SUBJECT"),
                                "startDate", millis(m.get("QUALIFICATION_START_DATE")), "endDate", millis(m.get("QUALIFICATION_END_DATE"))));
                    }
                    break;
                case "PHONE_NUMBER":
                    content.add(sub(s(c, "header"), s(s, "phoneNumber"), 0));
                    break;
                case "LOCATION":
                    content.add(sub(s(c, "header"), s.has("address") ? s(s.getAsJsonObject("address"), "addressLine1") : null, 0));
                    break;
                case "SKILL_REQUEST":
                    JsonObject skill = sub(s(s, "microRole") != null ? s(s, "microRole") : "Summary", s(s, "profileSummary"), 0);
                    skill.addProperty("description", s(s, "profileSummary"));
                    content.add(skill);
                    break;
                case "LANGUAGE":
                    content.add(sub(s(c, "header"), languages(answer(last(a, c), "LANGUAGE")), 0));
                    break;
                case "SMART_APPLY":
                    content.add(sub(s(c, "header"), String.valueOf(b(s, "smartApply")), 0));
                    break;
                default:
                    break;
            }
            boolean list = s(c, "type").equals("EXPERIENCE_DETAIL") || s(c, "type").equals("QUALIFICATION_DETAIL");
            if (content.size() == 0 && !list) content.add(sub(s(c, "header"), null, 0)); // empty lists stay empty
            out.add(section(section, s(c, "header"), b(c, "required"), content));
            if ("EDIT_INTRODUCTION".equals(section)) out.add(section("EDIT_CONTACT", "Contact", true, one(sub("E-mail", a.email, 0))));
        }
        if (a.cv != null) out.add(section("EDIT_CV_EXTRACT", "Your CV", false, one(jo("name", "CV", "data", a.cv.name(), "cvFileName", a.cv.name()))));
        if ("PREVIEW".equals(s(s, "profileState"))) out.add(section("SUBMIT_BUTTON", "Send my profile", false, one(sub("Send my profile", "Send my profile", 0))));
        return out;
    }

    /** The languages answer as the JSON list the app reads; a plain "language \u2014 level" summary is turned into it. */
    private static String languages(String answer) {
        if (answer == null) return "[]";
        try {
            if (JsonParser.parseString(answer).isJsonArray()) return answer;
        } catch (RuntimeException e) {
            // plain text
        }
        JsonArray out = new JsonArray();
        for (String line : answer.split("\n|<br/>|,")) {
            String[] p = line.split("\u2014", 2);
            if (!p[0].isBlank()) out.add(jo("language", p[0].trim(), "level", p.length > 1 ? p[1].trim() : ""));
        }
        return out.toString();
    }

    private static JsonObject section(String type, String header, boolean required, JsonArray content) {
        return jo("type", type, "header", header, "isRequired", required, "content", content);
    }

    private static JsonArray one(JsonElement e) {
        JsonArray list = new JsonArray();
        list.add(e);
        return list;
    }

    /** The profile as lines of text, for the CV the stand-in writes. */
    private List<String> profileLines(Account a) {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : sections(a)) {
            JsonObject section = e.getAsJsonObject();
            if ("SUBMIT_BUTTON".equals(s(section, "type"))) continue;
            lines.add(s(section, "header"));
            for (JsonElement c : section.getAsJsonArray("content")) {
                JsonObject x = c.getAsJsonObject();
                String line = s(x, "data") == null ? "-" : s(x, "data");
                if (s(x, "companyName") != null) line += " at " + s(x, "companyName");
                if (s(x, "subject") != null) line += ", " + s(x, "subject");
                lines.add("  " + line);
            }
        }
        return lines;
    }

    private static Docs.Upload cv(Docs.Upload u) {
        if (u == null) throw new Bad(404, "No CV has been uploaded yet");
        return u;
    }

    private void keepCv(Account a, List<Docs.Upload> ups) {
        for (Docs.Upload u : ups)
            if (u.type() == null) throw new Bad(400, "This file cannot be read. Please upload a PDF, a Word document or a photo.");
        a.cv = ups.get(0);
        a.cvPages.clear();
        a.cvPages.addAll(ups);
        a.seeker.addProperty("cvUploaded", true);
        a.seeker.addProperty("cvPath", "{base}/files/" + a.cv.id());
    }

    private Res preview(Docs.Upload u, Account a) {
        if (Docs.image(u)) return new Res(200, BackendStandIn.mime(u), u.bytes());
        String text = Docs.text(u);
        List<String> lines = new ArrayList<>(text.isBlank() ? profileLines(a) : List.of(text.split("\n")));
        return new Res(200, "image/png", Docs.png(u.name(), lines));
    }

    private Res extract(Req r, Account a) {
        keepCv(a, be.uploads(r));
        StringBuilder text = new StringBuilder();
        for (Docs.Upload u : a.cvPages) text.append(Docs.text(u)).append('\n');
        JsonObject fields = Docs.fields(text.toString());
        for (String k : new String[]{"firstName", "lastName", "phoneNumber"})
            if (fields.has(k) && s(a.seeker, k) == null) a.seeker.add(k, fields.get(k));
        JsonArray thumbs = new JsonArray();
        for (Docs.Upload u : a.cvPages) {
            Docs.Upload thumb = Docs.image(u) ? u : be.upload(u.name() + ".png", preview(u, a).body());
            thumbs.add("{base}/files/" + thumb.id());
        }
        return data(jo("originalFileName", a.cv.name(), "extractionSuccessful", fields.size() > 0, "thumbnailUrls", thumbs,
                "uploadedFile", "{base}/files/" + a.cv.id(), "fields", fields));
    }

}
