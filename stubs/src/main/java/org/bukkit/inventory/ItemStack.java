// Stand-in for Paper's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.meta.CompassMeta;

public class ItemStack {
    private final Material type;
    private final CompassMeta meta;
    private int amount;

    public ItemStack(Material type, int amount, Location lodestone) {
        this.type = type;
        this.amount = amount;
        meta = new CompassMeta(lodestone);
    }

    public Material getType() { return type; }
    /**
     * Returns the shared meta, whereas Paper returns a copy on each call.
     */
    public CompassMeta getItemMeta() { return meta; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    public boolean isSimilar(ItemStack other) {
        return type == other.type && meta.equals(other.meta);
    }
}
