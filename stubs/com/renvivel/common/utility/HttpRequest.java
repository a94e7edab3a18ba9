// Stand-in for a part of the skin SDK that is not in the tree: a request's URL and its query parameters.
package com.renvivel.common.utility;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    public HttpRequest(String url) { this.url = url; }
    public void addPara(String key, String value) { params.put(key, value); }
    public boolean hasParam(String key) { return params.containsKey(key); }
    public Map<String, String> getParams() { return params; }
}
