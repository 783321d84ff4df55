// Stand-in for Origins-Reborn's ConfigManager: the types of config option.
package com.starshootercity.util.config;

public class ConfigManager {
    public record SettingType<T>(Class<T> type) {
        public static final SettingType<Float> FLOAT = new SettingType<>(Float.class);
        public static final SettingType<Integer> INTEGER = new SettingType<>(Integer.class);
    }
}
