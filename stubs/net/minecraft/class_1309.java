package net.minecraft;

import java.util.*;

// Stand-in for the game's LivingEntity.
public class class_1309 extends class_1297 {

    public int health;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1937 world) {
        super(world);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public void addEffect(class_1293 effect) {
        // Replaces any old instance outright; the game merges them by amplifier and duration.
        if (effects.put(effect.method_5579(), effect) != null) {
            method_6009(effect, true, null);
        }
    }

    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
    }

    public void tick() {
        effects.values().removeIf(effect -> !effect.method_5585(this, () -> {}));
    }
}
