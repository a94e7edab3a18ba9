// Stand-in for a part of the skin SDK that is not in the tree: the services listed in the init response (parsed with Gson).
package com.renvivel.perfectlib;

import java.util.List;

final class ServiceList {
    List<Service> services;

    static final class Service {
        String serviceName;
        Object config;
    }
}
