// Stand-in for Bukkit's HandlerList; the PluginManager stand-in keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
