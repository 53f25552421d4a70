// Stand-in for Minecraft: a kind of item, known by identity.
package net.minecraft.world.item;

public class Item {}
