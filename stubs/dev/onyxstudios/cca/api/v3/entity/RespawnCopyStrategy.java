package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.ComponentV3;

import net.minecraft.class_2487;

// Stand-in for Cardinal Components' respawn copy strategies.
public interface RespawnCopyStrategy<C> {

    RespawnCopyStrategy<ComponentV3> ALWAYS_COPY = (from, to) -> {
        class_2487 tag = new class_2487();
        from.writeToNbt(tag);
        to.readFromNbt(tag);
    };

    void copyForRespawn(C from, C to);
}
