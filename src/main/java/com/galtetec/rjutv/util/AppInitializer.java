package com.galtetec.rjutv.util;

import android.app.Application;

import rxhttp.wrapper.param.RxHttp;

/**
 * App-wide settings that no SDK sets itself: the HTTP client's base URL.
 */
public class AppInitializer {
    /** System property holding the config server's host (e.g. http://127.0.0.1:8000/). */
    public static final String CONFIG_HOST_PROPERTY = "rjutv.config.host";

    /**
     * The code names no config host, so when the property is unset the base URL stays unset and
     * relative requests fail.
     */
    public static void init(Application app) {
        String host = System.getProperty(CONFIG_HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return;
        }
        RxHttp.setBaseUrl(host.contains("://") ? host : "http://" + host);
    }
}
