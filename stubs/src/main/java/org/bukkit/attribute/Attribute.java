// Stand-in for Bukkit's Attribute, with each attribute's default base value as in the game.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH(20), MOVEMENT_SPEED(0.1), JUMP_STRENGTH(0.42);

    private final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
