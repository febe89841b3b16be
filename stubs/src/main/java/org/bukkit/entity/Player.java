// Stand-in for Paper's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private boolean sneaking;
    private String actionBar;

    public Player(Location location) { this.location = location; }

    public boolean isOnline() { return true; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location.clone(); }
    public void teleport(Location to) { location = to; }
    public String getActionBar() { return actionBar; }
    /**
     * Both do nothing here; Paper removes the metadata and resends the inventory.
     */
    public void removeMetadata(String key, Object plugin) { }
    public void updateInventory() { }

    public void sendActionBar(String message) {
        actionBar = message;
        System.out.println("Action bar: " + message);
    }
}
