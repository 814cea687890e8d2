package dev.onyxstudios.cca.api.v3.component;

import java.util.*;

import net.minecraft.*;

// Stand-in for Cardinal Components' registry, with the game's respawn.
public final class ComponentRegistry {

    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();

    public static <C> ComponentKey<C> getOrCreate(class_2960 id, Class<C> type) {
        return (ComponentKey<C>) KEYS.computeIfAbsent(id, key -> new ComponentKey<>());
    }

    public static void copyForRespawn(class_1657 from, class_1657 to) {
        // Cardinal Components copies during the game's respawn instead.
        KEYS.values().forEach(key -> key.copyForRespawn(from, to));
    }
}
