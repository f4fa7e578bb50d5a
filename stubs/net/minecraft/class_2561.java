// Stand-in for Minecraft's Text: a literal string, or a key translated from assets/<namespace>/lang/en_us.json (else the key itself).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** A key such as "screen.<namespace>.name" is looked up in that namespace's lang file. */
    public static class_2561 method_43471(String key) {
        String[] parts = key.split("\\.");
        Map<String, String> language = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", class_2561::load);
        return new class_2561(language.getOrDefault(key, key));
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> language = new HashMap<>();
        InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        }
        return language;
    }

    public String getString() {
        return string;
    }
}
