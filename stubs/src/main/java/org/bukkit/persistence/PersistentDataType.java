// Stand-in for Bukkit's PersistentDataType: names the stored type; values are kept as they are.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
}
