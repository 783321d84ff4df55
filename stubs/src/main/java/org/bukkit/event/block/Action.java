// Stand-in for Bukkit's click Action.
package org.bukkit.event.block;

/**
 * Lacks Bukkit's PHYSICAL action.
 */
public enum Action {
    LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK;

    public boolean isLeftClick() {
        return this == LEFT_CLICK_AIR || this == LEFT_CLICK_BLOCK;
    }

    public boolean isRightClick() {
        return !isLeftClick();
    }
}
