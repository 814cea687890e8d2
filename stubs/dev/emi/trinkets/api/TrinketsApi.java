package dev.emi.trinkets.api;

import net.minecraft.*;

import org.slf4j.LoggerFactory;

// Stand-in for Trinkets' API: logs a break where the game shows it.
public class TrinketsApi {

    public static void onTrinketBroken(class_1799 stack, SlotReference slot, class_1309 entity) {
        LoggerFactory.getLogger("trinkets").info("Trinket in slot {} of entity {} broke", slot.index(), entity.method_5628());
    }
}
