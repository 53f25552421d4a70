// Stand-in for Minecraft: the items that the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item BREAD = new Item();
    public static final Item CARROT = new Item();
    public static final Item POTATO = new Item();
    public static final Item BEETROOT = new Item();
    public static final Item STICK = new Item();
}
