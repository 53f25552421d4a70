// Stand-in for Minecraft: the particle types that the mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType("angry_villager");
}
