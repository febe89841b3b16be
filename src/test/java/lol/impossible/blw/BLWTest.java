/*
 * Drives the plugin in target/classes through Server. start loads the plugin and puts two
 * lodestone compasses in slot 0. click fires one interact event, tick advances the scheduled
 * tasks, and both return the player's latest action-bar text. Calling start again reloads the
 * plugin over the same plugins folder, while the player and compass stack keep their state.
 */
package lol.impossible.blw;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class BLWTest {
    private static final Location START = new Location(0, 64, 0, 90, 10);
    /**
     * The compass points at yaw 0 and pitch 0, yet ARRIVAL keeps START's 90 and 10, so the move
     * takes the target's coordinates but the player's own facing.
     */
    private static final String ARRIVAL = "100.0, 70.0, -20.0, yaw 90.0, pitch 10.0";

    /**
     * nanoTime gives each test instance its own folder, so a config.yml written in one test is not
     * read in another.
     */
    private final File plugins = new File("target/plugins-" + System.nanoTime());
    private final Player player = new Player(START);
    /**
     * The later check that the amount drops to 1 works only because setItem stores this very
     * object rather than a copy.
     */
    private final ItemStack compasses = new ItemStack(Material.COMPASS, 2, new Location(100, 70, -20, 0, 0));
    private Server server;

    private void start() throws Exception {
        server = new Server(plugins);
        server.loadPlugin(new File("target/classes"));
        player.getInventory().setItem(0, compasses);
    }

    private String click(Action action, Block block, EquipmentSlot hand) throws Exception {
        server.callEvent(new PlayerInteractEvent(player, action, block, hand));
        return player.getActionBar();
    }

    private String click() throws Exception {
        return click(Action.RIGHT_CLICK_AIR, null, EquipmentSlot.HAND);
    }

    private String tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        return player.getActionBar();
    }

    // Lodestone, off-hand and plain left clicks start nothing.
    @Test
    public void compassCancelsOrTeleportsThenCoolsDown() throws Exception {
        start();
        click();
        assertEquals("Teleportation has been cancelled", click());
        click(Action.RIGHT_CLICK_BLOCK, new Block(Material.LODESTONE), EquipmentSlot.HAND);
        click(Action.RIGHT_CLICK_AIR, null, EquipmentSlot.OFF_HAND);
        click(Action.LEFT_CLICK_AIR, null, EquipmentSlot.HAND);
        player.setSneaking(true);
        click(Action.LEFT_CLICK_AIR, null, EquipmentSlot.HAND);
        assertEquals("Teleportation in 3 sec. (RMB - cancel)", tick(1));
        // After 60 ticks the player is still at START; only the 61st tick performs the move.
        tick(59);
        assertEquals(START.toString(), player.getLocation().toString());
        tick(1);
        assertEquals(ARRIVAL, player.getLocation().toString());
        assertEquals(1, compasses.getAmount());
        assertEquals("Teleportation is available in (5 sec)", click());
    }

    @Test
    public void startWritesConfigAndAnEditedOneIsUsed() throws Exception {
        start();
        Path config = new File(plugins, "BLW/config.yml").toPath();
        assertEquals("delay_teleportation: 3\ntime_remaining_until_the_next_teleportation_is_possible: 5\n",
                Files.readString(config));
        // With delay 1 the move is done within 21 ticks. With cooldown 0 the click right after it
        // starts a new countdown instead of giving a cooldown message.
        Files.writeString(config, "delay_teleportation: 1\ntime_remaining_until_the_next_teleportation_is_possible: 0\n");
        // The second start reuses the folder, so the plugin must read the edited file rather than
        // overwrite it.
        start();
        click();
        tick(21);
        assertEquals(ARRIVAL, player.getLocation().toString());
        click();
        assertEquals("Teleportation in 1 sec. (RMB - cancel)", tick(1));
    }
}
