/*
 * Hands out one shared HTTP client, created with the holder on the first getInstance call and kept
 * for the process. The client pools its connections, registers a socket factory for the http
 * scheme only, and takes settings such as proxies from the system properties.
 */
package com.melvinia.util;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One HTTP client shared by the engine's statistics uploads, which go over plain http.
 */
public class HttpClientHolder {
    private static HttpClientHolder instance;

    private final HttpClient httpClient = HttpClients.custom()
            .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
            .useSystemProperties().build();

    /**
     * Synchronized so that threads racing on the first call still build only one holder and one
     * client.
     */
    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}
