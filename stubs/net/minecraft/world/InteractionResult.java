// Stand-in for Minecraft: PASS lets the game go on with an interaction, FAIL stops it.
package net.minecraft.world;

public enum InteractionResult {
    PASS, FAIL
}
