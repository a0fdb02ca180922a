// Stand-in for Brigadier (not served here): only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one word of the input into an argument's value. */
public interface ArgumentType<T> {
    /**
     * Takes one word here; Brigadier's parse reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
