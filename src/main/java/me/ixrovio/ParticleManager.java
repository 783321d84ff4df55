/*
 * Draws dust-particle shapes around a player, tinted by getColor, which takes the colour of the
 * player's sigil ability across all their origins.
 */
package me.ixrovio;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;
import com.starshootercity.abilities.types.Ability;

import me.ixrovio.abilities.SigilAbility;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ParticleManager {
    public static void spellCircle(Player player) {
        // Default circle with a tiny radius and particle size, centred half a block ahead of the
        // player and 1.625 blocks above their feet.
        spellCircle(player, player.getLocation(), 0.1f, 0.1f);
    }

    public static void spellCircle(Player player, Location location, float radius, float size) {
        Vector direction = player.getLocation().getDirection().multiply(0.5);
        Vector up = new Vector(0, 1, 0);
        // right and the recomputed up form a unit basis perpendicular to the look direction, so
        // the circle faces the way the player looks.
        Vector right = up.clone().crossProduct(direction).normalize();
        up = direction.clone().crossProduct(right).normalize();
        // This moves the passed Location itself, not a copy.
        location = location.add(direction).add(0, 1.625, 0);

        // One point per degree; with radius 0.1, j = 90 puts a point 0.1 along up from the centre.
        for (int j = 0; j < 360; j++) {
            double angle = Math.toRadians(j);
            double x = Math.cos(angle) * radius;
            double y = Math.sin(angle) * radius;

            Vector offset = right.clone().multiply(x).add(up.clone().multiply(y));
            Location loc = location.clone().add(offset);

            loc.getWorld().spawnParticle(Particle.DUST, loc, 4, new Particle.DustOptions(getColor(player), size));
        }
    }

    public static void createRing(Player player, Location location, float radius, float size) {
        location = location.clone().subtract(radius - 0.25, 0, radius / 2);
        for (int i = 0; i < 360; i++) {
            Location loc = location.add(Math.sin(i) * radius, 0, Math.cos(i) * radius);
            loc.getWorld().spawnParticle(Particle.DUST, loc, 4, new Particle.DustOptions(getColor(player), size));
        }
    }

    /**
     * Every ability of every origin is scanned and the last SigilAbility found wins; a player with
     * none gets white.
     */
    public static Color getColor(Player player) {
        Color color = null;
        for (Origin origin : OriginSwapper.getOrigins(player)) {
            for (Ability ability : origin.getAbilities()) {
                if (ability instanceof SigilAbility ab) {
                    color = ab.sigilColor();
                }
            }
        }
        if (color == null) color = Color.WHITE;
        return color;
    }
}
