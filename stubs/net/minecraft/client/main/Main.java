// Stand-in for the game's launcher with Fabric Loader: runs the mod's entrypoints, opens a world and plays the actions read from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class Main {
    private static final long TICK_MS = 50;
    private static long nextTick;

    /** Usage: Main WORLD_FOLDER (the actions on standard input), or Main --datagen. */
    public static void main(String[] args) throws Exception {
        // Unlike the game's launcher, which opens the game window and runs until it is closed,
        // this one reads one action per line from standard input and ticks once after each.
        if (Arrays.asList(args).contains("--datagen")) {
            runEntrypoints("fabric-datagen");
            return;
        }
        if (args.length == 0) throw new IllegalArgumentException("usage: Main WORLD_FOLDER | --datagen");
        runEntrypoints("main");
        runEntrypoints("client");
        Path folder = Path.of(args[0]);
        class_310 client = class_310.method_1551();
        client.openWorld(folder);
        System.out.println("opened world " + folder.toAbsolutePath());
        nextTick = System.currentTimeMillis();
        tick(client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "" -> { continue; }
                case "wait" -> {
                    double seconds = Double.parseDouble(words[1]);
                    for (long i = Math.round(seconds * 20); i > 1; i--) tick(client);
                    System.out.println("waited " + words[1] + " s");
                }
                case "key" -> {
                    client.field_1774.method_1466(0L, Integer.parseInt(words[1]), 0, 1, 0);
                    tick(client);
                    System.out.println("key " + words[1] + ": screen "
                        + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
                }
                case "time" -> {
                    class_3218 world = client.method_1576().method_30002();
                    world.method_29199(world.method_8532() + Long.parseLong(words[2]));
                    System.out.println("time of day " + world.method_8532() + " (day " + world.method_8532() / 24000 + ")");
                }
                case "map" -> printMap(client.method_1576().method_30002(), Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                case "reopen" -> {
                    stop(client);
                    client.openWorld(folder);
                    tick(client);
                    System.out.println("reopened world " + folder.toAbsolutePath());
                }
                case "quit" -> {
                    stop(client);
                    return;
                }
                default -> System.out.println("unknown action: " + line);
            }
            tick(client);
        }
        stop(client);
    }

    /** Creates and calls the entrypoints that fabric.mod.json lists under key. */
    public static void runEntrypoints(String key) throws Exception {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            if (!entrypoints.has(key)) return;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                // Only a public no-argument constructor is used here, while Fabric Loader also
                // accepts a static field or method written as Class::member.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                switch (key) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    default -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                }
                System.out.println("ran " + key + " entrypoint " + name.getAsString());
            }
        }
    }

    /** One client tick, paced at 20 a second. */
    private static void tick(class_310 client) throws InterruptedException {
        nextTick += TICK_MS;
        long sleep = nextTick - System.currentTimeMillis();
        if (sleep > 0) Thread.sleep(sleep);
        else nextTick = System.currentTimeMillis();
        client.method_1574();
    }

    /** Stops the server, which saves, and shows the saved data, each entry's top-level members cut short. */
    private static void stop(class_310 client) {
        if (client.method_1576() == null) return;
        class_3218 world = client.method_1576().method_30002();
        client.closeWorld();
        world.method_17983().saved().forEach((id, nbt) -> nbt.method_10541().forEach(key -> {
            String text = nbt.method_10580(key).method_10714();
            System.out.println("saved " + id + "/" + key + ": " + (text.length() > 200 ? text.substring(0, 200) + "..." : text));
        }));
        System.out.println("stopped server");
    }

    /** Top view, a row per z: '#' scaffolding, '.' grass, else the first letter of the highest block's id. */
    private static void printMap(class_3218 world, int x1, int z1, int x2, int z2) {
        System.out.println("map x " + x1 + ".." + x2 + ", z " + z1 + ".." + z2);
        for (int z = z1; z <= z2; z++) {
            StringBuilder row = new StringBuilder();
            for (int x = x1; x <= x2; x++) {
                char c = ' ';
                for (int y = 320; y >= -64; y--) {
                    class_2680 state = world.method_8320(new class_2338(x, y, z));
                    if (state.method_26215()) continue;
                    String path = class_7923.field_41175.method_10221(state.method_26204()).path();
                    c = path.equals("scaffolding") ? '#' : path.equals("grass_block") ? '.' : path.charAt(0);
                    break;
                }
                row.append(c);
            }
            System.out.println(row);
        }
    }
}
