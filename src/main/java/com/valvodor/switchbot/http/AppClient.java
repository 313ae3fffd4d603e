package com.valvodor.switchbot.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit ApiService. getDefault() talks to ApiService.BASEURL and getBeta() to
 * ApiService.BETAURL. The system property "cloud.api.url" replaces the default base URL, and
 * "cloud.api.beta.url" the beta one; without the latter the beta client follows "cloud.api.url".
 * Every call answers the raw body as a String, so the scalars converter reads it.
 */
public class AppClient {
    public static final String BASE_URL_KEY = "cloud.api.url";
    public static final String BETA_URL_KEY = "cloud.api.beta.url";

    private static ApiService defaultService;
    private static String defaultUrl;
    private static ApiService betaService;
    private static String betaUrl;

    /**
     * Built under the class lock, so callers racing here share one service per URL.
     */
    public static synchronized ApiService getDefault() {
        // The property is read on every call, so a new value takes effect on the next getDefault.
        String url = baseUrl(System.getProperty(BASE_URL_KEY, ApiService.BASEURL));
        // A changed setting (e.g. a stand-in started on a new port) builds a new client.
        if (defaultService == null || !url.equals(defaultUrl)) {
            defaultService = create(url);
            defaultUrl = url;
        }
        return defaultService;
    }

    public static synchronized ApiService getBeta() {
        // Lookup order: the beta property, then the default property, then BETAURL.
        String url = baseUrl(System.getProperty(BETA_URL_KEY, System.getProperty(BASE_URL_KEY, ApiService.BETAURL)));
        if (betaService == null || !url.equals(betaUrl)) {
            betaService = create(url);
            betaUrl = url;
        }
        return betaService;
    }

    /**
     * BETAURL is written with a leading space; Retrofit needs a trimmed URL ending in "/".
     */
    private static String baseUrl(String url) {
        url = url.trim();
        // Retrofit rejects a base URL whose path does not end in "/", so one is appended when
        // absent.
        return url.endsWith("/") ? url : url + "/";
    }

    private static ApiService create(String url) {
        // Each service gets its own OkHttpClient: 15 s to connect, and 20 s for each read or
        // write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
