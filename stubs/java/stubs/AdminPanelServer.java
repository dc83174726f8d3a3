// Stand-in for the app's admin panel server (which is not available here).
// Serves the categories and PNG colouring pages found in a data folder laid out as
// <dataDir>/<id>_<Name>/<page>.png, using only the JDK's built-in HTTP server.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdminPanelServer {

    private final File dataDir;
    private final int port;

    public AdminPanelServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    // Binds 127.0.0.1 and returns the base URL "http://127.0.0.1:PORT/admin/".
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "admin-panel-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/admin/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/admin/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/admin/".length());
            // The app sends "api//x.php"; accept any number of slashes after "api".
            String api = path.startsWith("api/") ? path.replaceFirst("^api/+", "") : null;
            if ("category.php".equals(api)) {
                sendJson(ex, categoriesJson());
            } else if ("images.php".equals(api)) {
                File dir = categoryDir(categoryIdParam(ex));
                if (dir == null) notFound(ex);
                else sendJson(ex, imagesJson(dir));
            } else if (path.startsWith("uploads/")) {
                File f = findUpload(path.substring("uploads/".length()));
                if (f == null) notFound(ex);
                else send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
            } else {
                notFound(ex);
            }
        } finally {
            ex.close();
        }
    }

    private String categoriesJson() {
        StringJoiner items = new StringJoiner(",", "{\"data\":{\"category\":[", "]}}");
        for (File dir : categoryDirs()) {
            String[] idName = dir.getName().split("_", 2);
            items.add("{\"categoryId\":" + quote(idName[0]) + ",\"name\":" + quote(idName[1].replace('_', ' ')) + "}");
        }
        return items.toString();
    }

    private String imagesJson(File dir) {
        String id = dir.getName().split("_", 2)[0];
        StringJoiner items = new StringJoiner(",", "{\"data\":{\"images\":[", "]}}");
        for (File page : list(dir, f -> f.isFile() && f.getName().toLowerCase().endsWith(".png"))) {
            items.add("{\"image\":" + quote(page.getName()) + ",\"categoryId\":" + quote(id) + "}");
        }
        return items.toString();
    }

    // Category folders "<digits>_<name>", sorted by numeric id.
    private List<File> categoryDirs() {
        List<File> dirs = list(dataDir, f -> f.isDirectory() && f.getName().matches("\\d{1,9}_.+"));
        dirs.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName().split("_", 2)[0])));
        return dirs;
    }

    private File categoryDir(String id) {
        if (id == null) return null;
        for (File dir : categoryDirs()) {
            if (dir.getName().split("_", 2)[0].equals(id)) return dir;
        }
        return null;
    }

    private static List<File> list(File dir, java.io.FileFilter filter) {
        File[] all = dir.listFiles(filter);
        List<File> files = new ArrayList<>(Arrays.asList(all == null ? new File[0] : all));
        files.sort(Comparator.comparing(File::getName));
        return files;
    }

    // uploads/ is flat: look for the file in every category folder.
    private File findUpload(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")) return null;
        for (File dir : categoryDirs()) {
            File f = new File(dir, name);
            if (f.isFile()) return f;
        }
        return null;
    }

    // category_id from the query string; null unless it is a number.
    private static String categoryIdParam(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        Matcher m = Pattern.compile("(?:^|&)category_id=(\\d+)(?:&|$)").matcher(query == null ? "" : query);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        File dir = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        try {
            System.out.println(new AdminPanelServer(dir, port).start());
            Thread.currentThread().join(); // keep serving until killed
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
