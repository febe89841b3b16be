// Stand-in for the Paper server and plugin manager; main is the example.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();

    public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }
    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored, and handlers run in registration order with no priorities.
     */
    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }

    public void loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<?, ?> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin.onEnable();
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are scanned, while Bukkit also registers non-public
                // handlers.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public List<BukkitRunnable> getTasks() { return tasks; }
    /**
     * Tasks advance only when tick is called by hand, never on their own.
     */
    public void tick() { tasks.removeIf(task -> !task.tick()); }

    // The example: Steve uses a compass twice.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin(new File(args[0]));
        Player steve = new Player(new Location(0, 64, 0, 90, 10));
        steve.getInventory().setItem(0, new ItemStack(Material.COMPASS, 2, new Location(100, 70, -20, 0, 0)));
        PlayerInteractEvent click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null, EquipmentSlot.HAND);
        server.callEvent(click);
        for (int tick = 0; tick < 20 * 60; tick++) {
            server.tick();
        }
        System.out.println("Steve: " + steve.getLocation() + ", " + steve.getInventory().getItemInMainHand().getAmount() + " compass");
        server.callEvent(click);
    }
}
