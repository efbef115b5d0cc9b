// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public class MobEffects {
    public static final Holder<MobEffect> NIGHT_VISION = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> WATER_BREATHING = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> FIRE_RESISTANCE = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> DARKNESS = of(MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> POISON = of(MobEffectCategory.HARMFUL);
    /**
     * These are direct holders with no registry id, unlike Minecraft's registered references.
     */
    private static Holder<MobEffect> of(MobEffectCategory category) { return Holder.direct(new MobEffect(category)); }
}
