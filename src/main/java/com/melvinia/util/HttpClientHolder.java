package com.melvinia.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * One HTTP client shared by the engine's statistics uploads.
 */
public class HttpClientHolder {
    private static HttpClientHolder instance;

    private final HttpClient httpClient = HttpClientBuilder.create().useSystemProperties().build();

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
