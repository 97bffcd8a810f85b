// Stand-in for the remote wallpaper server (skw.php, images and the more-apps list).
package wallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

public class WallServer {
    private final HttpServer server;
    private final File folder;

    private WallServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    public static WallServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        WallServer w = new WallServer(server, folder);
        server.createContext("/walls/", w::handle);
        server.start();
        return w;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/walls/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0]), new File(args[1])).base());
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring("/walls/".length());
        String img = base() + "img/";
        if (path.startsWith("img/")) {
            File f = new File(folder, new File(path.substring(4)).getName());
            send(x, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : "Not found".getBytes());
            return;
        }
        Properties set = new Properties();
        try (FileReader r = new FileReader(new File(folder, "settings.properties"), StandardCharsets.UTF_8)) {
            set.load(r);
        }
        String json = null;
        if (path.equals("apps")) {
            StringBuilder apps = new StringBuilder();
            for (String line : Files.readAllLines(new File(folder, "apps.tsv").toPath())) {
                String[] c = line.split("\t");
                if (c.length == 3) {
                    apps.append(apps.length() > 0 ? "," : "").append("{\"pack\":").append(q(c[0]))
                            .append(",\"name\":").append(q(c[1])).append(",\"thumb\":").append(q(img + c[2])).append('}');
                }
            }
            json = "{\"status\":\"Success\",\"url\":" + q(set.getProperty("store")) + ",\"apps\":[" + apps + "]}";
        } else if (path.endsWith("/skw.php")) {
            String password = null;
            for (String pair : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("password=")) {
                    password = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
            json = "{\"status\":0}";
            if (path.substring(0, path.length() - 8).equals(password)) {
                String[] names = folder.list((d, n) -> n.toLowerCase().matches(".*\\.(jpg|jpeg|png)"));
                Arrays.sort(names);
                StringBuilder list = new StringBuilder();
                for (String n : names) {
                    list.append(list.length() > 0 ? "," : "").append(q(n));
                }
                json = "{\"status\":1,\"url\":" + q(img) + ",\"th_url\":" + q(img)
                        + ",\"lock\":" + Integer.parseInt(set.getProperty("lock").trim()) + ",\"ad\":" + q(base() + "apps")
                        + ",\"bid\":" + q(set.getProperty("bid")) + ",\"nid\":" + q(set.getProperty("nid"))
                        + ",\"iid\":" + q(set.getProperty("iid")) + ",\"version\":" + q(set.getProperty("version"))
                        + ",\"img\":[" + list + "]}";
            }
        }
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(x, json == null ? 404 : 200, (json == null ? "{\"status\":0}" : json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, byte[] body) throws IOException {
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
