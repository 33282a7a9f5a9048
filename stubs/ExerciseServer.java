// Stand-in for the exercise website, which can't be reached here: serves the category pages and the
// exercise pages that the app fetches, from exercises.tsv beside this file, over HTTPS on 127.0.0.1.
// Run: java stubs/ExerciseServer.java [keystore] [password] [port]; stubs/with-server.sh does it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ExerciseServer {

    /** One exercise: category, code and its titles by language. */
    record Exercise(String category, String code, Map<String, String> titles) {
        String title(String language) {
            return titles.getOrDefault(language, titles.get("en"));
        }
    }

    static final List<Exercise> EXERCISES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        String keystore = args.length > 0 ? args[0] : "stubs/keys/server.p12";
        char[] password = (args.length > 1 ? args[1] : "changeit").toCharArray();
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;

        for (String line : Files.readAllLines(Path.of("stubs", "exercises.tsv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] cells = line.split("\t");
            EXERCISES.add(new Exercise(cells[0], cells[1], Map.of("en", cells[2], "de", cells[3])));
        }

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ExerciseServer::handle);
        server.start();
        System.out.println("exercise server on https://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String language = query.getOrDefault("localize", "en");
        StringBuilder body = new StringBuilder();
        int status = 200;

        if (exchange.getRequestURI().getPath().endsWith("show.php")) {
            Exercise found = null;
            for (Exercise exercise : EXERCISES) {
                if (exercise.code().equals(query.get("code"))) found = exercise;
            }
            if (found == null) {
                status = 404;
                body.append("<h1>Not found</h1>");
            } else {
                body.append("<h1>").append(found.title(language)).append("</h1>");
            }
        } else {
            // The category page: that category's exercises as links, in the file's order.
            body.append("<ul>\n");
            for (Exercise exercise : EXERCISES) {
                if (exercise.category().equals(query.get("cat3"))) {
                    body.append("<li><a href=\"show.php?code=").append(exercise.code()).append("\">")
                            .append(exercise.title(language)).append("</a></li>\n");
                }
            }
            body.append("</ul>");
        }

        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>\n"
                + body + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
