// Stand-in for Minecraft's RegistryKey: the id of a value within the registry of the given id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
}
