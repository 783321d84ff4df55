// Stand-in for Minecraft's server-side player; the plugin only hands it on.
package net.minecraft.server.level;

public class ServerPlayer {
}
