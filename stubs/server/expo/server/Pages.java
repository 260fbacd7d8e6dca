/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Paging and label filtering shared by the list endpoints. */
final class Pages {
    static final int DEFAULT_SIZE = 20;

    private Pages() {
    }

    /**
     * One page of rows (pageNum from 1, size from pageSize / pageRows / size / rows, default 20) as
     * {total, totalCount, pageNum, pageSize, pages, hasNextPage, list}.
     */
    static JsonObject page(List<JsonObject> rows, Req req) {
        int pageNum = Math.max(1, req.integer("pageNum", req.integer("page", 1)));
        int size = req.integer("pageSize", req.integer("pageRows", req.integer("size", req.integer("rows", DEFAULT_SIZE))));
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        int from = Math.min(rows.size(), (pageNum - 1) * size);
        int to = Math.min(rows.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(from, to)) {
            list.add(o);
        }
        JsonObject p = new JsonObject();
        p.addProperty("total", rows.size());
        p.addProperty("totalCount", rows.size());
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", size);
        p.addProperty("pages", (rows.size() + size - 1) / size);
        p.addProperty("hasNextPage", to < rows.size());
        p.add("list", list);
        return p;
    }

    /**
     * True when the row's "labels" (answer ids) satisfy the filter sent by the app: a questionList of
     * {questionId, answerIds} (each question needs one of its answers), or a flat answerIds / tagIds /
     * labelIds list (one of them is enough).
     */
    static boolean labelsMatch(JsonObject row, Req req) {
        List<String> own = Json.strings(row.get("labels"));
        JsonElement questions = req.get("questionList");
        if (questions != null && questions.isJsonArray()) {
            for (JsonElement q : questions.getAsJsonArray()) {
                if (!q.isJsonObject()) {
                    continue;
                }
                List<String> answers = Json.strings(q.getAsJsonObject().get("answerIds"));
                if (answers.isEmpty()) {
                    continue;
                }
                boolean any = false;
                for (String a : answers) {
                    any |= own.contains(a);
                }
                if (!any) {
                    return false;
                }
            }
        }
        for (String key : new String[]{"answerIds", "tagIds", "labelIds", "tagId"}) {
            List<String> wanted = Json.strings(req.get(key));
            if (wanted.isEmpty()) {
                continue;
            }
            boolean any = false;
            for (String a : wanted) {
                any |= own.contains(a);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }
}
