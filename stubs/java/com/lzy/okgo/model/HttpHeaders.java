// Stand-in for the OkGo client's header set: headers added to every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
