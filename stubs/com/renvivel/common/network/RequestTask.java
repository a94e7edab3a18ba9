// Stand-in for a part of the skin SDK that is not in the tree: a network task's parsed response.
package com.renvivel.common.network;

public final class RequestTask {
    private RequestTask() {}
    public static final class Response {
        private final Object result;
        public Response(Object result) { this.result = result; }
        public Object getResult() { return result; }
    }
}
