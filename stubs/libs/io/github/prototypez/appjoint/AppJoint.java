// Stand-in for AppJoint (io.github.prototypez:appjoint), which Maven Central does not serve: a
// small working replacement written from its callers. The real library finds @ServiceProvider
// classes with a Gradle plugin; here the app registers each implementation itself.
package io.github.prototypez.appjoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppJoint {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    private AppJoint() {
    }

    /**
     * Makes impl the answer of service(type). A later call for the same type replaces it.
     */
    public static <T> void register(Class<T> type, T impl) {
        sServices.put(type, impl);
    }

    /**
     * The implementation registered for the interface type, or null if none is.
     */
    public static <T> T service(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
