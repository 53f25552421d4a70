/*
 * Draws the latest check report as a panel in the top-right corner of the HUD for 12 seconds after
 * it arrives. show stores a copy of the lines and the hide time in static fields. extract runs on
 * every HUD render: it splits the lines into check and result parts, sizes both boxes to the
 * widest line, and draws the frame, the boxes and the colored text. Each line's colors come from
 * its leading symbol. Widths are measured on the same styled strings that are drawn, so layout and
 * text agree.
 */
package de.tornerio.breedcheck.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class HudPanel {

    private static final long SHOW_MS = 12_000L;

    private record Seg(String text, int color, boolean bold) {}

    private static final float SCALE = 1.0f;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GREEN = 0xFF55FF55;
    private static final int RED   = 0xFFFF5555;
    private static final int GRAY  = 0xFFFFFFFF;

    private static List<String> lines = new ArrayList<>();
    private static long hideAt = 0;

    public static void show(List<String> newLines) {
        // The list is copied so later changes to the caller's list do not reach the panel.
        lines = new ArrayList<>(newLines);
        hideAt = System.currentTimeMillis() + SHOW_MS;
    }

    public static void extract(GuiGraphicsExtractor g, DeltaTracker delta) {
        // Nothing is drawn before the first report or more than 12000 ms after the last show.
        if (lines.isEmpty() || System.currentTimeMillis() > hideAt) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // Trennen in „Prüfzeilen“ (alles vor dem → Ergebnis) und „Ergebniszeilen“ (→ bis Ende)
        List<String> checks = new ArrayList<>();
        List<String> result = new ArrayList<>();
        boolean inResult = false;
        for (String line : lines) {
            // Once a line starts with the arrow, it and every following line, including the bullet
            // lines, go to the result box.
            if (line.startsWith("→")) inResult = true;
            (inResult ? result : checks).add(line);
        }

        // Maße berechnen
        int lineH  = 12;
        int pad    = 8;
        int inner  = 6;
        int gap    = 6;

        int contentW = 0;
        for (String l : lines) contentW = Math.max(contentW, lineWidth(font, l));

        int boxW   = contentW + inner * 2;
        int panelW = boxW + pad * 2;

        // Example: 7 check lines give 7 * 12 + 6 * 2 - 2 = 94 pixels, and 3 result lines give 46.
        // With box1Y at 16, the second box starts at 16 + 94 + 6 = 116 and the panel ends at 116 +
        // 46 + 8 = 170.
        int box1H = checks.size() * lineH + inner * 2 - 2;
        int box2H = result.isEmpty() ? 0 : result.size() * lineH + inner * 2 - 2;

        // The panel's right edge stays 8 GUI pixels from the screen edge; with SCALE at 1.0 the
        // division changes nothing.
        int px = (int) (mc.getWindow().getGuiScaledWidth() / SCALE) - panelW - 8;
        int py = 8;

        int box1Y = py + pad;
        int box2Y = box1Y + box1H + gap;
        int panelBottom = (result.isEmpty() ? box1Y + box1H : box2Y + box2H) + pad;

        // The push and pop keep the scale from reaching HUD layers drawn later.
        g.pose().pushMatrix();
        g.pose().scale(SCALE, SCALE);

        drawPanel(g, px, py, px + panelW, panelBottom);

        // Erste Box (Prüfungen)
        int b1x = px + pad;
        drawInset(g, b1x, box1Y, b1x + boxW, box1Y + box1H);
        drawLines(g, font, checks, b1x + inner, box1Y + inner, lineH);

        // Zweite Box (Ergebnis)
        if (!result.isEmpty()) {
            drawInset(g, b1x, box2Y, b1x + boxW, box2Y + box2H);
            drawLines(g, font, result, b1x + inner, box2Y + inner, lineH);
        }

        g.pose().popMatrix();
    }

    // ── Segment‑Zerlegung ──────────────────────────────────────────────────

    private static List<Seg> segments(String line) {
        List<Seg> s = new ArrayList<>();

        if (line.startsWith("  ✔")) {
            s.add(new Seg(line, GREEN, true));
            return s;
        }
        if (line.startsWith("  ✘")) {
            s.add(new Seg(line, RED, true));
            return s;
        }
        if (line.startsWith("  •")) {
            s.add(new Seg(line, GRAY, false));
            return s;
        }
        if (line.startsWith("→")) {
            boolean ok = line.contains("Alles in Ordnung");
            s.add(new Seg(line, ok ? GREEN : RED, true));
            return s;
        }

        int iOk  = line.indexOf("✔");
        int iBad = line.indexOf("✘");
        // A check mark wins even when a cross comes first. Example: "Bett: ✔ frei" yields "Bett: "
        // plain, the mark in bold green and " frei" in bold green, while after a cross the rest
        // stays plain.
        int i = iOk >= 0 ? iOk : iBad;
        if (i >= 0) {
            boolean ok = (i == iOk);
            s.add(new Seg(line.substring(0, i), WHITE, false));
            // Each of the two symbols is a single Java char, so i + 1 ends right after it.
            s.add(new Seg(line.substring(i, i + 1), ok ? GREEN : RED, true));
            String after = line.substring(i + 1);
            s.add(ok
                    ? new Seg(after, GREEN, true)
                    : new Seg(after, WHITE, false));
            return s;
        }

        s.add(new Seg(line, WHITE, false));
        return s;
    }

    private static String styled(Seg seg) {
        // "§l" is Minecraft's bold formatting code. Bold text is wider, which is why lineWidth
        // measures the styled string too.
        return (seg.bold() ? "§l" : "") + seg.text();
    }

    private static int lineWidth(Font font, String line) {
        int w = 0;
        for (Seg seg : segments(line))
            w += font.width(styled(seg));
        return w;
    }

    private static void drawLines(GuiGraphicsExtractor g, Font font, List<String> list,
                                  int x, int y, int lineH) {
        for (String line : list) {
            int cx = x;
            for (Seg seg : segments(line)) {
                String t = styled(seg);
                g.text(font, t, cx, y, seg.color(), true);
                // Each segment starts where the previous segment's drawn width ended, and each
                // line moves down by lineH.
                cx += font.width(t);
            }
            y += lineH;
        }
    }

    // ── Panel‑Rahmen ───────────────────────────────────────────────────────

    private static void drawPanel(GuiGraphicsExtractor g, int x1, int y1, int x2, int y2) {
        // Layered fills give a raised edge: an outer 1-pixel frame, a body fill, then 1-pixel
        // lines along the top and left, then along the bottom and right. Later fills cover earlier
        // ones, so the order matters.
        g.fill(x1, y1, x2, y2, 0xFF1E1E1E);
        g.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFF8B8B8B);
        g.fill(x1 + 1, y1 + 1, x2 - 1, y1 + 2, 0xFFB5B5B5);
        g.fill(x1 + 1, y1 + 1, x1 + 2, y2 - 1, 0xFFB5B5B5);
        g.fill(x1 + 1, y2 - 2, x2 - 1, y2 - 1, 0xFF555555);
        g.fill(x2 - 2, y1 + 1, x2 - 1, y2 - 1, 0xFF555555);
    }

    private static void drawInset(GuiGraphicsExtractor g, int x1, int y1, int x2, int y2) {
        // The first fill stays visible only along the right and bottom edges, and the second only
        // along the top and left once the third covers the interior, giving a sunken edge.
        g.fill(x1, y1, x2, y2, WHITE);
        g.fill(x1, y1, x2 - 1, y2 - 1, 0xFF373737);
        g.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFFC6C6C6);
    }
}
