// Stand-in for Origins-Reborn's addon base class: enabling the addon registers it.
package com.starshootercity;

import com.starshootercity.abilities.types.Ability;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public abstract class OriginsAddon extends JavaPlugin {
    @NotNull
    public abstract String getNamespace();

    public void onRegister() {
    }

    @NotNull
    public abstract List<Ability> getRegisteredAbilities();

    @Override
    public void onEnable() {
        OriginsReborn.register(this);
    }
}
