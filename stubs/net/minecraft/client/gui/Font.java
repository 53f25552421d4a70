// Stand-in for Minecraft: a font in which every character is 6 pixels wide, and 7 in bold.
package net.minecraft.client.gui;

public class Font {
    /** "§" and the code after it take no room; "§l" makes the rest bold, any other code ends bold. */
    public int width(String text) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) {
                bold = text.charAt(++i) == 'l';
            } else {
                width += bold ? 7 : 6;
            }
        }
        return width;
    }
}
