// Stand-in for Minecraft's DataFixTypes; no data is upgraded here.
package net.minecraft;

public enum class_4284 {
}
