package net.minecraft;

// Stand-in for the game's StatusEffectInstance.
public class class_1293 {

    private final class_1291 type;
    private int duration;
    private final boolean ambient;

    public class_1293(class_1291 type, int duration, boolean ambient) {
        this.type = type;
        this.duration = duration;
        this.ambient = ambient;
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (duration > 0) {
            applyUpdateEffect(entity);
            duration--;
        }
        return duration > 0;
    }

    private void applyUpdateEffect(class_1309 entity) {
        // Every effect type heals a point per tick here; the game runs each effect's own update
        // instead.
        entity.health++;
    }

    public void method_5582(class_2487 nbt) {
        nbt.put("Id", class_7923.field_41174.method_10221(type));
        nbt.method_10569("Duration", duration);
        nbt.put("Ambient", ambient);
    }

    public static class_1293 method_5583(class_2487 nbt) {
        class_1291 type = class_7923.field_41174.method_10223((class_2960) nbt.get("Id"));
        return type == null ? null : new class_1293(type, (int) nbt.get("Duration"), (boolean) nbt.get("Ambient"));
    }
}
