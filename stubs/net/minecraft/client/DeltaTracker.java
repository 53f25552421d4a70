// Stand-in for Minecraft: the time of a frame, which the mod does not read.
package net.minecraft.client;

public class DeltaTracker {}
