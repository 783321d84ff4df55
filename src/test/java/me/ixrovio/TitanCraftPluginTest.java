/*
 * Checks that loading the plugin again deletes a config.yml in its data folder and that the
 * registry then holds 32 abilities, each in the titancraft namespace.
 */
package me.ixrovio;

import com.starshootercity.OriginsReborn;
import com.starshootercity.abilities.types.Ability;

import java.io.File;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TitanCraftPluginTest extends PluginTest {
    @Test
    void loadingRegistersEveryAbilityAndDeletesAnOldConfig() throws Exception {
        File config = new File(plugin.getDataFolder(), "config.yml");
        // mkdirs returns true only if the folder was missing, so the first load left no data
        // folder.
        assertTrue(config.getParentFile().mkdirs() && config.createNewFile());
        new Server().loadPlugin(getClass().getClassLoader(), plugins);
        assertFalse(config.exists());
        assertEquals(32, OriginsReborn.getAbilities().size());
        for (Ability ability : OriginsReborn.getAbilities()) {
            assertEquals("titancraft", ability.getKey().namespace());
        }
    }
}
