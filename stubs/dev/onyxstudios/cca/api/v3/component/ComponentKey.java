package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import java.util.*;
import java.util.function.Function;

// Stand-in for Cardinal Components' ComponentKey.
public final class ComponentKey<C> {

    public final Map<Class<?>, Function<Object, C>> factories = new HashMap<>();
    public RespawnCopyStrategy<? super C> respawnStrategy;
    private final Map<Object, C> components = new HashMap<>();

    public Optional<C> maybeGet(Object provider) {
        // Creates the component on first lookup; Cardinal Components attaches components when the
        // provider is constructed.
        return Optional.ofNullable(components.computeIfAbsent(provider, object -> {
            for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
                if (factories.containsKey(type)) {
                    return factories.get(type).apply(object);
                }
            }
            return null;
        }));
    }

    void copyForRespawn(Object from, Object to) {
        if (respawnStrategy != null) {
            respawnStrategy.copyForRespawn(maybeGet(from).orElseThrow(), maybeGet(to).orElseThrow());
        }
    }
}
