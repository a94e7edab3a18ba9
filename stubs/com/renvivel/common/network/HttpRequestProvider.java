// Stand-in for a part of the skin SDK that is not in the tree: hands out requests.
package com.renvivel.common.network;

import com.renvivel.common.utility.HttpRequest;

public interface HttpRequestProvider {
    HttpRequest get();
}
