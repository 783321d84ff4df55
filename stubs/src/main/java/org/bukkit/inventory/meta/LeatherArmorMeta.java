// Stand-in for Bukkit's LeatherArmorMeta: leather armour's dye colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public Color getColor() {
        // Null until set; Bukkit gives the default leather colour instead.
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
