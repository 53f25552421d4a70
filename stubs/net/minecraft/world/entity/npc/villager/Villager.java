// Stand-in for Minecraft: a villager with an age, a sleeping state and an inventory of 8 slots.
package net.minecraft.world.entity.npc.villager;

import java.util.Map;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Villager extends Entity {
    private static final Map<Item, Integer> FOOD_POINTS = Map.of(
            Items.BREAD, 4, Items.CARROT, 1, Items.POTATO, 1, Items.BEETROOT, 1);

    private final SimpleContainer inventory = new SimpleContainer(8);
    private int age;
    private boolean sleeping;

    public Villager(Level level, double x, double y, double z) {
        super(level, x, y, z, 0.6f, 1.95f);
    }

    /** Below 0 a baby, above 0 the ticks of breeding cooldown left. */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    /** Grown, without cooldown, awake, and at least 12 food points in the inventory. */
    public boolean canBreed() {
        int points = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            points += FOOD_POINTS.getOrDefault(stack.getItem(), 0) * stack.getCount();
        }
        return age == 0 && !sleeping && points >= 12;
    }
}
