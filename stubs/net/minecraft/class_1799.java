package net.minecraft;

import java.util.function.Consumer;

// Stand-in for the game's ItemStack.
public class class_1799 {

    private final class_1792 item;
    public int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Skips the game's Unbreaking roll and shrink.
        if (item.maxDamage > 0 && (damage += amount) >= item.maxDamage) {
            breakCallback.accept(entity);
        }
    }
}
