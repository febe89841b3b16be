// Stand-in for Paper's Material.
package org.bukkit;

public enum Material {
    AIR, COMPASS, LODESTONE
}
