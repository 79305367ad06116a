// Stand-in for Minecraft's NbtLongArray.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_2501 implements class_2520 {
    final long[] value;

    public class_2501(long[] value) { this.value = value; }

    @Override
    public String method_10714() {
        return Arrays.stream(value).mapToObj(v -> v + "L").collect(Collectors.joining(",", "[L;", "]"));
    }
}
