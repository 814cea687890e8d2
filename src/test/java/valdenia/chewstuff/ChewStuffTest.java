/*
 * Drives the chew items through scripted wear: effects go on a player or entity, then entity and
 * chew tick in turn, and the tests read back the packets sent, health gained, wear, cooldowns and
 * the stored chew component. Each test gets its own player and stacks, but registries, item-group
 * listeners and component storage are static and shared across tests.
 */
package valdenia.chewstuff;

import static org.junit.jupiter.api.Assertions.*;
import static valdenia.chewstuff.ChewStuff.*;

import dev.emi.trinkets.api.SlotReference;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

// Surefire starts the test JVM with the loader stand-in, so the mod is started and its mixins applied.
class ChewStuffTest {

    /**
     * Every entity tick of a running instance of these adds one health, so health totals count
     * effect ticks.
     */
    static final class_1291 A = new class_1291(), B = new class_1291(), C = new class_1291();

    static {
        for (class_1291 effect : List.of(A, B, C)) {
            class_2378.method_10230(class_7923.field_41174, new class_2960("test", "effect" + effect.hashCode()), effect);
        }
    }

    /**
     * These are instance fields, so under JUnit's default per-method lifecycle each test gets a
     * new player, cooldowns, packet list and zero-wear stacks.
     */
    final class_3222 player = new class_3222();
    final class_1799 soft = new class_1799(SOFT_CHEW);
    final class_1799 medium = new class_1799(MEDIUM_CHEW);

    /** Adds the effects, then ticks the entity and the chew it wears. */
    static void wear(class_1792 chew, class_1799 stack, class_1309 entity, int ticks, class_1293... effects) {
        List.of(effects).forEach(entity::addEffect);
        for (int i = 0; i < ticks; i++) {
            // The entity ticks first, so each chew tick sees durations one lower; for example, a
            // 40-tick effect shows 39.
            entity.tick();
            ((ChewableItem) chew).tick(stack, new SlotReference(0), entity);
        }
    }

    @Test
    void startRegistersItemsAndFillsGroups() {
        assertEquals(List.of(SILICONE, SOFT_CHEW, MEDIUM_CHEW, HARD_CHEW), List.of("silicone", "soft_chew", "medium_chew", "hard_chew").stream()
            .map(name -> class_7923.field_41178.method_10223(new class_2960("chewstuff", name))).toList());
        // Going from soft to medium, and from medium to hard, each adds 1,728,000.
        assertEquals(List.of(8_640_000, 10_368_000, 12_096_000), List.of(SOFT_CHEW.maxDamage, MEDIUM_CHEW.maxDamage, HARD_CHEW.maxDamage));
        for (class_7706 group : List.of(class_7706.field_41060, class_7706.field_41062)) {
            // Firing the event runs the listeners the mod registered at start, which append its
            // items to that group.
            ItemGroupEvents.modifyEntriesEvent(group).invoker().accept(group);
        }
        assertEquals(List.of(SOFT_CHEW, MEDIUM_CHEW, HARD_CHEW), class_7706.field_41060.items);
        assertEquals(List.of(SILICONE), class_7706.field_41062.items);
    }

    @Test
    void respawnedPlayerKeepsComponent() {
        wear(SOFT_CHEW, soft, player, 1, new class_1293(A, 40, false));
        class_3222 respawned = new class_3222();
        // Runs each key's respawn strategy; without one, the new player's component would be
        // created empty.
        ComponentRegistry.copyForRespawn(player, respawned);
        assertEquals(Map.of(A, 38), ChewComponents.CHEW.maybeGet(respawned).orElseThrow().effects);
    }

    @Test
    void saveAndLoad() {
        ChewComponent saved = new ChewComponent(Map.of(A, 7), List.of(B), true);
        class_2487 tag = new class_2487();
        saved.writeToNbt(tag);
        ChewComponent loaded = new ChewComponent();
        loaded.readFromNbt(tag);
        assertEquals(List.of(Map.of(A, 7), Set.of(B), true), List.of(loaded.effects, loaded.applied, loaded.sendUpdate));
        // A string where the map belongs makes decoding fail; all three fields are then expected
        // back at their defaults, not only effects.
        tag.put("effects", "none");
        saved.readFromNbt(tag);
        assertEquals(List.of(Map.of(), Set.of(), false), List.of(saved.effects, saved.applied, saved.sendUpdate));
    }

    @Test
    void chewDrainsEffectsTwiceAsFastThenRests() {
        // On the first chew tick A and B stand at 9 and 5. The expected 4 and 2 fit (d-1)/2
        // rounded down, as 14 from 29 does in the upgrade test.
        wear(MEDIUM_CHEW, medium, player, 6, new class_1293(A, 10, false), new class_1293(B, 6, false));
        int id = player.method_5628();
        assertEquals(Set.of(new class_2783(id, A, 4), new class_2783(id, B, 2)), Set.copyOf(player.field_13987.sent));
        assertEquals(List.of(2, true, 10, 6, true), List.of(player.field_13987.sent.size(), player.method_6026().isEmpty(),
            player.health, medium.damage, player.method_7357().method_7904(MEDIUM_CHEW)));
        // Damage stays at 6 through 99 more ticks with fresh effects while the cooldown asserted
        // above is active; one further step adds wear.
        wear(MEDIUM_CHEW, medium, player, 99, new class_1293(A, 400, false), new class_1293(B, 400, false));
        assertEquals(6, medium.damage);
        wear(MEDIUM_CHEW, medium, player, 1);
        assertEquals(7, medium.damage);
    }

    @Test
    void chewWaitsOnClientAndForEnoughPlainEffects() {
        wear(MEDIUM_CHEW, medium, new class_1309(new class_1937(true)), 1, new class_1293(A, 40, false), new class_1293(B, 40, false));
        wear(MEDIUM_CHEW, medium, player, 1, new class_1293(A, 40, false));
        // For the medium chew, one plain effect, with or without an ambient one, starts nothing;
        // adding a second plain one does.
        wear(MEDIUM_CHEW, medium, player, 1, new class_1293(B, 40, true));
        assertEquals(List.of(0, 0), List.of(medium.damage, player.field_13987.sent.size()));
        wear(MEDIUM_CHEW, medium, player, 1, new class_1293(C, 40, false));
        assertEquals(List.of(1, 2), List.of(medium.damage, player.field_13987.sent.size()));
    }

    @Test
    void unequipEndsSession() {
        wear(SOFT_CHEW, soft, player, 1, new class_1293(A, 40, false));
        ((ChewableItem) SOFT_CHEW).onUnequip(soft, new SlotReference(0), player);
        assertEquals(new class_2783(player.method_5628(), A, 38), player.field_13987.sent.get(1));
        assertTrue(player.method_7357().method_7904(SOFT_CHEW));
    }

    @Test
    void upgradeIsResentHalvedOnce() {
        wear(SOFT_CHEW, soft, player, 1, new class_1293(A, 20, false));
        // Re-adding A over the running one sends (A, 30) at once through the replace path.
        wear(SOFT_CHEW, soft, player, 9, new class_1293(A, 30, false));
        int id = player.method_5628();
        assertEquals(List.of(new class_2783(id, A, 9), new class_2783(id, A, 30), new class_2783(id, A, 14), new class_2783(id, A, 12)),
            player.field_13987.sent);
        assertTrue(player.method_7357().method_7904(SOFT_CHEW));
    }

    @Test
    void chewBreaksAtItsLastPoint() {
        soft.damage = SOFT_CHEW.maxDamage - 1;
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The break shows only as the trinket log line, so stderr is captured; the logger used in
        // the run must write there.
        System.setErr(new PrintStream(log));
        wear(SOFT_CHEW, soft, player, 1, new class_1293(A, 40, false));
        System.setErr(err);
        assertTrue(log.toString().contains("broke"));
    }

    @Test
    void livingEntityDrainsWithoutPacketsOrCooldown() {
        class_1309 entity = new class_1309(new class_1937(false));
        // This entity is a server-side non-player, so it gets no packets or cooldown. One plain
        // effect is enough for the soft chew, and the next step wears the chew again at once.
        wear(SOFT_CHEW, soft, entity, 6, new class_1293(A, 10, false));
        assertEquals(List.of(true, 6, 6), List.of(entity.method_6026().isEmpty(), entity.health, soft.damage));
        wear(SOFT_CHEW, soft, entity, 1, new class_1293(A, 10, false));
        assertEquals(7, soft.damage);
    }
}
