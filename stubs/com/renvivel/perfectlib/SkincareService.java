// Stand-in for a part of the skin SDK that is not in the tree: reads the skin care service's config from the service list.
package com.renvivel.perfectlib;

import com.renvivel.common.gson.GsonHelper;
import java.util.Collections;
import java.util.List;

final class SkincareService {
    private static final SkincareService INSTANCE = new SkincareService();

    static SkincareService getInstance() { return INSTANCE; }

    SkincareServiceConfig parseConfig(ServiceList.Service service) {
        SkincareServiceConfig config = GsonHelper.GSON.fromJson(GsonHelper.GSON.toJson(service.config), SkincareServiceConfig.class);
        return config != null ? config : new SkincareServiceConfig();
    }

    static final class SkincareServiceConfig {
        HdSetting hdSetting = new HdSetting();
        FeatureSetting featureSetting = new FeatureSetting();
        FeatureSetting skinEmulation = new FeatureSetting();
    }

    static final class HdSetting {
        boolean enabled;
        boolean isEnabled() { return enabled; }
    }

    static final class FeatureSetting {
        List<String> features = Collections.emptyList();
    }
}
