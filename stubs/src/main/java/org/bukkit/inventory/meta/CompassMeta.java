// Stand-in for Paper's CompassMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public record CompassMeta(Location getLodestone) {
    public boolean hasLodestone() { return getLodestone != null; }
}
