package net.minecraft;

import java.util.*;

// Stand-in for the game's ItemCooldownManager.
public class class_1796 {

    int tick;
    private final Map<class_1792, Integer> ends = new HashMap<>();

    public boolean method_7904(class_1792 item) {
        return ends.getOrDefault(item, 0) > tick;
    }

    public void method_7906(class_1792 item, int duration) {
        ends.put(item, tick + duration);
    }
}
