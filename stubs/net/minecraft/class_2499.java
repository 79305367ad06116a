// Stand-in for Minecraft's NbtList: a list of saved-data elements.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int index) { return elements.get(index); }

    @Override
    public int size() { return elements.size(); }

    @Override
    public void add(int index, class_2520 element) { elements.add(index, element); }

    /** The compound at index, or an empty one when it is something else. */
    public class_2487 method_10602(int index) {
        return elements.get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    public String method_10608(int index) { return elements.get(index).method_10714(); }

    @Override
    public String method_10714() {
        return elements.stream().map(class_2520::method_10714).collect(Collectors.joining(",", "[", "]"));
    }
}
