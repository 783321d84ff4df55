// Stand-in for Bukkit's Particle. Sent records one particle call, so a test can read it.
package org.bukkit;

public enum Particle {
    DUST, HAPPY_VILLAGER;

    public static class DustOptions {
        private final Color color;
        private final float size;

        /**
         * Takes a null color here, unlike Bukkit, which throws.
         */
        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }

    public record Sent(Particle particle, Location location, int count, Object data) {
    }
}
