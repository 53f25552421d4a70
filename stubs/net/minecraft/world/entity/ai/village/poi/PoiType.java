// Stand-in for Minecraft: a kind of point of interest, such as a bed.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
    public boolean is(PoiType type) {
        return this == type;
    }
}
