// Stand-in for Minecraft: a number of one item.
package net.minecraft.world.item;

public class ItemStack {
    /**
     * Holds an unnamed Item here, not air.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(), 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public int getCount() {
        return count;
    }
}
