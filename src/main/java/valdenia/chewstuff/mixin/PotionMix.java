/*
 * Two injections at the start of class_1293 methods change how effects held in an entity's
 * ChewComponent behave; effects whose counter is missing or at most 0 are left alone.
 * applyUpdateEffect calls alternate through the applied set, so each held effect runs every other
 * time, and each update call lowers the held effect's counter by one, which is how
 * ChewableItem.tick sees effects run out.
 */
package valdenia.chewstuff.mixin;

import valdenia.chewstuff.ChewComponents;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1293.class)
public class PotionMix {

    @Inject(at = @At("HEAD"), method = "applyUpdateEffect(Lnet/minecraft/entity/LivingEntity;)V", cancellable = true)
    private void chewstuff_checkApplyEffect(class_1309 entity, CallbackInfo cbinfo) {
        class_1293 self = ((class_1293) (Object) this);
        ChewComponents.CHEW.maybeGet(entity).ifPresent(info -> {
            class_1291 effect = self.method_5579();
            if (info.effects.getOrDefault(effect, 0) <= 0) {
                return;
            }
            // With three calls in a row, the first adds the key and runs, the second removes it
            // and is cancelled, and the third runs again.
            if (info.applied.contains(effect)) {
                info.applied.remove(effect);
                cbinfo.cancel();
            } else {
                info.applied.add(effect);
            }
        });
    }

    @Inject(at = @At("HEAD"), method = "update(Lnet/minecraft/entity/LivingEntity;Ljava/lang/Runnable;)Z")
    private void chewstuff_checkUpdate(class_1309 entity, Runnable runnable, CallbackInfoReturnable<Boolean> cbinfo) {
        class_1293 self = ((class_1293) (Object) this);
        ChewComponents.CHEW.maybeGet(entity).ifPresent(info -> {
            class_1291 effect = self.method_5579();
            if (info.effects.getOrDefault(effect, 0) <= 0) {
                return;
            }
            info.effects.computeIfPresent(effect, (k, v) -> v - 1);
        });
    }

}
