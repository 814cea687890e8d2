package net.minecraft;

// Stand-in for the game's status effect packet.
public record class_2783(int entityId, class_1291 effect, int duration) {

    public class_2783(int entityId, class_1293 instance) {
        this(entityId, instance.method_5579(), instance.method_5584());
    }
}
