// Stand-in for Minecraft: the kinds of points of interest that the mod names; HOME is a bed.
package net.minecraft.world.entity.ai.village.poi;

public final class PoiTypes {
    public static final PoiType HOME = new PoiType();
}
