// Stand-in for Minecraft: instead of drawing, prints each fill and each text that it is given, one line each.
package net.minecraft.client.gui;

import java.util.function.Consumer;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Consumer<String> out;

    public GuiGraphicsExtractor(Consumer<String> out) {
        this.out = out;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        out.accept(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        out.accept(String.format("text %d %d %08X %s", x, y, color, text));
    }
}
