/*
 * Serves the one path on the loopback address at port 80 from a JDK HttpServer; start does nothing
 * while running, stop drops the server so start can bind again, and the kept forms survive stop.
 */
package com.bririlor.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the stats endpoint that StatsUploader posts click statistics to
 * (http://stats.example/open_api/trac/request.php; stubs/hosts points stats.example here). It keeps
 * every form it receives and answers 200 with the number of forms kept.
 */
public class StatsServer {
    private static HttpServer server;
    private static final List<Map<String, String>> received = new ArrayList<Map<String, String>>();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/open_api/trac/request.php", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            Map<String, String> form = new LinkedHashMap<String, String>();
            for (String pair : body.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] answer;
            synchronized (received) {
                received.add(form);
                answer = ("kept " + received.size()).getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The forms received so far, oldest first. */
    public static List<Map<String, String>> received() {
        synchronized (received) {
            return new ArrayList<Map<String, String>>(received);
        }
    }
}
