/*
 * Tests oracle, plant and potion abilities by calling Bukkit events directly or by acting through
 * players: loot events for good fortune, particle beams for spirit sense, crop ages for green
 * fingers, block breaks for the tree feller, brewing stand fuel and brew time, and potion
 * durations for potion breath. Each test sets a player with the ability against one without it, or
 * against input the ability must ignore.
 */
package me.ixrovio;

import com.starshootercity.util.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BrewingStartEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OraclePlantPotionsTest extends PluginTest {
    /**
     * Sizes of the loot of 64 rolls of the table for the player, as the host rolls and hands it on.
     */
    private List<Integer> lootSizes(Player player, String table) {
        // Only the key differs between callers. The table holds one diamond, so a doubled roll
        // shows as size 2.
        LootTable loot = new LootTable(new NamespacedKey("minecraft", table), List.of(new ItemStack(Material.DIAMOND)));
        List<Integer> sizes = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            LootContext context = new LootContext(new Location(world, 3, 64, 3));
            // The rolled loot goes into a new ArrayList so listeners can add to it, and the size
            // is read after the call, so anything they add is counted.
            LootGenerateEvent event = new LootGenerateEvent(player, loot, context, new ArrayList<>(loot.populateLoot(new Random(), context)));
            call(event);
            sizes.add(event.getLoot().size());
        }
        return sizes;
    }

    @Test
    void goodFortuneSometimesDoublesChestLoot() {
        Player oracle = player(0, 0, "good_fortune");
        List<Integer> sizes = lootSizes(oracle, "chests/simple_dungeon");
        // 64 rolls must show both a plain and a doubled result; both outcomes are random, so each
        // must turn up at least once.
        assertTrue(sizes.contains(1) && sizes.contains(2));
        assertFalse(world.getParticles().isEmpty());
        // Entity loot, and loot for a player without the ability, is never doubled.
        assertEquals(List.of(1), lootSizes(oracle, "entities/zombie").stream().distinct().toList());
        assertEquals(List.of(1), lootSizes(player(5, 0), "chests/simple_dungeon").stream().distinct().toList());
    }

    @Test
    void spiritSenseDrawsBeamsToOtherPlayersEyes() {
        Player oracle = player(0, 0, "locate_nearby_players");
        Player near = player(5, 0, "oracle_sigil");
        player(20, 0);
        player(200, 0);
        // The player at 200 is beyond the 128 distance. The player at 20 is in range, but its beam
        // is cut to 12 steps.
        assertEquals(128f, ability("locate_nearby_players").getConfigOption(plugin, "distance", ConfigManager.SettingType.FLOAT));
        assertEquals(12, ability("locate_nearby_players").getConfigOption(plugin, "max_beam_length", ConfigManager.SettingType.INTEGER));
        leftClickAir(oracle);
        // Beams first draw 20 ticks after the cast.
        server.tick(19);
        assertTrue(oracle.getParticles().isEmpty());
        server.tick(1);
        // Four steps toward the near player's eyes stop a block short; twelve go toward the far one.
        assertEquals(16, oracle.getParticles().size());
        assertEquals(Color.fromRGB(102, 65, 174), ((Particle.DustOptions) oracle.getParticles().get(0).data()).getColor());
        // The second particle lies exactly 2 blocks from the oracle's location, and only the
        // oracle is shown the beams.
        assertEquals(2.0, oracle.getParticles().get(1).location().distance(oracle.getLocation()), 1e-9);
        assertTrue(near.getParticles().isEmpty());

        // The cooldown counts from the last run, at tick 12018.
        server.tick(23997);
        oracle.getParticles().clear();
        leftClickAir(oracle);
        server.tick(20);
        assertTrue(oracle.getParticles().isEmpty());
        leftClickAir(oracle);
        server.tick(20);
        assertEquals(16, oracle.getParticles().size());
    }

    @Test
    void greenFingersGrowsCropsThatCanStillGrow() {
        Player gardener = player(0, 0, "green_fingers");
        Block wheat = world.getBlockAt(0, 64, 1);
        // Wheat starts at age 0, and in this test each click raises it by one, up to 7.
        wheat.setType(Material.WHEAT);
        gardener.interact(Action.RIGHT_CLICK_BLOCK, wheat);
        assertEquals(1, wheat.getAge());
        assertFalse(world.getParticles().isEmpty());
        for (int i = 0; i < 7; i++) gardener.interact(Action.RIGHT_CLICK_BLOCK, wheat);
        assertEquals(7, wheat.getAge());
        world.getParticles().clear();
        // A click on fully grown wheat and one on the ground block below neither grow anything nor
        // draw particles.
        gardener.interact(Action.RIGHT_CLICK_BLOCK, wheat);
        gardener.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 1));
        assertTrue(world.getParticles().isEmpty());
    }

    @Test
    void treeFellerBreaksTheLogColumnWithTheHeldTool() {
        Player feller = player(0, 0, "tree_feller");
        // The column runs from y 64 to 70 with air at 69, and another log sits beside it at x 1.
        for (int y = 64; y <= 70; y++) world.getBlockAt(0, y, 2).setType(y == 69 ? Material.AIR : Material.OAK_LOG);
        world.getBlockAt(1, 66, 2).setType(Material.OAK_LOG);
        feller.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_AXE));
        // Breaking at 66 clears 64 to 68 and stops at the gap, so the log at 70 and the side log
        // stay. Five logs drop, one for each log cleared.
        feller.breakBlock(world.getBlockAt(0, 66, 2));
        for (int y = 64; y <= 69; y++) assertTrue(world.getBlockAt(0, y, 2).getType().isAir());
        assertEquals(Material.OAK_LOG, world.getBlockAt(0, 70, 2).getType());
        assertEquals(Material.OAK_LOG, world.getBlockAt(1, 66, 2).getType());
        assertEquals(5, world.getEntities().stream().filter(e -> e instanceof Item item && item.getItemStack().getType() == Material.OAK_LOG).count());

        // With every break cancelled, including the one started at 65, the log put back at 64 is
        // not felled.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onBlockBreak(BlockBreakEvent event) {
                event.setCancelled(true);
            }
        }, plugin);
        world.getBlockAt(0, 64, 2).setType(Material.OAK_LOG);
        feller.breakBlock(world.getBlockAt(0, 65, 2));
        assertEquals(Material.OAK_LOG, world.getBlockAt(0, 64, 2).getType());
    }

    @Test
    void brewerMarksAndFuelsItsStandsAndHalvesTheirBrews() {
        Block marked = world.getBlockAt(0, 64, 1);
        Block plain = world.getBlockAt(0, 64, 2);
        // The marked stand is placed by a player with the ability, the plain one by a player
        // without it.
        player(0, 0, "infinite_brewing_stand").placeBlock(marked, Material.BREWING_STAND);
        player(5, 0).placeBlock(plain, Material.BREWING_STAND);
        BrewingStand stand = (BrewingStand) marked.getState();
        assertEquals(30, stand.getFuelLevel());
        // Fuel is lowered to 29 and saved, so the refill to 30 at brew start can be seen.
        stand.setFuelLevel(29);
        stand.update();
        for (Block block : List.of(marked, plain)) {
            BrewingStartEvent brew = new BrewingStartEvent(block, 400);
            call(brew);
            // On the marked stand the 400-tick brew is halved to 200 and the fuel is topped back
            // up to 30. The plain stand keeps 400 ticks and its 0 fuel.
            assertEquals(block == marked ? 200 : 400, brew.getBrewingTime());
            assertEquals(block == marked ? 30 : 0, ((BrewingStand) block.getState()).getFuelLevel());
        }
    }

    @Test
    void potionBreathMakesTheLastDrunkPotionEndless() {
        Player brewer = player(0, 0, "potion_breath");
        brewer.drink(new PotionEffect(PotionEffectType.SPEED, 3600, 1));
        // A duration of -1 marks an endless effect, so the drunk Speed II no longer runs out.
        assertEffect(brewer, PotionEffectType.SPEED, -1, 1);
        brewer.drink(new PotionEffect(PotionEffectType.NIGHT_VISION, 3600, 0));
        // Drinking another potion returns the earlier effect to its 3600 ticks and makes the new
        // one endless.
        assertEffect(brewer, PotionEffectType.SPEED, 3600, 1);
        assertEffect(brewer, PotionEffectType.NIGHT_VISION, -1, 0);

        // An effect added with a plugin cause, not a drink, is not cancelled and leaves the
        // endless effect where it was.
        EntityPotionEffectEvent other = new EntityPotionEffectEvent(brewer, null, new PotionEffect(PotionEffectType.STRENGTH, 100, 0), EntityPotionEffectEvent.Cause.PLUGIN);
        call(other);
        assertFalse(other.isCancelled());
        assertEffect(brewer, PotionEffectType.NIGHT_VISION, -1, 0);
    }
}
