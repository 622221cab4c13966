// Stand-in for the Bukkit API's YamlConfiguration: snakeyaml reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) {
        super(map == null ? new LinkedHashMap<String, Object>() : map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration(null);
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            Map<String, Object> map = new Yaml().load(in);
            return new YamlConfiguration(map);
        } catch (IOException e) {
            // A read error throws here; Bukkit logs it and returns an empty configuration instead.
            throw new IllegalArgumentException("Cannot load " + file, e);
        }
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }
}
