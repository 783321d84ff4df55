// Stand-in for Bukkit's AttributeInstance: a base value and keyed modifiers.
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;

public class AttributeInstance {
    private final List<AttributeModifier> modifiers = new ArrayList<>();
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Modifiers are added straight onto the base value, with no clamping to the attribute's range
     * as the game does.
     */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADD_NUMBER) value += modifier.getAmount();
        }
        return value;
    }

    public AttributeModifier getModifier(NamespacedKey key) {
        for (AttributeModifier modifier : modifiers) {
            if (modifier.getKey().equals(key)) return modifier;
        }
        return null;
    }

    public void addModifier(AttributeModifier modifier) {
        if (getModifier(modifier.getKey()) != null) throw new IllegalArgumentException("Modifier is already applied");
        modifiers.add(modifier);
    }

    public void removeModifier(NamespacedKey key) {
        modifiers.removeIf(modifier -> modifier.getKey().equals(key));
    }
}
