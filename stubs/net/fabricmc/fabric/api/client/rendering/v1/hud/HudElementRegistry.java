// Stand-in for the Fabric API: the HUD's layers in drawing order, the game's own among them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    // The game draws its own layers; the stand-in's chat layer draws nothing.
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, delta) -> {}));

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        int at = IDS.indexOf(before);
        IDS.add(at, id);
        ELEMENTS.add(at, element);
    }

    /** Host side: draws one frame, layer by layer. */
    public static void renderFrame(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        for (HudElement element : ELEMENTS) element.render(graphics, delta);
    }
}
