// Stand-in for Minecraft: the client, reduced to its font and the width of its window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    private final Window window = new Window();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /** A 1920 x 1080 window at GUI scale 4. */
    public static class Window {
        public int getGuiScaledWidth() {
            return 480;
        }
    }
}
