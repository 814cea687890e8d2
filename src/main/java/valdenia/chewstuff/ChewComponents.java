/*
 * Registers the chew component key under the chewstuff namespace and attaches a new empty
 * ChewComponent to class_1309 entities, with players registered separately so the component is
 * copied on respawn.
 */
package valdenia.chewstuff;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

public class ChewComponents implements EntityComponentInitializer {

    /**
     * CHEW is the key the item and mixin classes pass to maybeGet to reach an entity's component.
     */
    public static final ComponentKey<ChewComponent> CHEW = ComponentRegistry.getOrCreate(new class_2960("chewstuff", "chew"), ChewComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        registry.registerFor(class_1309.class, CHEW, (e) -> new ChewComponent());
        // Players get a new entity on respawn, so the component is always copied over to keep their status
        registry.registerForPlayers(CHEW, (e) -> new ChewComponent(), RespawnCopyStrategy.ALWAYS_COPY);
    }

}
