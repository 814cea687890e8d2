package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;

// Stand-in for the game's NbtOps.
public class class_2509 implements Codec.Ops {

    public static final class_2509 field_11560 = new class_2509();

    @Override
    public Map<String, Object> map() {
        return new class_2487();
    }
}
