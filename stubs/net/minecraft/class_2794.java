// Stand-in for Minecraft's ChunkGenerator; the superflat ground is the world's own default.
package net.minecraft;

public class class_2794 {
}
