/*
 * Holds per-entity chew state: a map from each picked effect key to a remaining counter, a set of
 * keys that PotionMix toggles on alternate application calls, and a flag asking for a fresh client
 * update. CODEC maps these three fields to and from tagged data, and readFromNbt and writeToNbt
 * both go through it, so a field left out of CODEC is lost on save. Callers change the public
 * fields directly.
 */
package valdenia.chewstuff;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.onyxstudios.cca.api.v3.component.ComponentV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_7923;

public class ChewComponent implements ComponentV3 {

    public static final Codec<ChewComponent> CODEC = RecordCodecBuilder.create((inst) ->
        inst.group(
            Codec.unboundedMap(class_7923.field_41174.method_39673(), Codec.INT).
                fieldOf("effects").forGetter(it -> it.effects),
            Codec.list(class_7923.field_41174.method_39673()).
                fieldOf("applied").forGetter(it -> new ArrayList<>(it.applied)),
            Codec.BOOL.
                fieldOf("sendUpdate").forGetter(it -> it.sendUpdate)
        ).apply(inst, (effects, applied, sendUpdate) -> new ChewComponent(effects, applied, sendUpdate))
    );

    public Map<class_1291, Integer> effects;
    public Set<class_1291> applied;
    public boolean sendUpdate;

    public ChewComponent() {
        this.effects = new HashMap<>();
        this.applied = new HashSet<>();
    }

    public ChewComponent(Map<class_1291, Integer> effects, List<class_1291> applied, boolean sendUpdate) {
        // A HashMap passed in is kept and shared with the caller; any other map type is copied
        // into a HashMap, since ChewableItem and PotionMix call put, clear and computeIfPresent on
        // it.
        if (effects instanceof HashMap) {
            this.effects = effects;
        } else {
            this.effects = new HashMap<>(effects);
        }
        this.applied = new HashSet<>(applied);
        this.sendUpdate = sendUpdate;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // If parsing fails, this falls back to an empty component, clearing both collections.
        ChewComponent info = CODEC.parse(class_2509.field_11560, tag).result().orElseGet(ChewComponent::new);
        this.effects = info.effects;
        this.applied = info.applied;
        this.sendUpdate = info.sendUpdate;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // A failed encode throws from orElseThrow instead of quietly saving nothing.
        tag.method_10543((class_2487) CODEC.encodeStart(class_2509.field_11560, this).result().orElseThrow());
    }

}
