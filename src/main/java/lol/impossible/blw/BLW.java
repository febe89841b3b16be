/*
 * Turns a lodestone-bound compass into a delayed teleport. A right-click, or any interaction while
 * sneaking, with such a compass in the main hand starts a countdown task that is stored in
 * teleportTasks. Clicking again while that task is pending cancels it. When the countdown ends,
 * the player is moved to the lodestone with their earlier facing and loses one matching compass.
 * compassCooldown then records the time, and canUseCompass checks it before the next start. The
 * delay and cooldown lengths are read from config.yml, which is loaded on enable.
 */
package lol.impossible.blw;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class BLW extends JavaPlugin implements Listener {

    public Location lodestoneLocation;
    /**
     * An entry means a countdown is pending for that player, so a further click cancels it instead
     * of starting another. The entry is removed on cancel and on completion.
     */
    private final Map<Player, BukkitRunnable> teleportTasks = new HashMap<>();
    /**
     * Milliseconds timestamp of each player's last completed teleport, compared against the
     * configured cooldown.
     */
    private final Map<Player, Long> compassCooldown = new HashMap<>();
    private File configFile;
    private FileConfiguration config;
    /**
     * Seconds left as last computed by a refused canUseCompass call, reused by cancelTeleport's
     * message.
     */
    private int roundedTime;

    @Override
    public void onEnable() {
        getLogger().info("-----------------------lol.impossible------------------------");
        getServer().getPluginManager().registerEvents(this, this);
        configFile = new File(getDataFolder(), "config.yml");
        // The bundled default is copied only when no file exists, and with replace set to false,
        // so server edits are kept.
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            saveResource("config.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        // The interact event can fire once per hand, so off-hand events are dropped and one click
        // acts once.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack itemInHand = player.getInventory().getItemInMainHand();

        if (player.isOnline() && itemInHand.getType() == Material.COMPASS) {
            CompassMeta compassMeta = (CompassMeta) itemInHand.getItemMeta();
            // Sneaking lets any action through, including left clicks; otherwise only right clicks
            // count.
            if (compassMeta != null && compassMeta.hasLodestone() && (player.isSneaking() || event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)) {
                if (event.getClickedBlock() != null && event.getClickedBlock().getType() == Material.LODESTONE) {
                    return; // Stop further execution for clicks on lodestone.
                }
                if (teleportTasks.containsKey(player)) {
                    cancelTeleport(player);
                } else {
                    if (canUseCompass(player)) {
                        teleportToLodestone(player, compassMeta, itemInHand);
                    }
                }
            }
        }
    }

    // Cancels the player's pending teleport
    public void cancelTeleport(Player player) {
        BukkitRunnable task = teleportTasks.get(player);
        task.cancel();
        teleportTasks.remove(player);
        player.removeMetadata("teleportTask", this);
        // canUseCompass may itself send an action bar message and refresh roundedTime; the message
        // below then replaces it.
        if (!canUseCompass(player)) {
            player.sendActionBar("Please wait before using the compass again. (" + roundedTime + " sec.)");
        } else {
            player.sendActionBar("Teleportation has been cancelled");
        }
    }

    // Checks the cooldown since the player's last compass teleport
    public boolean canUseCompass(Player player) {
        if (!compassCooldown.containsKey(player)) {
            return true;
        }
        long lastUsedTime = compassCooldown.get(player);
        long elapsedTime = System.currentTimeMillis() - lastUsedTime;
        // With the default of 5, the cooldown is 5000 ms.
        if (elapsedTime >= config.getInt("time_remaining_until_the_next_teleportation_is_possible", 5) * 1000L) {
            return true;
        }
        // Example: 2300 ms elapsed gives (5000 - 2300) / 1000.0 = 2.7, which rounds to 3.
        double remainingTime = (config.getInt("time_remaining_until_the_next_teleportation_is_possible", 5) * 1000 - elapsedTime) / 1000.0;
        roundedTime = (int) Math.round(remainingTime);
        player.sendActionBar("Teleportation is available in (" + roundedTime + " sec)");
        return false;
    }

    public void teleportToLodestone(Player player, CompassMeta compassMeta, ItemStack usedCompass) {
        lodestoneLocation = compassMeta.getLodestone();
        startTeleportCountdown(player, lodestoneLocation, usedCompass);
    }

    public void startTeleportCountdown(Player player, Location lodestoneLocation, ItemStack usedCompass) {
        float yaw = player.getLocation().getYaw();
        float pitch = player.getLocation().getPitch();

        BukkitRunnable task = new BukkitRunnable() {
            // With the default of 3, the messages show 3, 2 and 1 on successive runs, and the
            // teleport happens on the fourth run, about three seconds after the click.
            int secondsLeft = config.getInt("delay_teleportation", 3);

            @Override
            public void run() {
                if (secondsLeft > 0) {
                    player.sendActionBar("Teleportation in " + secondsLeft + " sec. (RMB - cancel)");
                    secondsLeft--;
                } else {
                    this.cancel();
                    teleportTasks.remove(player);
                    // The lodestone location carries its own yaw and pitch, so the player is moved
                    // there first and then re-teleported with the facing captured when the
                    // countdown started.
                    player.teleport(lodestoneLocation);
                    Location newLocation = player.getLocation();
                    newLocation.setYaw(yaw);
                    newLocation.setPitch(pitch);
                    player.teleport(newLocation);
                    removeCompass(player, usedCompass);

                    // The cooldown starts on arrival, not at the click, so a cancelled countdown
                    // does not set it.
                    compassCooldown.put(player, System.currentTimeMillis());
                }
            }
        };

        // The task runs with no initial delay and repeats every 20 ticks, which is about one
        // second at normal tick rate.
        task.runTaskTimer(this, 0, 20);
        teleportTasks.put(player, task); // Add runnable to map
    }

    public void removeCompass(Player player, ItemStack usedCompass) {
        int amountToRemove = 1;

        // Try to find compass with lodestone
        Map<Integer, ? extends ItemStack> compasses = player.getInventory().all(usedCompass.getType());
        // isSimilar ignores stack size, so only compasses with identical meta, including the same
        // lodestone, match.
        for (Map.Entry<Integer, ? extends ItemStack> entry : compasses.entrySet()) {
            if (!entry.getValue().isSimilar(usedCompass)) {
                continue; // Skip if the compass doesn't have the same lodestone
            }

            ItemStack item = entry.getValue();
            int amount = item.getAmount();

            // A larger stack is shrunk by one and the search stops. A single compass instead has
            // its slot cleared, and amountToRemove drops to zero.
            if (amount > amountToRemove) {
                item.setAmount(amount - amountToRemove);
                break;
            } else {
                player.getInventory().clear(entry.getKey()); // Clear the slot if it contains just one item
                amountToRemove -= amount;
            }
        }

        player.updateInventory(); // Update inventory to reflect changes
    }

}
