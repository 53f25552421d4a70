/*
 * Detects three quick stick clicks on the same villager on the client, then sends a check request
 * with that villager's id. The click count, the last villager id and the last click time are
 * static and shared across all villagers.
 */
package de.tornerio.breedcheck.client;

import de.tornerio.breedcheck.Payloads;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Items;

public class TripleClick {

    private static final long WINDOW_MS = 500;

    private static int  clicks     = 0;
    private static int  lastId     = -1;
    private static long lastTime   = 0;

    public static void init() {
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            // Any click that fails one of these tests passes through untouched and leaves the
            // counter as it was.
            if (!level.isClientSide()
                    || hand != InteractionHand.MAIN_HAND
                    || !(entity instanceof Villager villager)
                    || !player.getMainHandItem().is(Items.STICK)) {
                return InteractionResult.PASS;
            }

            long now = System.currentTimeMillis();

            // The 500 ms limit applies between consecutive clicks, not to all three together.
            // Clicks at 0, 400 and 800 ms count as three, while a 600 ms gap restarts the count at
            // 1.
            if (villager.getId() != lastId || now - lastTime > WINDOW_MS) {
                clicks = 0;
            }

            clicks++;
            lastId   = villager.getId();
            lastTime = now;

            if (clicks >= 3) {
                clicks = 0;
                // Resetting the id makes a fourth quick click start a fresh count instead of
                // extending the finished one.
                lastId = -1;
                ClientPlayNetworking.send(new Payloads.CheckRequest(villager.getId()));
            }

            // Every qualifying click returns FAIL, not just the third.
            return InteractionResult.FAIL; // unterdrückt die normale Interaktion
        });
    }
}
