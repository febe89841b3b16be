// Stand-in for Paper's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Lacks getItem and cancellation, unlike Paper.
 */
public record PlayerInteractEvent(Player getPlayer, Action getAction, Block getClickedBlock, EquipmentSlot getHand) {
}
