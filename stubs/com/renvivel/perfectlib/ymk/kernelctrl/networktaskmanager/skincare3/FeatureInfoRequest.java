// Stand-in for a part of the skin SDK that is not in the tree: the skin emulation feature request to the SDK maker's server,
// which can't be had here (it fails as unreachable).
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.RequestTask;
import io.reactivex.Single;
import java.io.IOException;

public final class FeatureInfoRequest {
    private FeatureInfoRequest() {}
    public static Single<RequestTask.Response> query() {
        return Single.error(new IOException("SDK server not reachable"));
    }
}
