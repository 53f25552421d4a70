/*
 * Server side of the villager breeding check. It registers both payload types, starts the particle
 * marker, and answers each check request with a list of text lines. The villager and its nearest
 * adult partner are each checked and marked with particles by their own result, then a free bed is
 * looked up, and every failure adds a problem. The reply lists the check lines first, then a
 * summary that starts with an arrow, which the client panel uses to split its two boxes.
 */
package de.tornerio.breedcheck;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;

public class BreedCheck implements ModInitializer {

    @Override
    public void onInitialize() {
        // Both types are registered before any receiver uses them: the request goes from client to
        // server, and the result goes back.
        PayloadTypeRegistry.serverboundPlay().register(Payloads.CheckRequest.TYPE, Payloads.CheckRequest.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(Payloads.CheckResult.TYPE, Payloads.CheckResult.CODEC);
        VillagerMarker.init();

        ServerPlayNetworking.registerGlobalReceiver(Payloads.CheckRequest.TYPE, (payload, ctx) -> {
            ServerPlayer player = ctx.player();
            ServerLevel level = player.level();
            Entity entity = level.getEntity(payload.villagerId());

            // Stale ids and non-villager entities drop the request with no reply.
            if (!(entity instanceof Villager villager)) return;
            // The distance is compared squared, so 16 * 16 = 256 means 16 blocks.
            if (player.distanceToSqr(villager) > 16 * 16) return;

            List<String> lines = new ArrayList<>();
            List<String> problems = new ArrayList<>();

            VillagerMarker.mark(villager, VillagerChecker.check("Villager A", villager, lines, problems));

            Villager partner = VillagerChecker.findPartner(level, villager);
            if (partner == null) {
                lines.add("Villager B: ✘ kein zweiter Erwachsener in 16 Blöcken");
                problems.add("Es fehlt ein zweiter erwachsener Villager in der Nähe");
            } else {
                VillagerMarker.mark(partner, VillagerChecker.check("Villager B", partner, lines, problems));
            }

            boolean bed = VillagerChecker.hasFreeBed(level, villager.blockPosition());
            lines.add("Bett: " + (bed ? "✔ frei" : "✘ kein freies Bett in 48 Blöcken"));
            if (!bed) problems.add("Es fehlt ein freies Bett");

            if (problems.isEmpty()) {
                lines.add("→ Alles in Ordnung. Sie sollten sich vermehren.");
            } else {
                lines.add("→ Hindernisse:");
                for (String p : problems) lines.add("  • " + p);
            }

            // Ergebnis an den Spieler senden
            ServerPlayNetworking.send(player, new Payloads.CheckResult(lines));
        });
    }
}
