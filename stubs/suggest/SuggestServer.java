// Stand-in for the search suggestion server, which cannot be had here: answers from a local word list.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Serves GET /su?wd=...&json=1 with the word-list lines that contain the query. */
public class SuggestServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String path = args.length > 1 ? args[1] : "stubs/suggest/words.txt";
        final List<String> words = new ArrayList<String>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            String w = line.replace("\uFEFF", "").trim();
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/su", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String q = param(ex.getRequestURI().getRawQuery(), "wd");
                StringBuilder sb = new StringBuilder("cb({\"q\":");
                sb.append(quote(q)).append(",\"p\":false,\"s\":[");
                boolean first = true;
                for (String w : words) {
                    if (w.contains(q)) {
                        if (!first) {
                            sb.append(',');
                        }
                        sb.append(quote(w));
                        first = false;
                    }
                }
                sb.append("]});");
                byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/javascript; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("listening on " + port);
    }

    /** Returns the decoded value of a query parameter, or "" when absent. */
    static String param(String rawQuery, String name) throws IOException {
        if (rawQuery == null) {
            return "";
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    /** Returns s as a JSON string literal. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
