// Stand-in for the shop's server, used by the tests and the start command: its in-memory store.
// Tables of rows; a row is an ordered map column -> value (all values are strings, "" when empty).
// The first column of a table is its numeric key (e.g. "id", or "user_id" for users).
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, List<String>> columns = new LinkedHashMap<>();

    /** The live rows of a table (created empty when unknown). */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    /** The table's columns as the data file names them, the key first (empty when unknown). */
    public synchronized List<String> columns(String table) {
        List<String> c = columns.get(table);
        return c == null ? new ArrayList<String>() : c;
    }

    /** First row whose column equals value, or null. */
    public synchronized Map<String, String> find(String table, String column, String value) {
        for (Map<String, String> r : table(table)) if (value != null && value.equals(r.get(column))) return r;
        return null;
    }

    /** All rows matching every column/value pair, e.g. where("cart", "user_id", "1"). */
    public synchronized List<Map<String, String>> where(String table, String... colVals) {
        List<Map<String, String>> out = new ArrayList<>();
        rows:
        for (Map<String, String> r : table(table)) {
            for (int i = 0; i < colVals.length; i += 2) if (!colVals[i + 1].equals(r.get(colVals[i]))) continue rows;
            out.add(r);
        }
        return out;
    }

    /** Adds a row, giving it the next number in the key column when it has none; returns the stored row. */
    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        String key = columns(table).isEmpty() ? "id" : columns(table).get(0);
        Map<String, String> r = new LinkedHashMap<>();
        String id = row.get(key);
        if (id == null || id.isEmpty()) {
            long max = 0;
            for (Map<String, String> o : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(o.get(key)));
                } catch (RuntimeException e) {
                    // not numeric
                }
            }
            id = String.valueOf(max + 1);
        }
        r.put(key, id);
        for (Map.Entry<String, String> e : row.entrySet()) if (!e.getKey().equals(key)) r.put(e.getKey(), e.getValue());
        table(table).add(r);
        return r;
    }

    public synchronized boolean delete(String table, Map<String, String> row) {
        return row != null && table(table).remove(row);
    }

    /** Replaces every table with the contents of the data file (see stubs/data.txt for the layout). */
    synchronized void load(Path file) throws IOException {
        tables.clear();
        columns.clear();
        List<Map<String, String>> rows = null;
        String name = null;
        String[] header = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.trim().endsWith("]")) {
                name = line.trim().substring(1, line.trim().length() - 1);
                rows = table(name);
                header = null;
            } else if (header == null) {
                header = line.split("\t", -1);
                List<String> cols = new ArrayList<>();
                for (String h : header) cols.add(h.trim());
                columns.put(name, cols);
            } else {
                String[] cells = line.split("\t", -1);
                Map<String, String> r = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) r.put(header[i].trim(), i < cells.length ? cells[i].trim() : "");
                rows.add(r);
            }
        }
    }
}
