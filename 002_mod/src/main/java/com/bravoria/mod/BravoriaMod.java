/*
 * Forge's entry point for the mod. The constructor hooks common setup to the mod bus and puts the
 * trigger listener and this instance on the game event bus. Client setup is hooked only on a
 * physical client. Common setup registers the network channel, and client setup queues image
 * loading.
 */
package com.bravoria.mod;

import com.bravoria.mod.client.BravoriaImageManager;
import com.bravoria.mod.command.BravoriaCommand;
import com.bravoria.mod.event.BravoriaTriggerEvents;
import com.bravoria.mod.network.NetworkHandler;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mod Bravoria - Point d'entree principal.
 */
@Mod(BravoriaMod.MOD_ID)
public class BravoriaMod {

    /**
     * Serves as the namespace for textures and sounds, the config folder name and the logger name.
     */
    public static final String MOD_ID = "screamermod";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public static boolean MECHANIC_ENABLED = true;

    public BravoriaMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::commonSetup);

        // Declencheurs cote joueur.
        MinecraftForge.EVENT_BUS.register(new BravoriaTriggerEvents());
        // Without this registration, the @SubscribeEvent instance methods below would never
        // receive events, so no commands would exist.
        MinecraftForge.EVENT_BUS.register(this);

        // Keeps the client-only image manager from being referenced on a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            modBus.addListener(this::clientSetup);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        NetworkHandler.register();
        LOGGER.info("BravoriaMod: initialisation cote commun terminee.");
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Runs on the main thread because loading registers textures. Init is guarded by a flag,
        // so the later calls from the screen and the trigger do nothing.
        event.enqueueWork(() -> BravoriaImageManager.init());
        LOGGER.info("BravoriaMod: initialisation cote client terminee.");
    }

    /** Enregistre les commandes du mod. */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BravoriaCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        MinecraftServer server = event.getServer();
        LOGGER.info("BravoriaMod pret sur le serveur : {}", server.m_129916_());
    }
}
