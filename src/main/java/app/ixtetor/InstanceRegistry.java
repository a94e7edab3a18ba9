package app.ixtetor;

import java.util.LinkedHashMap;

public final class InstanceRegistry {
    public LinkedHashMap instances;

    /**
     * instances must be set before this is called, otherwise the first map lookup throws
     * NullPointerException.
     */
    public final ZenvotoContactClearer getInstance() {
        LinkedHashMap map = this.instances;
        ImplementationType token = ImplementationType.IMPLEMENTATION;
        ZenvotoContactClearer instance = (ZenvotoContactClearer) map.get(token);

        if (instance == null) {
            if ((instance = (ZenvotoContactClearer) map.get(token)) == null) {
                // lazily create the shared instance
                ZenvotoContactClearer manager = ZenvotoContactClearer.instance;
                // An existing static instance is reused, so the registry and
                // ZenvotoContactClearer.instance always refer to the same object.
                if (manager == null) {
                    manager = new ZenvotoContactClearer();
                    ZenvotoContactClearer.instance = manager;
                }
                // Later calls with the same token find this entry and skip creation.
                map.put(token, instance = manager);
            }
        }

        return instance;
    }
}
