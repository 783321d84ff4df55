// Stand-in for Bukkit's Attributable: something that has attributes. getAttribute gives an
// AttributeInstance or null; it is generic so that the plugin's pattern match on its result
// compiles under Java 17.
package org.bukkit.attribute;

public interface Attributable {
    <T> T getAttribute(Attribute attribute);
}
