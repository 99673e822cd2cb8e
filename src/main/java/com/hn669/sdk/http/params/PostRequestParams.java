/*
 * Ordered key/value list for a form body. A repeated key replaces the value but keeps its first
 * position, and the requester encodes the pairs in this order.
 */
package com.hn669.sdk.http.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Post请求参数
 * Post request params
 */
public class PostRequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
