/*
 * Mod entry point: builds a plain silicone item and three ChewableItem tiers, registers all four
 * under the chewstuff namespace in class_7923.field_41178, and adds them to two item groups
 * through ItemGroupEvents. The items are created in static fields, so they already exist when
 * onInitialize registers them.
 */
package valdenia.chewstuff;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChewStuff implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("chewstuff");

    public static final class_1792 SILICONE = new class_1792(new class_1792.class_1793());

    /**
     * 20 ticks per second times 86,400 seconds gives 1,728,000. ChewableItem.tick damages a stack
     * by 1 per working tick, so SOFT_CHEW's factor of 5 gives 8,640,000 units.
     */
    public static final int DAY_MULTIPLIER = 20 * 60 * 60 * 24; // ticks per day

    /**
     * The first argument is how many effects the chew picks and holds: 1, 2 or 3 for soft, medium
     * and hard.
     */
    public static final class_1792 SOFT_CHEW = new ChewableItem(1, new class_1792.class_1793().method_7895(DAY_MULTIPLIER * 5));
    public static final class_1792 MEDIUM_CHEW = new ChewableItem(2, new class_1792.class_1793().method_7895(DAY_MULTIPLIER * 6));
    public static final class_1792 HARD_CHEW = new ChewableItem(3, new class_1792.class_1793().method_7895(DAY_MULTIPLIER * 7));

    @Override
    public void onInitialize() {

        LOGGER.info("This software is made with love by a queer trans person.");

        class_2378.method_10230(class_7923.field_41178, new class_2960("chewstuff", "silicone"), SILICONE);

        class_2378.method_10230(class_7923.field_41178, new class_2960("chewstuff", "soft_chew"), SOFT_CHEW);
        class_2378.method_10230(class_7923.field_41178, new class_2960("chewstuff", "medium_chew"), MEDIUM_CHEW);
        class_2378.method_10230(class_7923.field_41178, new class_2960("chewstuff", "hard_chew"), HARD_CHEW);

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(SOFT_CHEW);
            content.method_45421(MEDIUM_CHEW);
            content.method_45421(HARD_CHEW);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(content -> {
            content.method_45421(SILICONE);
        });

    }

}
