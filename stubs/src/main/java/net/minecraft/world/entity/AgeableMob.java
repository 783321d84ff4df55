// Stand-in for Minecraft's ageable mob: age in ticks, below 0 for a baby, and feeding's speed-up.
package net.minecraft.world.entity;

public class AgeableMob {
    private int age;

    public static int getSpeedUpSecondsWhenFeeding(int ticksUntilAdult) {
        // A tenth of the time left, in seconds.
        return (int) (ticksUntilAdult / 20 * 0.1F);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void ageUp(int seconds, boolean forced) {
        age = Math.min(0, age + seconds * 20);
    }
}
