// Stand-in for a part of the skin SDK that is not in the tree: the client of the SDK maker's HD analysis server, which
// can't be had here (every HD run fails as unreachable), and its JSON reader.
package com.renvivel.perfectlib.yceApiClient;

import android.graphics.Bitmap;
import android.graphics.PointF;
import com.google.gson.reflect.TypeToken;
import com.renvivel.common.gson.GsonHelper;
import io.reactivex.Single;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

public final class YceApiClient {
    private YceApiClient() {}

    public static final class RunSkinCareHDResult {
        public final String resultURL;
        public RunSkinCareHDResult(String resultURL) { this.resultURL = resultURL; }
    }

    public static Single<RunSkinCareHDResult> runSkinCareHD(List<String> serverKeys, Bitmap image, List<PointF> featurePoints) {
        return Single.error(new IOException("HD analysis server not reachable"));
    }

    /** The JSON object in the file, or null when it is missing or unreadable. */
    public static Map<String, Object> parseJSON(String path) {
        try (Reader reader = new FileReader(path)) {
            return GsonHelper.GSON.fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
