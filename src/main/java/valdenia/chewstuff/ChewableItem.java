/*
 * A wearable item that picks effects already active on its wearer and takes control of them
 * through ChewComponent. Each working tick it picks effects if none are held, sends a one-off
 * update with halved durations when flagged, checks each held effect and damages the stack by one.
 * PotionMix lowers the counters and skips every other effect application; once all counters reach
 * zero or the item is removed, resetEffects resends the real instances, clears the component and,
 * for players, starts a cooldown that stops tick.
 */
package valdenia.chewstuff;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2783;
import net.minecraft.class_3222;

public class ChewableItem extends TrinketItem {

    /**
     * 100 ticks, five seconds at 20 ticks per second; set on players by resetEffects, and tick
     * returns early while it runs.
     */
    private static final int COOLDOWN = 5 * 20;

    /**
     * How many effects must be held at once; a pick with fewer is discarded.
     */
    private final int effectCount;

    public ChewableItem(int effectCount, class_1792.class_1793 settings) {
        super(settings);

        this.effectCount = effectCount;
    }

    @Override
    public void onEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        // All three hooks return when field_9236 is set, so the component is only changed when it
        // is false.
        if (entity.method_37908().field_9236) {
            return;
        }

        // Requests an update so the halved durations are sent on the next tick that holds a full
        // set.
        ChewComponents.CHEW.maybeGet(entity).ifPresent(info -> {
            info.sendUpdate = true;
        });
    }

    @Override
    public void onUnequip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity.method_37908().field_9236) {
            return;
        }

        ChewComponents.CHEW.maybeGet(entity).ifPresent(info -> {
            // Removing the item while effects are held hands them back through resetEffects, which
            // for players also starts the cooldown.
            if (!info.effects.isEmpty()) {
                resetEffects(entity, info);
            }
        });
    }

    @Override
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity.method_37908().field_9236) {
            return;
        }

        // During the cooldown nothing happens, not even stack damage.
        if (entity instanceof class_1657 player && player.method_7357().method_7904(this)) {
            return;
        }

        ChewComponents.CHEW.maybeGet(entity).ifPresent(info -> {
            if (info.effects.isEmpty()) {
                Collection<class_1293> activeEffects = entity.method_6026();
                // Checked before filtering, so filtered effects can still leave the map short; the
                // check below then drops that pick.
                if (activeEffects.size() < this.effectCount) {
                    return;
                }
                activeEffects = new ArrayList<>(activeEffects); // guaranteed mutable
                // Shuffling before limit makes the pick random: with four eligible instances and
                // effectCount 2, any two of them may be kept. Instances where method_5591 is true
                // are skipped here and marked spent in the loop below.
                Collections.shuffle((List<?>) activeEffects);
                info.effects = activeEffects.stream().
                    filter(t -> !t.method_5591()).
                    limit(this.effectCount).
                    collect(
                        Collectors.toMap(
                            class_1293::method_5579,
                            class_1293::method_5584,
                            (a, b) -> {
                                // Should never run: an entity has at most one instance per effect type.
                                // Fail loudly in development, otherwise keep the shorter duration.
                                if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
                                    throw new IllegalStateException();
                                }
                                return Integer.min(a, b);
                            },
                            HashMap::new
                        )
                    );
                // A new pick always forces an update send.
                info.sendUpdate = true;
            }

            // A short map is dropped, so a later tick picks again; nothing is sent, counted down or
            // worn away.
            if (info.effects.size() != this.effectCount) {
                info.effects.clear();
                return;
            }

            // Runs after the size check, so a pending flag waits until a full set is held.
            if (info.sendUpdate) {
                sendEffectUpdate(entity, info);
                info.sendUpdate = false;
            }

            // The loop only replaces values of existing keys, so calling put while iterating
            // keySet is not a structural change.
            Set<class_1291> effectTypes = info.effects.keySet();
            for (class_1291 effect : effectTypes) {
                if (info.effects.get(effect) <= 0) {
                    continue;
                }
                class_1293 effectInstance = entity.method_6112(effect);
                // An effect that has left the entity, or whose method_5591 is now true, is marked
                // spent with 0.
                if (effectInstance == null || effectInstance.method_5591()) {
                    info.effects.put(effect, 0);
                } else {
                    // A value of 1 from method_5584 skips the call; otherwise method_5585 runs
                    // with a no-op runnable and must return true, or the tick throws.
                    if (effectInstance.method_5584() == 1 || effectInstance.method_5585(entity, () -> {})) {
                        continue; // the effect keeps going down in duration
                    }
                    throw new IllegalStateException();
                }
            }
            // Once every counter is 0 the effects are handed back and the component cleared,
            // though the stack still takes damage below in this tick.
            if (info.effects.values().stream().allMatch(t -> t == 0)) {
                resetEffects(entity, info);
            }

            // The callback reports a broken stack to TrinketsApi.
            stack.method_7956(1, entity, e -> {
                TrinketsApi.onTrinketBroken(stack, slot, e);
            });
        });
    }

    /**
     * Only class_3222 players get packets: each held effect still on the player is written to a
     * new class_2487, its Duration halved (600 becomes 300), rebuilt with method_5583 and sent;
     * entries that fail to rebuild are skipped, and the player's own instance is not changed.
     */
    private void sendEffectUpdate(class_1309 entity, ChewComponent info) {
        if (entity instanceof class_3222 player) {
            for (class_1291 effect : info.effects.keySet()) {
                class_1293 instance = player.method_6112(effect);
                if (instance == null) {
                    continue;
                }
                class_2487 nbt = new class_2487();
                instance.method_5582(nbt);
                nbt.method_10569("Duration", instance.method_5584() / 2); // the client is sent half the remaining duration
                class_1293 toSend = class_1293.method_5583(nbt);
                if (toSend == null) {
                    continue;
                }
                player.field_13987.method_14364(new class_2783(player.method_5628(), toSend));
            }
        }
    }

    /**
     * Sends each held effect's unchanged instance to a class_3222 player, replacing the halved
     * view, and starts COOLDOWN on that player; for any entity both collections are then cleared,
     * which lets tick pick again.
     */
    private void resetEffects(class_1309 entity, ChewComponent info) {
        if (entity instanceof class_3222 player) {
            for (class_1291 effect : info.effects.keySet()) {
                class_1293 instance = player.method_6112(effect);
                if (instance == null) {
                    continue;
                }
                player.field_13987.method_14364(new class_2783(player.method_5628(), instance));
            }
            player.method_7357().method_7906(this, COOLDOWN);
        }

        info.effects.clear();
        info.applied.clear();
    }

}
