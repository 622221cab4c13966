// Stand-in for the Bukkit API's MemorySection: a section kept as nested maps, as YAML gives them.
// getString gives the value's toString(), so a YAML boolean reads as Boolean.toString()'s text.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map;

    protected MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Gives only the top-level keys and ignores deep, unlike Bukkit, where true also lists every
     * nested key as a dotted path.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<String>(map.keySet());
    }

    public Object get(String path) {
        Object o = map;
        for (String key : path.split("\\.")) {
            if (!(o instanceof Map)) {
                return null;
            }
            o = ((Map<?, ?>) o).get(key);
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = m.get(keys[i]);
            if (!(o instanceof Map)) {
                if (value == null) {
                    return;
                }
                o = new LinkedHashMap<String, Object>();
                m.put(keys[i], o);
            }
            m = (Map<String, Object>) o;
        }
        if (value == null) {
            m.remove(keys[keys.length - 1]);
        } else {
            m.put(keys[keys.length - 1], value);
        }
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public double getDouble(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object o = get(path);
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                list.add(String.valueOf(e));
            }
        }
        return list;
    }

    /**
     * Only numeric entries are kept here; Bukkit also parses entries that are number strings.
     */
    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<Integer>();
        Object o = get(path);
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                if (e instanceof Number) {
                    list.add(((Number) e).intValue());
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof Map ? new MemorySection((Map<String, Object>) o) : null;
    }
}
