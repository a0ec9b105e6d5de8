/*
 * Minimal JDK HTTP server for tests: every path records the latest request URI and body, then
 * answers 200 with a fixed UTF-8 text. Callers open it in try-with-resources so that close stops
 * it.
 */
package com.cyvirix.base.tool.autotest.mock;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;

/**
 * 测试用的http服务器：在空闲的回环端口上记录收到的请求，并以设定的文本回复
 */
public class RecordingServer implements AutoCloseable {

    private final HttpServer server;

    /**
     * Both are written on the server's handler thread and read on the test thread, so volatile
     * makes the latest values visible; both stay null until a request arrives.
     */
    public volatile String uri, body;

    public RecordingServer(String reply) throws IOException {
        // Port 0 lets the system choose a free port, which address reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            uri = exchange.getRequestURI().toString();
            body = EntityUtils.toString(new InputStreamEntity(exchange.getRequestBody()), "UTF-8");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length comes from the encoded bytes, so multi-byte text such as 回复 is sized in
            // bytes, not chars.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
