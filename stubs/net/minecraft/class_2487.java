package net.minecraft;

import java.util.HashMap;

// Stand-in for the game's NbtCompound.
public class class_2487 extends HashMap<String, Object> {

    public void method_10569(String key, int value) {
        put(key, value);
    }

    /**
     * Copies keys shallowly, unlike the game's copyFrom, which merges nested compounds.
     */
    public void method_10543(class_2487 other) {
        putAll(other);
    }
}
