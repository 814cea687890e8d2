/*
 * Injects at the start of the class_3222 method onStatusEffectUpgraded to set sendUpdate, so the
 * next chew tick that holds a full set resends the halved durations.
 */
package valdenia.chewstuff.mixin;

import valdenia.chewstuff.ChewComponents;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class DesyncFix {

    @Inject(at = @At("HEAD"), method = "onStatusEffectUpgraded(Lnet/minecraft/entity/effect/StatusEffectInstance;ZLnet/minecraft/entity/Entity;)V")
    private void chewstuff_onDesync(CallbackInfo cbinfo) {
        class_3222 self = ((class_3222) (Object) this);
        ChewComponents.CHEW.maybeGet(self).ifPresent(info -> {
            info.sendUpdate = true;
        });
    }

}
