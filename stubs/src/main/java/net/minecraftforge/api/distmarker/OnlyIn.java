// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.api.distmarker;

/** Documents the side a class or method belongs to; the stand-in loads both sides. */
public @interface OnlyIn {
    Dist value();
}
