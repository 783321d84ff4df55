/*
 * Entry point of the addon: it registers with the origins library, keeps a static handle to
 * itself, sets up metrics and event listeners, and hands the library its full list of abilities.
 * onRegister must run before anything reads getInstance or the AbominationManager keys, because
 * both are only assigned during it. Ability keys elsewhere use the same titancraft prefix that
 * getNamespace returns.
 */
package me.ixrovio;

import com.starshootercity.OriginsAddon;
import com.starshootercity.abilities.types.Ability;
import com.starshootercity.util.Metrics;

import java.io.File;
import java.util.List;

import me.ixrovio.events.PlayerDoubleSneakEvent;
import me.ixrovio.powers.abomination.AbominationManager;
import me.ixrovio.powers.abomination.AbominationSigil;
import me.ixrovio.powers.abomination.Cower;
import me.ixrovio.powers.abomination.Fight;
import me.ixrovio.powers.abomination.Rise;
import me.ixrovio.powers.bard.BardSigil;
import me.ixrovio.powers.bard.Echolocation;
import me.ixrovio.powers.bard.ShrillWhistle;
import me.ixrovio.powers.beast_keeping.BeastFeeder;
import me.ixrovio.powers.beast_keeping.BeastKeepingSigil;
import me.ixrovio.powers.beast_keeping.BeastSense;
import me.ixrovio.powers.construction.BoostedStrength;
import me.ixrovio.powers.construction.BrickBreaker;
import me.ixrovio.powers.construction.ConstructionSigil;
import me.ixrovio.powers.emperors.EmperorSigil;
import me.ixrovio.powers.emperors.TitansBlessing;
import me.ixrovio.powers.healing.HealingRing;
import me.ixrovio.powers.healing.HealingSigil;
import me.ixrovio.powers.healing.ShieldSpell;
import me.ixrovio.powers.illusion.BlindingSpell;
import me.ixrovio.powers.illusion.IllusionSigil;
import me.ixrovio.powers.illusion.InvisibilitySpell;
import me.ixrovio.powers.oracle.GoodFortune;
import me.ixrovio.powers.oracle.OracleSigil;
import me.ixrovio.powers.oracle.SpiritSense;
import me.ixrovio.powers.plant.GreenFingers;
import me.ixrovio.powers.plant.PlantSigil;
import me.ixrovio.powers.plant.TreeFeller;
import me.ixrovio.powers.potions.Brewer;
import me.ixrovio.powers.potions.PotionBreath;
import me.ixrovio.powers.potions.PotionsSigil;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

public class TitanCraftPlugin extends OriginsAddon {
    /**
     * Set in onRegister and null until then; SigilAbility and AbominationManager read it to reach
     * the data folder and to build keys.
     */
    private static TitanCraftPlugin instance;

    public static TitanCraftPlugin getInstance() {
        return instance;
    }

    @NotNull
    @Override
    public String getNamespace() {
        return "titancraft";
    }

    @Override
    public void onRegister() {
        // Assigned first, because the AbominationManager constructor below calls getInstance to
        // build its NamespacedKeys.
        instance = this;

        // bStats plugin id
        int pluginId = 0;
        new Metrics(this, pluginId);

        // Any config.yml in the data folder is deleted on every registration, and the result of
        // delete is ignored.
        final var file = new File(getDataFolder(), "config.yml");
        if (file.exists()) file.delete();

        // Constructing the manager also fills its static keys and armour items, which
        // createOrRemoveAbomination and Fight rely on.
        Bukkit.getPluginManager().registerEvents(new AbominationManager(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerDoubleSneakEvent.PlayerDoubleSneakEventListener(), this);
    }

    @NotNull
    @Override
    public List<Ability> getRegisteredAbilities() {
        // List.of gives an immutable list and throws on a null entry, so static singletons such as
        // Rise.rise and the BrickBreaker fields must already be set; the other entries are fresh
        // instances on each call.
        return List.of(
                Rise.rise,
                new Cower(),
                new Fight(),
                new Echolocation(),
                new ShrillWhistle(),
                new BeastFeeder(),
                new BeastSense(),
                new BoostedStrength(),
                new BrickBreaker(),
                BrickBreaker.BrickBreakerBreakSpeed.brickBreakerBreakSpeed,
                BrickBreaker.BrickBreakerDrops.brickBreakerDrops,
                TitansBlessing.getInstance(),
                new HealingRing(),
                new ShieldSpell(),
                new BlindingSpell(),
                new InvisibilitySpell(),
                new GoodFortune(),
                new SpiritSense(),
                new GreenFingers(),
                new TreeFeller(),
                new PotionBreath(),
                new Brewer(),
                new PlantSigil(),
                new OracleSigil(),
                new AbominationSigil(),
                new BardSigil(),
                new HealingSigil(),
                new BeastKeepingSigil(),
                new IllusionSigil(),
                new ConstructionSigil(),
                new PotionsSigil(),
                new EmperorSigil()
        );
    }
}
