/*
 * Fixed set of covens, each with a display name, an RGB colour and a link to another coven;
 * following getNext from ABOMINATION walks up the list and ends at POTIONS, whose link is null.
 */
package me.ixrovio;

import org.bukkit.Color;

public enum Coven {
    POTIONS("Potions", Color.fromRGB(251, 237, 142), null),
    /**
     * A constant's next may only name a constant declared above it, because Java rejects forward
     * references between enum constants here.
     */
    PLANT("Plant", Color.fromRGB(133, 193, 119), POTIONS),
    ORACLE("Oracle", Color.fromRGB(102, 65, 174), PLANT),
    ILLUSION("Illusion", Color.fromRGB(147, 169, 184), ORACLE),
    HEALING("Healing", Color.fromRGB(79, 127, 197), ILLUSION),
    CONSTRUCTION("Construction", Color.fromRGB(95, 59, 38), HEALING),
    BEAST_KEEPING("Beast Keeping", Color.fromRGB(194, 109, 61), CONSTRUCTION),
    BARD("Bard", Color.fromRGB(168, 70, 90), BEAST_KEEPING),
    ABOMINATION("Abomination", Color.fromRGB(187, 95, 164), BARD);

    private final String name;
    private final Coven next;
    private final Color color;

    public Coven getNext() {
        return next;
    }

    public String covenName() {
        return name;
    }

    public Color color() {
        return color;
    }

    Coven(String name, Color color, Coven next) {
        this.name = name;
        this.color = color;
        this.next = next;
    }
}
