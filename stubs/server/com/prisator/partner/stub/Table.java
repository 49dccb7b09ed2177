package com.prisator.partner.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: one kind of
 * record (agents, devices, ...) as Gson objects keyed by their id field, in insertion order.
 * Ids are strings; {@link #add} assigns the next number when the row has none.
 */
public final class Table {
    public final String name;
    public final String idField;
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();
    private long seq;

    public Table(String name, String idField, long firstId) {
        this.name = name;
        this.idField = idField;
        this.seq = firstId - 1;
    }

    /** Adds (or replaces) a row; gives it the next id when it has none. Returns the row. */
    public JsonObject add(JsonObject row) {
        if (!row.has(idField) || row.get(idField).isJsonNull()) {
            row.addProperty(idField, nextId());
        }
        String id = row.get(idField).getAsString();
        try {
            seq = Math.max(seq, Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // non-numeric ids (e.g. SNs) do not move the sequence
        }
        rows.put(id, row);
        return row;
    }

    public String nextId() {
        return Long.toString(seq + 1);
    }

    /** The row, or null. */
    public JsonObject get(String id) {
        return id == null ? null : rows.get(id);
    }

    /** The row, or the "not found" error envelope. */
    public JsonObject require(String id, String what) {
        JsonObject row = get(id);
        if (row == null) {
            throw StubError.notFound(what, id);
        }
        return row;
    }

    public JsonObject remove(String id) {
        return rows.remove(id);
    }

    /** A copy of all rows, in insertion order. */
    public List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    public List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Rows whose field equals the value (compared as text). */
    public List<JsonObject> where(String field, String value) {
        return where(r -> r.has(field) && !r.get(field).isJsonNull() && value.equals(Params.opt(r, field, null)));
    }

    public int size() {
        return rows.size();
    }
}
