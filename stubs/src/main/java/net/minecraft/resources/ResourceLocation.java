// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.resources;

/** namespace:path, as the key of textures and sounds. */
public class ResourceLocation {
    private final String id;

    public ResourceLocation(String namespace, String path) {
        // Namespace and path are not validated here, while the game throws on characters it does
        // not allow.
        this.id = namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
