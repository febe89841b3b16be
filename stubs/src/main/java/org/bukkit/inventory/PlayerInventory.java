// Stand-in for Paper's PlayerInventory; slot 0 is the main hand.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class PlayerInventory {
    private final Map<Integer, ItemStack> slots = new TreeMap<>();

    public void setItem(int slot, ItemStack item) { slots.put(slot, item); }
    public void clear(int slot) { slots.remove(slot); }

    public ItemStack getItemInMainHand() {
        // Paper reads the selected hotbar slot, not a fixed one.
        return slots.getOrDefault(0, new ItemStack(Material.AIR, 0, null));
    }

    public Map<Integer, ItemStack> all(Material material) {
        Map<Integer, ItemStack> found = new TreeMap<>(slots);
        found.values().removeIf(item -> item.getType() != material);
        return found;
    }
}
