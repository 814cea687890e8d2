package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;

import java.util.function.Function;

import net.minecraft.class_1657;

// Stand-in for Cardinal Components' entity registry.
public class EntityComponentFactoryRegistry {

    public <C, E> void registerFor(Class<E> target, ComponentKey<C> key, Function<E, C> factory) {
        key.factories.put(target, entity -> factory.apply(target.cast(entity)));
    }

    public <C> void registerForPlayers(ComponentKey<C> key, Function<class_1657, C> factory, RespawnCopyStrategy<? super C> strategy) {
        registerFor(class_1657.class, key, factory);
        key.respawnStrategy = strategy;
    }
}
