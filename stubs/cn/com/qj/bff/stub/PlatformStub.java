// Stand-in for the business platform, a server that can't be had here: keeps each table's records in memory
// and answers POST /<domain>.<table>.<method> with a JSON body. Start: mvn -q compile exec:java -Dexec.mainClass=cn.com.qj.bff.stub.PlatformStub
package cn.com.qj.bff.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PlatformStub {

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final Map<String, Map<Object, Map<String, Object>>> TABLES = new HashMap<>();

    private static int lastId;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("port", 8090)), 0);
        server.createContext("/", exchange -> {
            String[] api = exchange.getRequestURI().getPath().substring(1).split("\\.");
            String idKey = api[0] + Character.toUpperCase(api[1].charAt(0)) + api[1].substring(1) + "Id";
            Map<String, Object> body = JSON.readValue(exchange.getRequestBody(), Map.class);
            byte[] answer = JSON.writeValueAsBytes(answer(api[0] + "." + api[1], idKey, api[2], body));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private static Object answer(String table, String idKey, String method, Map<String, Object> body) {
        Map<Object, Map<String, Object>> records = TABLES.computeIfAbsent(table, key -> new LinkedHashMap<>());
        if (method.startsWith("save")) {
            body.put(idKey, ++lastId);
            records.put(lastId, body);
            return result(true, String.valueOf(lastId));
        }
        if (method.startsWith("query")) {
            List<Map<String, Object>> found = records.values().stream().filter(record -> matches(record, body)).collect(Collectors.toList());
            if (method.endsWith("List")) {
                return found;
            }
            int rows = body.get("rows") == null ? found.size() : Integer.parseInt(body.get("rows").toString());
            int from = body.get("page") == null ? 0 : (Integer.parseInt(body.get("page").toString()) - 1) * rows;
            List<Map<String, Object>> page = found.subList(Math.min(from, found.size()), Math.min(from + rows, found.size()));
            Map<String, Object> result = new HashMap<>();
            result.put("list", page);
            result.put("rows", page);
            result.put("total", found.size());
            return result;
        }
        Map<String, Object> record = records.get(body.get(idKey));
        if (method.startsWith("get")) {
            return record;
        }
        if (record == null) {
            return result(false, table + " " + body.get(idKey) + " not found");
        }
        if (method.startsWith("delete")) {
            records.remove(body.get(idKey));
        } else if (method.endsWith("State")) {
            if (!String.valueOf(record.get("dataState")).equals(String.valueOf(body.get("oldDataState")))) {
                return result(false, "dataState is " + record.get("dataState"));
            }
            record.put("dataState", body.get("dataState"));
        } else {
            body.forEach((key, value) -> {
                if (value != null) {
                    record.put(key, value);
                }
            });
        }
        return result(true, null);
    }

    private static boolean matches(Map<String, Object> record, Map<String, Object> param) {
        return param.entrySet().stream().allMatch(entry -> entry.getValue() == null || !record.containsKey(entry.getKey())
                || String.valueOf(record.get(entry.getKey())).equals(entry.getValue().toString())
                || Arrays.asList(entry.getValue().toString().split(",")).contains(String.valueOf(record.get(entry.getKey()))));
    }

    private static Map<String, Object> result(boolean success, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", success);
        result.put("msg", msg);
        return result;
    }
}
