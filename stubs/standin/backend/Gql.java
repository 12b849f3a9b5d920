/*
 * Stand-in for the project's backend, which can't be had here: the GraphQL it understands. Enough
 * to answer ApiClient's fixed queries (the user query sent with the login-type REST calls, and the
 * plans and subscription queries sent to /graphql) by projecting one JSON object onto the query's
 * selection set.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.Routes.Fail;

/**
 * Understood: an operation (named or not) with its selection, nested selections, named fragments
 * spread with ...Name, commas, aliases, and arguments (ignored). A field the object lacks is null,
 * which the answer then leaves out.
 */
final class Gql {
    private static final Pattern TOKEN = Pattern.compile("\\.\\.\\.|[{}():,]|[A-Za-z_][A-Za-z0-9_]*|\"[^\"]*\"|\\S");

    private static final class Field {
        String name, alias, spread;
        List<Field> selection;
    }

    static JsonObject select(String query, JsonObject root) {
        List<String> t = new ArrayList<>();
        for (Matcher m = TOKEN.matcher(query); m.find(); ) if (!m.group().equals(",")) t.add(m.group());
        Map<String, List<Field>> fragments = new HashMap<>();
        List<Field> operation = null;
        int[] at = {0};
        while (at[0] < t.size()) {
            String word = t.get(at[0]);
            if (word.equals("fragment") && at[0] + 4 < t.size() && t.get(at[0] + 2).equals("on")) {
                String name = t.get(at[0] + 1);
                at[0] += 4;
                fragments.put(name, selection(t, at));
            } else if (word.equals("{")) {
                operation = selection(t, at);
            } else if (word.equals("query")) {
                at[0]++;
                while (at[0] < t.size() && !t.get(at[0]).equals("{")) at[0]++;
            } else {
                throw new Fail(400, "BadQuery", "Unexpected \"" + word + "\" in the query");
            }
        }
        if (operation == null) throw new Fail(400, "BadQuery", "The query selects nothing");
        JsonObject out = new JsonObject();
        apply(root, operation, fragments, out);
        return out;
    }

    private static List<Field> selection(List<String> t, int[] at) {
        if (at[0] >= t.size() || !t.get(at[0]).equals("{")) throw new Fail(400, "BadQuery", "A selection must start with {");
        at[0]++;
        List<Field> fields = new ArrayList<>();
        while (at[0] < t.size() && !t.get(at[0]).equals("}")) {
            Field f = new Field();
            if (t.get(at[0]).equals("...")) {
                f.spread = t.get(at[0] + 1);
                at[0] += 2;
                fields.add(f);
                continue;
            }
            f.name = f.alias = t.get(at[0]++);
            if (at[0] + 1 < t.size() && t.get(at[0]).equals(":")) {
                f.name = t.get(at[0] + 1);
                at[0] += 2;
            }
            if (at[0] < t.size() && t.get(at[0]).equals("(")) {
                while (at[0] < t.size() && !t.get(at[0]).equals(")")) at[0]++; // arguments: skipped
                at[0]++;
            }
            if (at[0] < t.size() && t.get(at[0]).equals("{")) f.selection = selection(t, at);
            fields.add(f);
        }
        if (at[0] >= t.size()) throw new Fail(400, "BadQuery", "A selection is not closed");
        at[0]++;
        return fields;
    }

    private static void apply(JsonObject source, List<Field> fields, Map<String, List<Field>> fragments, JsonObject out) {
        for (Field f : fields) {
            if (f.spread != null) {
                List<Field> fragment = fragments.get(f.spread);
                if (fragment == null) throw new Fail(400, "BadQuery", "No fragment " + f.spread);
                apply(source, fragment, fragments, out);
                continue;
            }
            JsonElement value = source.has(f.name) ? source.get(f.name) : JsonNull.INSTANCE;
            out.add(f.alias, f.selection == null ? value.deepCopy() : project(value, f.selection, fragments));
        }
    }

    private static JsonElement project(JsonElement value, List<Field> fields, Map<String, List<Field>> fragments) {
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(project(e, fields, fragments));
            return out;
        }
        if (!value.isJsonObject()) return JsonNull.INSTANCE;
        JsonObject out = new JsonObject();
        apply(value.getAsJsonObject(), fields, fragments, out);
        return out;
    }
}
