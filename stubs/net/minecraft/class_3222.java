package net.minecraft;

// Stand-in for the game's ServerPlayerEntity.
public class class_3222 extends class_1657 {

    public final class_3244 field_13987 = new class_3244();

    public class_3222() {
        super(new class_1937(false));
    }

    @Override
    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
        field_13987.method_14364(new class_2783(method_5628(), effect));
    }
}
