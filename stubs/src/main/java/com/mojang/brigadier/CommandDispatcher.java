// Stand-in for Brigadier (not served here): only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

/** Walks the tree word by word: literal children first, then argument children. */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            node = child(node, word, source, arguments);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, S source,
                                     Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S> c : node.children) {
            if (c.type == null && c.name.equals(word) && c.requirement.test(source)) return c;
        }
        // The first argument child that passes its requirement takes the word, and its parse error
        // is thrown at once; Brigadier tries every argument child and keeps the best parse.
        for (ArgumentBuilder<S> c : node.children) {
            if (c.type != null && c.requirement.test(source)) {
                arguments.put(c.name, c.type.parse(word));
                return c;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
