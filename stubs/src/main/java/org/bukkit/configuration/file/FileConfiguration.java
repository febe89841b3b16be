// Stand-in for Paper's FileConfiguration, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<?, ?> values = Map.of();

    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new YamlConfiguration();
        try {
            if (new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> values) {
                config.values = values;
            }
        } catch (Exception e) {
            // The defaults apply.
        }
        return config;
    }

    public int getInt(String path, int def) {
        // Only top-level keys are found; Bukkit also resolves dotted paths.
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }
}
