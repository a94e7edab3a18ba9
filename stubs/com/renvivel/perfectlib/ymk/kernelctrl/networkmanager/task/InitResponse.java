// Stand-in for a part of the skin SDK that is not in the tree: the SDK server's init response (read with Gson).
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task;

import java.util.List;

public final class InitResponse {
    public Licenses licenses;
    public DataCollection dataCollection;
    public List<Object> services;
    String productionDomain, testbedDomain, heServerDomain, aiApiDomain, aiTestApiDomain;

    public String getProductionDomain() { return productionDomain; }
    public String getTestbedDomain() { return testbedDomain; }
    public String getHeServerDomain() { return heServerDomain; }
    public String getAiApiDomain() { return aiApiDomain; }
    public String getAiTestApiDomain() { return aiTestApiDomain; }

    public static final class Licenses {
        public License shadeFinder, skincare, skincareHD, makeup, hairColor, funSticker, reshape, eyewear, eyewear3D, earring,
                background, necklace, aiFaceAnalyzer, nail, ring, watch, bracelet, stacking, hairStyle, tutorial;

        public static final class License {
            public long startDate;
            public long endDate;
        }
    }

    public static final class DataCollection {
        public List<String> collectData;
        public int countlyEventQueueSize;
    }
}
