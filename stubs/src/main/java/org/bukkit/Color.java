// Stand-in for Bukkit's Color: an RGB colour.
package org.bukkit;

public record Color(int red, int green, int blue) {
    public static final Color WHITE = fromRGB(255, 255, 255);

    /**
     * No 0 to 255 check, unlike Bukkit.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
