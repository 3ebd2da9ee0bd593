// Stand-in for the server's Bukkit API: only the colour-code translation the plug-in calls.
package org.bukkit;

public final class ChatColor {
    /** The server's own colour-code character. */
    private static final char COLOR_CHAR = '\u00A7';
    /** Colour codes 0-9 and a-f, then the format codes k-o and r (reset). */
    private static final String CODES = "0123456789abcdefklmnor";

    private ChatColor() {
    }

    /**
     * Each altColorChar followed by a colour or format code, in either case, becomes the
     * server's colour character and that code in lower case. Anything else stays as it is.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int index = 0; index + 1 < chars.length; index++) {
            char code = Character.toLowerCase(chars[index + 1]);
            if (chars[index] == altColorChar && CODES.indexOf(code) >= 0) {
                chars[index] = COLOR_CHAR;
                chars[++index] = code;
            }
        }
        return new String(chars);
    }
}
