package net.minecraft;

// Stand-in for the game's Entity.
public class class_1297 {

    private static int nextId;

    private final int id = nextId++;
    private final class_1937 world;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public class_1937 method_37908() {
        return world;
    }
}
