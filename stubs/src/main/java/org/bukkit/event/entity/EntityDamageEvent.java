// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * No damage or cause here.
 */
public class EntityDamageEvent extends EntityEvent implements Cancellable {
    public EntityDamageEvent(Entity damagee) {
        super(damagee);
    }
}
