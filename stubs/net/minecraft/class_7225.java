// Stand-in for Minecraft's RegistryWrapper; its WrapperLookup is handed to saved data.
package net.minecraft;

public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup. */
    interface class_7874 {
    }
}
