// Stand-in for the game and Fabric Loader: the host's part in one short run of the mod.
package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Example {

    public static void main(String[] args) throws Exception {
        loadMod();

        ServerLevel level = new ServerLevel(System.out::println);
        Villager a = level.addFreshEntity(new Villager(level, 0, 64, 0));
        a.getInventory().setItem(0, new ItemStack(Items.BREAD, 3));
        Villager b = level.addFreshEntity(new Villager(level, 3, 64, 0));
        b.getInventory().setItem(0, new ItemStack(Items.BREAD, 3));
        level.addFreshEntity(new Villager(level, -2, 64, 1)).setAge(-24000);
        level.getPoiManager().add(new BlockPos(6, 64, 2), PoiTypes.HOME, 1);
        ServerPlayer player = level.addFreshEntity(new ServerPlayer(level, 4, 64, 4));
        player.setMainHandItem(new ItemStack(Items.STICK, 1));
        ClientPlayNetworking.connect(player);

        for (int i = 0; i < 3; i++) {
            UseEntityCallback.EVENT.invoker().interact(player, new Level(true), InteractionHand.MAIN_HAND, a, new EntityHitResult(a));
        }
        System.out.println("-- HUD frame --");
        HudElementRegistry.renderFrame(new GuiGraphicsExtractor(System.out::println), new DeltaTracker());

        System.out.println("-- 100 server ticks --");
        MinecraftServer server = new MinecraftServer();
        for (int tick = 0; tick < 100; tick++) server.tick();
    }

    /** Reads fabric.mod.json from the classpath and starts the main, then the client entry points. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"), UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    /**
     * Only plain class names with a no-argument constructor work here; Fabric Loader also accepts
     * "Class::member" references and object entries naming an adapter, which this stub rejects.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
