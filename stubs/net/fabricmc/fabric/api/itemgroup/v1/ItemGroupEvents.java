package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.class_7706;

// Stand-in for Fabric API's item group events.
public final class ItemGroupEvents {

    private static final Map<class_7706, Event> EVENTS = new HashMap<>();

    public static Event modifyEntriesEvent(class_7706 group) {
        return EVENTS.computeIfAbsent(group, key -> new Event(new ArrayList<>()));
    }

    public record Event(List<Consumer<class_7706>> listeners) {

        public void register(Consumer<class_7706> listener) {
            listeners.add(listener);
        }

        public Consumer<class_7706> invoker() {
            // Listeners get the group itself, not Fabric's entries object.
            return group -> listeners.forEach(listener -> listener.accept(group));
        }
    }
}
