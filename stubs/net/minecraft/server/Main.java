package net.minecraft.server;

import dev.emi.trinkets.api.*;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

// Stand-in for the game. Arguments: a chew, then effects as name=ticks, ambient ones ending in *.
public class Main {

    /**
     * Unlike the game's server entry point, runs one player wearing a chew, printing item groups
     * and each tick's packets until the effects end or the chew rests.
     */
    public static void main(String[] args) {
        for (class_7706 group : new class_7706[] {class_7706.field_41060, class_7706.field_41062}) {
            ItemGroupEvents.modifyEntriesEvent(group).invoker().accept(group);
            System.out.println("item group: " + group.items.stream().map(class_7923.field_41178::method_10221).toList());
        }
        class_3222 player = new class_3222();
        for (int i = 1; i < args.length; i++) {
            String[] effect = args[i].replace("*", "").split("=");
            class_1291 type = class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", effect[0]), new class_1291());
            player.addEffect(new class_1293(type, Integer.parseInt(effect[1]), args[i].endsWith("*")));
        }
        TrinketItem chew = (TrinketItem) class_7923.field_41178.method_10223(new class_2960("chewstuff", args[0]));
        class_1799 stack = new class_1799(chew);
        SlotReference slot = new SlotReference(0);
        chew.onEquip(stack, slot, player);
        for (int tick = 1; !player.method_6026().isEmpty() && !player.method_7357().method_7904(chew); tick++) {
            player.tick();
            chew.tick(stack, slot, player);
            for (class_2783 packet : player.field_13987.sent) {
                System.out.println("tick " + tick + ": client told " + class_7923.field_41174.method_10221(packet.effect()) + " lasts " + packet.duration());
            }
            player.field_13987.sent.clear();
        }
        System.out.println("chew resting: " + player.method_7357().method_7904(chew) + ", health gained: " + player.health + ", wear: " + stack.damage);
    }
}
