/*
 * Client entry point. It arms the stick triple-click detector that sends check requests, passes
 * each received result to the HUD panel, and adds that panel as a HUD layer drawn just before
 * chat.
 */
package de.tornerio.breedcheck.client;

import de.tornerio.breedcheck.Payloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

public class BreedCheckClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        TripleClick.init();
        ClientPlayNetworking.registerGlobalReceiver(
                Payloads.CheckResult.TYPE,
                (payload, ctx) -> HudPanel.show(payload.lines()));
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("breedcheck", "panel"),
                HudPanel::extract);
    }
}
