package dev.onyxstudios.cca.api.v3.entity;

// Stand-in for Cardinal Components' entity entrypoint.
public interface EntityComponentInitializer {

    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
