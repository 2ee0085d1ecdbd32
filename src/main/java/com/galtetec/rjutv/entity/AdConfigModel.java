package com.galtetec.rjutv.entity;

import java.util.Map;

/**
 * Answer of the ad-config request: a status code (200 on success) and a map of channel -> value.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
