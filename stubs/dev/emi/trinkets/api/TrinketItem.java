package dev.emi.trinkets.api;

import net.minecraft.*;

// Stand-in for Trinkets' TrinketItem.
public class TrinketItem extends class_1792 {

    public TrinketItem(class_1792.class_1793 settings) {
        // Skips Trinkets' self-registration as a trinket.
        super(settings);
    }

    public void onEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
    }

    public void onUnequip(class_1799 stack, SlotReference slot, class_1309 entity) {
    }

    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
    }
}
