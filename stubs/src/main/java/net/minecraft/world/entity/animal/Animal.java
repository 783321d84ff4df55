// Stand-in for Minecraft's animal: love mode on top of age.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;

import org.bukkit.inventory.ItemStack;

public class Animal extends AgeableMob {
    private int inLove;

    public int getInLoveTime() {
        return inLove;
    }

    public void setInLove(ServerPlayer player, ItemStack breedItem) {
        inLove = 600;
    }
}
