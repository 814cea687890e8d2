package net.minecraft;

// Stand-in for the game's PlayerEntity.
public class class_1657 extends class_1309 {

    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick++;
    }
}
