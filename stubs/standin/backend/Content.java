/*
 * Stand-in for the project's backend, which can't be had here: the content it serves, read from
 * content.json beside this class (plans, team codes, default filler words, lessons and their
 * exercises, journeys made of lessons, the daily-activity pool), and the lesson, journey and
 * daily-activity answers built from it and from which exercises a user has finished.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Content {
    private final JsonObject data;

    private Content(JsonObject data) {
        this.data = data;
    }

    static Content load() {
        try (InputStream in = Content.class.getResourceAsStream("content.json")) {
            if (in == null) throw new IllegalStateException("standin/backend/content.json is not on the class path");
            return new Content(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plans, teams, fillers

    JsonArray plans() {
        return data.getAsJsonArray("plans").deepCopy();
    }

    JsonObject plan(String id) {
        for (JsonElement p : data.getAsJsonArray("plans")) if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        return null;
    }

    String newUserPlanId() {
        return data.get("newUserPlan").getAsString();
    }

    /** The team a code joins ({id, name, journeyEnabled, lessons?}), case-insensitive; null if unknown. */
    JsonObject teamForCode(String code) {
        for (String k : data.getAsJsonObject("teamCodes").keySet()) {
            if (k.equalsIgnoreCase(code)) return data.getAsJsonObject("teamCodes").getAsJsonObject(k);
        }
        return null;
    }

    /** The lesson ids a team of the data file is limited to; null: every lesson. */
    List<Integer> teamLessons(int teamId) {
        for (String k : data.getAsJsonObject("teamCodes").keySet()) {
            JsonObject t = data.getAsJsonObject("teamCodes").getAsJsonObject(k);
            if (t.get("id").getAsInt() == teamId && t.has("lessons")) return ints(t.getAsJsonArray("lessons"));
        }
        return null;
    }

    List<String> fillerWords() {
        List<String> out = new ArrayList<>();
        for (JsonElement w : data.getAsJsonArray("fillers")) out.add(w.getAsString());
        return out;
    }

    // ---- lessons and exercises

    JsonObject lesson(int id) {
        for (JsonElement l : data.getAsJsonArray("lessons")) if (l.getAsJsonObject().get("ID").getAsInt() == id) return l.getAsJsonObject();
        return null;
    }

    JsonObject exercise(int id) {
        for (JsonElement l : data.getAsJsonArray("lessons")) {
            for (JsonElement e : l.getAsJsonObject().getAsJsonArray("Exercises")) if (e.getAsJsonObject().get("ID").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<Integer> exerciseIds(JsonObject lesson) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : lesson.getAsJsonArray("Exercises")) out.add(e.getAsJsonObject().get("ID").getAsInt());
        return out;
    }

    /**
     * The lessons (only the given ids, if not null) as NewLessonData: a lesson is completed when
     * every exercise is; unlocked when it is a default one, the lesson before it is completed, or
     * it has been started; an exercise is unlocked in an unlocked lesson when it is the first, the
     * one before it is done, or it is done itself.
     */
    JsonArray lessons(Set<Integer> done, List<Integer> only) {
        JsonArray out = new JsonArray();
        boolean previousCompleted = false;
        for (JsonElement el : data.getAsJsonArray("lessons")) {
            JsonObject l = el.getAsJsonObject();
            if (only != null && !only.contains(l.get("ID").getAsInt())) continue;
            List<Integer> ids = exerciseIds(l);
            boolean completed = done.containsAll(ids), started = ids.stream().anyMatch(done::contains);
            boolean unlocked = l.get("IsDefault").getAsBoolean() || previousCompleted || started;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "Title", "Img", "IsDefault", "IsVideoRequired"}) o.add(k, l.get(k));
            o.addProperty("Completed", completed);
            o.addProperty("Unlocked", unlocked);
            JsonArray exercises = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                boolean isDone = done.contains(ids.get(i));
                exercises.add(exerciseData(exercise(ids.get(i)), isDone, unlocked && (i == 0 || isDone || done.contains(ids.get(i - 1)))));
            }
            o.add("Exercises", exercises);
            out.add(o);
            previousCompleted = completed;
        }
        return out;
    }

    /** An exercise as NewExerciseData. */
    JsonObject exerciseData(JsonObject e, boolean completed, boolean unlocked) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "Title", "ModuleText", "BulletPoints", "CommunityAspect", "Feedback", "Script"}) o.add(k, e.get(k));
        o.addProperty("RichModuleText", html(e));
        o.add("FeedbackOptions", feedbackOptions(e));
        o.addProperty("Completed", completed);
        o.addProperty("Unlocked", unlocked);
        return o;
    }

    static JsonObject feedbackOptions(JsonObject e) {
        JsonObject f = new JsonObject();
        f.addProperty("Video", e.has("Video") && e.get("Video").getAsBoolean());
        return f;
    }

    /** The exercise's page: title, instructions, bullet points and script, escaped. */
    static String html(JsonObject e) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(e.get("Title").getAsString())).append("</title></head><body><h1>")
                .append(esc(e.get("Title").getAsString())).append("</h1><p>").append(esc(e.get("ModuleText").getAsString())).append("</p>");
        JsonArray bullets = e.getAsJsonArray("BulletPoints");
        if (bullets != null && bullets.size() > 0) {
            b.append("<ul>");
            for (JsonElement p : bullets) b.append("<li>").append(esc(p.getAsString())).append("</li>");
            b.append("</ul>");
        }
        String script = e.has("Script") ? e.get("Script").getAsString() : "";
        if (!script.isEmpty()) b.append("<blockquote>").append(esc(script)).append("</blockquote>");
        return b.append("</body></html>").toString();
    }

    /** The lesson's quiz, or null if it has none. */
    JsonArray questions(int lessonId) {
        JsonObject l = lesson(lessonId);
        return l == null || !l.has("Questions") ? null : l.getAsJsonArray("Questions").deepCopy();
    }

    /** The day's exercises: perDay of the pool, starting at a place that moves one step a day. */
    JsonArray daily(LocalDate day, Set<Integer> doneToday) {
        JsonObject d = data.getAsJsonObject("dailyActivity");
        List<Integer> pool = ints(d.getAsJsonArray("pool"));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(d.get("perDay").getAsInt(), pool.size()); i++) {
            int id = pool.get((int) ((day.toEpochDay() + i) % pool.size()));
            out.add(exerciseData(exercise(id), doneToday.contains(id), true));
        }
        return out;
    }

    // ---- journeys

    private JsonObject journeyById(int id) {
        for (JsonElement j : data.getAsJsonArray("journeys")) if (j.getAsJsonObject().get("id").getAsInt() == id) return j.getAsJsonObject();
        return null;
    }

    private List<Integer> unitIds(JsonObject journey) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement u : journey.getAsJsonArray("units")) out.add(u.getAsJsonObject().get("lesson").getAsInt());
        return out;
    }

    private boolean unitDone(int lessonId, Set<Integer> done) {
        return done.containsAll(exerciseIds(lesson(lessonId)));
    }

    /**
     * The Journey answer. journeyId "" means the first journey not completed (none when all are);
     * otherwise that journey; null if there is no journey with that id. A unit is a lesson; it is
     * completed when all its exercises are done; the current unit is the first not completed (the
     * last one when all are).
     */
    JsonObject journey(String journeyId, Set<Integer> done) {
        JsonObject current = null;
        JsonArray completedJourneys = new JsonArray(), nextJourneys = new JsonArray();
        if (!journeyId.isEmpty()) {
            try {
                current = journeyById(Integer.parseInt(journeyId));
            } catch (NumberFormatException e) {
                return null;
            }
            if (current == null) return null;
        }
        for (JsonElement el : data.getAsJsonArray("journeys")) {
            JsonObject j = el.getAsJsonObject();
            List<Integer> units = unitIds(j);
            int finished = (int) units.stream().filter(u -> unitDone(u, done)).count();
            boolean complete = finished == units.size();
            if (current == null && !complete) current = j;
            if (j == current) continue;
            JsonObject progress = new JsonObject(), summary = new JsonObject();
            progress.addProperty("completed", finished);
            progress.addProperty("total", units.size());
            summary.add("id", j.get("id"));
            summary.add("image", j.get("image"));
            summary.addProperty("completed", complete);
            summary.add("progress", progress);
            (complete ? completedJourneys : nextJourneys).add(summary);
        }
        JsonObject userProgress = new JsonObject(), out = new JsonObject();
        userProgress.add("completedJourneys", completedJourneys);
        userProgress.add("nextJourneys", nextJourneys);
        if (current != null) {
            JsonObject cj = new JsonObject();
            for (String k : new String[]{"id", "title", "theme", "backgroundCourseImage"}) cj.add(k, current.get(k));
            JsonArray units = new JsonArray(), completedUnits = new JsonArray();
            Integer currentUnit = null;
            for (JsonElement ue : current.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject(), l = lesson(u.get("lesson").getAsInt()), unit = new JsonObject();
                unit.add("id", l.get("ID"));
                unit.add("title", l.get("Title"));
                unit.add("subtitle", u.get("subtitle"));
                unit.add("image", l.get("Img"));
                unit.add("type", u.get("type"));
                unit.add("IsVideoRequired", l.get("IsVideoRequired"));
                JsonArray exercises = new JsonArray();
                for (JsonElement e : l.getAsJsonArray("Exercises")) {
                    JsonObject ex = new JsonObject();
                    ex.add("id", e.getAsJsonObject().get("ID"));
                    ex.add("title", e.getAsJsonObject().get("Title"));
                    exercises.add(ex);
                }
                unit.add("exercises", exercises);
                units.add(unit);
                int id = l.get("ID").getAsInt();
                if (unitDone(id, done)) completedUnits.add(id);
                else if (currentUnit == null) currentUnit = id;
            }
            if (currentUnit == null) currentUnit = unitIds(current).get(unitIds(current).size() - 1);
            cj.add("units", units);
            JsonObject cu = new JsonObject(), uj = new JsonObject();
            JsonArray exercisesCompleted = new JsonArray();
            for (int e : exerciseIds(lesson(currentUnit))) if (done.contains(e)) exercisesCompleted.add(e);
            cu.addProperty("id", currentUnit);
            cu.add("exercisesCompleted", exercisesCompleted);
            uj.add("id", current.get("id"));
            uj.add("completedUnits", completedUnits);
            uj.add("currentUnit", cu);
            userProgress.add("journey", uj);
            out.add("currentJourney", cj);
        }
        out.add("userProgress", userProgress);
        return out;
    }

    // ---- helpers

    private static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
