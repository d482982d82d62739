/*
 * Collects request parameters in a LinkedHashMap, so iterating over them follows the order in
 * which they were added.
 */
package com.dalrario.apilibrary.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were added; the body goes out as form fields, query or JSON.
 */
public class BaseRequestBean {
    public Map<String, Object> body = new LinkedHashMap<>();

    /**
     * Adding a key that is already present replaces its value but keeps the key's first position.
     */
    public void addParams(String key, Object value) {
        body.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so changes made through it reach the request.
     */
    public Map<String, Object> getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseRequestBean" + body;
    }
}
