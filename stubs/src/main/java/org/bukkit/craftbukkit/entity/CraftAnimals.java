// Stand-in for the server's animal implementation: its state lives in the server-side animal.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.animal.Animal;

import org.bukkit.Location;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;

public class CraftAnimals extends Animals {
    private final Animal handle = new Animal();

    public CraftAnimals(EntityType type, Location location) {
        super(type, location);
    }

    public Animal getHandle() {
        return handle;
    }

    @Override
    public boolean isAdult() {
        return handle.getAge() >= 0;
    }

    @Override
    public boolean canBreed() {
        return handle.getAge() == 0;
    }

    @Override
    public int getLoveModeTicks() {
        return handle.getInLoveTime();
    }

    @Override
    public void setAge(int age) {
        handle.setAge(age);
    }
}
