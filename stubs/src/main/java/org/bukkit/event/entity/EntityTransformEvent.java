// Stand-in for Bukkit's EntityTransformEvent: an entity about to turn into another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityTransformEvent extends EntityEvent implements Cancellable {
    public EntityTransformEvent(Entity original) {
        super(original);
    }
}
