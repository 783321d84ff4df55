// Stand-in for Bukkit's AttributeModifier: a keyed amount and how it applies.
package org.bukkit.attribute;

import org.bukkit.NamespacedKey;

public class AttributeModifier {
    private final NamespacedKey key;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(NamespacedKey key, double amount, Operation operation) {
        this.key = key;
        this.amount = amount;
        this.operation = operation;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public double getAmount() {
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * Bukkit also has ADD_SCALAR and MULTIPLY_SCALAR_1.
     */
    public enum Operation {
        ADD_NUMBER
    }
}
