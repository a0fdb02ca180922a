// Stand-in for the game and Forge's mod loader (neither is served here): it loads the mod, runs an
// integrated server with the local player Dev, and reads console lines as a player would act.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

public final class StandInGame {
    private static final StringBuilder OUTPUT = new StringBuilder();
    public static MinecraftServer server;
    public static ServerPlayer dev;

    private StandInGame() {
    }

    /** Arguments: the game directory (default: the working directory). Reads console lines until quit. */
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                run(line);
            } catch (RuntimeException e) {
                print("error: " + e);
            }
        }
    }

    /** Prints one line of what happened in the game. */
    public static void print(String line) {
        System.out.println(line);
        OUTPUT.append(line).append('\n');
    }

    /** Loads the mod as Forge does, then starts the integrated server. */
    public static void start(Path gameDir) throws Exception {
        FMLPaths.gameDir = gameDir.toAbsolutePath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> modClass = null;
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String name : classNames(path(modsToml).getParent().getParent())) {
                Class<?> c = Class.forName(name, false, loader);
                // Only the last @Mod class found is kept and constructed, while Forge constructs
                // every mod's class.
                if (c.isAnnotationPresent(Mod.class)) modClass = c;
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class found");
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modClass.getConstructor().newInstance();

        // The subscribers of the mod's package, in every class path entry that holds it.
        Set<String> names = new LinkedHashSet<>();
        for (URL dir : Collections.list(loader.getResources(modClass.getPackageName().replace('.', '/')))) {
            Path root = path(dir);
            for (int i = modClass.getPackageName().split("\\.").length; i > 0; i--) root = root.getParent();
            names.addAll(classNames(root));
        }
        // classNames leaves out names with "$", so an @EventBusSubscriber on a nested class is
        // never registered here, while Forge's scan also finds nested classes.
        for (String name : names) {
            Class<?> c = Class.forName(name, false, loader);
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && Arrays.asList(s.value()).contains(FMLEnvironment.dist)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }

        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new FMLCommonSetupEvent());
        // Forge runs setup handlers in parallel across mods and the queued work later on the main
        // thread, while here both run at once on this thread.
        modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);

        server = new MinecraftServer("Dev's stand-in world");
        dev = join("Dev", 4, true);
        Minecraft.m_91087_().f_91074_ = new Player("Dev");
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Runs one console line and returns what it printed. */
    public static String run(String line) {
        OUTPUT.setLength(0);
        String[] w = line.trim().split(" +");
        Minecraft mc = Minecraft.m_91087_();
        switch (w[0]) {
            case "console" -> command(null, 4, line.trim().substring("console".length()));
            case "as" -> {
                ServerPlayer p = server.players.get(w[1]);
                if (p == null) print("error: no player " + w[1]);
                else command(p, p.permissionLevel, line.trim().substring(3 + w[1].length()));
            }
            case "join" -> join(w[1], w.length > 2 && w[2].equals("op") ? 2 : 0, false);
            case "break" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(dev));
            case "kill" -> MinecraftForge.EVENT_BUS.post(
                    new LivingDeathEvent(new LivingEntity("Zombie"), new DamageSource(dev)));
            case "eat" -> MinecraftForge.EVENT_BUS.post(
                    new LivingEntityUseItemEvent.Finish(dev, new ItemStack(new FoodProperties())));
            case "tick" -> {
                // Each tick posts the server's START and END, then the client's, all on this one
                // thread, while in the game the server and client tick on their own threads.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
                    }
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
                    }
                }
            }
            case "key" -> {
                int key = w[1].equals("esc") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(w[1].charAt(0));
                for (KeyMapping k : mc.keyMappings) {
                    if (k.key == key && k.context.isActive()) k.click();
                }
                if (mc.screen != null && key == GLFW.GLFW_KEY_ESCAPE) mc.screen.m_7379_();
            }
            case "click" -> {
                if (mc.screen == null) print("error: no screen is open");
                else {
                    Button b = mc.screen.buttons.get(Integer.parseInt(w[1]) - 1);
                    b.press();
                    print("button " + w[1] + ": \"" + b.message.getString() + "\"");
                }
            }
            case "look" -> {
                GuiGraphics g = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
                if (mc.screen != null) mc.screen.m_88315_(g, 0, 0, 0.0F);
            }
            default -> {
                if (w[0].startsWith("/")) command(dev, dev.permissionLevel, line);
                else print("error: unknown line (/<command>, console /<command>, as <name> /<command>, "
                        + "join <name> [op], break, kill, eat, tick [n], key <letter>, click <n>, look, quit)");
            }
        }
        return OUTPUT.toString();
    }

    private static ServerPlayer join(String name, int permissionLevel, boolean hasClient) {
        // No login event is posted here, while in Forge a joining player fires
        // PlayerEvent.PlayerLoggedInEvent.
        ServerPlayer player = new ServerPlayer(name, permissionLevel, hasClient);
        server.players.put(name, player);
        print(name + " joined" + (permissionLevel > 0 ? " (operator)" : ""));
        return player;
    }

    private static void command(ServerPlayer player, int permissionLevel, String command) {
        String input = command.trim();
        try {
            server.commands.execute(input.startsWith("/") ? input.substring(1) : input,
                    new CommandSourceStack(server, player, permissionLevel));
        } catch (CommandSyntaxException e) {
            print("error: " + e.getMessage());
        }
    }

    /** A class path entry (a folder or a jar) as a path, opening the jar's file system once. */
    private static Path path(URL url) throws Exception {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                // already open
            }
        }
        return Path.of(uri);
    }

    private static List<String> classNames(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class") && !n.contains("$") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
                    .toList();
        }
    }
}
