/*
 * Tests the mod end to end through the stub host: loadMod starts its entry points once, and each
 * test builds a fresh level with a stick-holding player at the origin. Each test then fires the
 * use-entity event, sends check requests, renders HUD frames or ticks the server. The helpers turn
 * stub output into strings: panel() joins a frame's texts row by row, texts() keeps colour and
 * string, and bursts() counts printed particle lines. HudPanel and the stub registries are static,
 * so connect() reconnects the new player and clears the panel before each test.
 */
package de.tornerio.breedcheck;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.tornerio.breedcheck.client.HudPanel;
import example.Example;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in host, as the game joins it. */
class BreedCheckTest {
    /**
     * Three bread give 12 food points here, so each bread counts as 4; two bread give the 8 points
     * of the failing line below.
     */
    static final String READY = "  ✔ erwachsen, kein Cooldown", FED = "  ✔ genug Nahrung (Inventar: 12 Punkte)";
    /**
     * Colour prefixes as texts() yields them: the stub prints each colour as eight hex digits, and
     * one space separates it from the string.
     */
    static final String WHITE = "FFFFFFFF ", GREEN = "FF55FF55 ", RED = "FFFF5555 ";
    static final String NO_BED = "Bett: ✘ kein freies Bett in 48 Blöcken";
    /**
     * One server for all tests; its tick only fires the end-of-tick listeners.
     */
    static final MinecraftServer SERVER = new MinecraftServer();

    /**
     * Collects one line per particle call of the level; it is never cleared within a test, so
     * bursts() counts accumulate.
     */
    final List<String> particles = new ArrayList<>();
    final ServerLevel level = new ServerLevel(particles::add);
    final ServerPlayer player = level.addFreshEntity(new ServerPlayer(level, 0, 64, 0));

    @BeforeAll
    static void startMod() throws Exception {
        // Runs once for the class because the stub registries are static and keep whatever each
        // run adds.
        Example.loadMod();
    }

    @BeforeEach
    void connect() {
        // The player is new in each test, so the client must be bound to it again before any
        // request.
        ClientPlayNetworking.connect(player);
        player.setMainHandItem(new ItemStack(Items.STICK, 1));
        // Clears the panel that an earlier test may have left in the static HudPanel.
        HudPanel.show(List.of());
    }

    Villager villager(double x, int bread) {
        Villager v = level.addFreshEntity(new Villager(level, x, 64, 0));
        v.getInventory().setItem(0, new ItemStack(Items.BREAD, bread));
        return v;
    }

    void bed(int freePlaces) {
        // A bed at (10, 64, 0) with the given number of free places; bed(0) yields the NO_BED
        // line.
        level.getPoiManager().add(new BlockPos(10, 64, 0), PoiTypes.HOME, freePlaces);
    }

    InteractionResult click(Entity entity, InteractionHand hand, boolean clientSide) {
        // Fires the listeners as a right-click would; clientSide picks the side of the level that
        // the mod sees.
        return UseEntityCallback.EVENT.invoker().interact(player, new Level(clientSide), hand, entity, new EntityHitResult(entity));
    }

    InteractionResult click(Entity entity) {
        return click(entity, MAIN_HAND, true);
    }

    static List<String> frame() {
        List<String> drawn = new ArrayList<>();
        // Each fill or text call arrives as a line such as "text x y COLOUR string".
        HudElementRegistry.renderFrame(new GuiGraphicsExtractor(drawn::add), new DeltaTracker());
        return drawn;
    }

    /** Each text as its colour and its string. */
    static List<String> texts(List<String> frame) {
        return frame.stream().filter(d -> d.startsWith("text")).map(d -> d.split(" ", 4)[3]).toList();
    }

    /** The lines that the panel shows: the texts of each row joined, without the bold code. */
    static List<String> panel() {
        Map<String, String> rows = new LinkedHashMap<>();
        for (String[] f : frame().stream().filter(d -> d.startsWith("text")).map(d -> d.split(" ", 5)).toList()) {
            // Splitting into at most five parts gives [text, x, y, colour, string], and texts are
            // grouped by y in first-drawn order. For example, "Bett: ", "§l✔" and "§l frei" on one
            // row become "Bett: ✔ frei".
            rows.merge(f[2], f[4].replace("§l", ""), String::concat);
        }
        return new ArrayList<>(rows.values());
    }

    static List<String> check(Entity entity) {
        // Sends the request directly, without the three clicks; the stub network delivers any
        // reply before send returns, so the panel can be read at once.
        ClientPlayNetworking.send(new Payloads.CheckRequest(entity.getId()));
        return panel();
    }

    Map<String, Long> bursts(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
        // Counts equal particle lines; the counts include every particle since the test began, not
        // only those from these ticks.
        return particles.stream().collect(Collectors.groupingBy(p -> p, Collectors.counting()));
    }

    static String burst(String type, int x) {
        // Matches the level stub's format: the villager's y of 64 puts the burst at 66.4, with 2
        // particles.
        return "particles " + type + "_villager at " + x + ".0 66.4 0.0 x2";
    }

    static String header(String label, Entity v) {
        return "Villager " + label + " (ID " + v.getId() + "):";
    }

    @Test
    void threeStickClicksSendOneRequest() {
        Villager a = villager(2, 3);
        assertEquals(FAIL, click(a));
        // The first two clicks are refused but send nothing, so the panel stays empty.
        assertEquals(FAIL, click(a));
        assertEquals(List.of(), panel());
        assertEquals(FAIL, click(a));
        assertEquals(header("A", a), panel().get(0));
        HudPanel.show(List.of());
        // After a request, counting starts again, so a fourth click alone shows nothing.
        click(a);
        assertEquals(List.of(), panel());
    }

    @Test
    void otherClicksPassAndBreaksStartTheCountAnew() throws InterruptedException {
        Villager a = villager(2, 3), b = villager(3, 3);
        // Off-hand clicks and server-side clicks are passed on to the game untouched.
        assertEquals(PASS, click(a, OFF_HAND, true));
        assertEquals(PASS, click(a, MAIN_HAND, false));
        player.setMainHandItem(new ItemStack(Items.BREAD, 1));
        // Any item but a stick also passes.
        assertEquals(PASS, click(a));
        player.setMainHandItem(new ItemStack(Items.STICK, 1));
        // Clicking b breaks a's run, so a ends this loop at two clicks.
        for (Villager v : List.of(a, a, b, a, a)) click(v);
        Thread.sleep(600);
        // This would be a's third click, but the 600 ms pause restarts the count, so nothing is
        // sent.
        click(a);
        assertEquals(List.of(), panel());
        click(a);
        click(a);
        assertEquals(header("A", a), panel().get(0));
    }

    @Test
    void readyPairWithFreeBedIsReportedInFull() {
        Villager a = villager(2, 3), b = villager(5, 3);
        bed(1);
        assertEquals(List.of(header("A", a), READY, FED, header("B", b), READY, FED,
                "Bett: ✔ frei", "→ Alles in Ordnung. Sie sollten sich vermehren."), check(a));
    }

    @Test
    void problemsAreListedAndThePartnerIsTheNearestAdult() {
        // A at x 2 has 8 food points. The baby at x 1 is nearest but is skipped, B at x 4 is the
        // nearest adult, and the villager at x 8 is farther.
        Villager a = villager(2, 2);
        villager(1, 3).setAge(-24000);
        Villager b = villager(4, 3);
        // A positive age puts B on breeding cooldown.
        b.setAge(6000);
        villager(8, 3);
        bed(0);
        assertEquals(List.of(header("A", a), READY, "  ✘ zu wenig Nahrung oder schläft (Inventar: 8 Punkte)",
                header("B", b), "  ✘ Breeding-Cooldown aktiv", NO_BED, "→ Hindernisse:",
                "  • Villager A braucht mehr Essen (Brot, Karotten, Kartoffeln)",
                "  • Villager B hat einen Cooldown", "  • Es fehlt ein freies Bett"), check(a));
    }

    @Test
    void babyWithoutPartnerStopsAtItsBabyLine() {
        Villager baby = villager(2, 3);
        baby.setAge(-24000);
        // A baby gets no food line, and B is reported missing because the only villager is the
        // baby.
        assertEquals(List.of(header("A", baby), "  ✘ ist ein Baby",
                "Villager B: ✘ kein zweiter Erwachsener in 16 Blöcken", NO_BED, "→ Hindernisse:",
                "  • Villager A ist noch ein Baby", "  • Es fehlt ein zweiter erwachsener Villager in der Nähe",
                "  • Es fehlt ein freies Bett"), check(baby));
    }

    @Test
    void noReplyForANonVillagerOrAVillagerBeyond16Blocks() {
        assertEquals(List.of(), check(player));
        // The player stands at x 0, so a villager at x 17 is 17 blocks away, beyond the 16-block
        // limit.
        assertEquals(List.of(), check(villager(17, 3)));
    }

    @Test
    void panelDrawsChecksInTheFirstBoxAndTheResultInTheSecond() {
        List<String> lines = List.of("Villager A (ID 7):", READY, "Bett: ✔ frei", "→ Alles in Ordnung. Sie sollten sich vermehren.");
        // Feeds a result straight to the client, bypassing the server.
        ClientPlayNetworking.receive(new Payloads.CheckResult(lines));
        assertEquals(lines, panel());
        List<String> frame = frame();
        // Nine fills (panel, first box), the check lines, three fills (second box), the result line.
        assertEquals("F".repeat(9) + "TTTTT" + "FFFR", frame.stream()
                .map(d -> d.startsWith("fill") ? "F" : d.contains("→") ? "R" : "T").collect(Collectors.joining()));
        assertEquals(List.of(WHITE + "Villager A (ID 7):", GREEN + "§l" + READY, WHITE + "Bett: ", GREEN + "§l✔",
                GREEN + "§l frei", GREEN + "§l→ Alles in Ordnung. Sie sollten sich vermehren."), texts(frame));
    }

    @Test
    void panelColoursCrossesAndProblemsAndDrawsNoResultBoxWithoutArrow() {
        HudPanel.show(List.of("Villager B: ✘ kein zweiter Erwachsener", "→ Hindernisse:"));
        assertEquals(List.of(WHITE + "Villager B: ", RED + "§l✘", WHITE + " kein zweiter Erwachsener",
                RED + "§l→ Hindernisse:"), texts(frame()));
        // Without an arrow line there is no result box: only the nine fills of the panel and first
        // box remain.
        HudPanel.show(List.of("Villager A (ID 1):"));
        assertEquals(9, frame().stream().filter(d -> d.startsWith("fill")).count());
    }

    @Test
    void checkMarksReadyVillagersHappyAndOthersAngry() {
        Villager a = villager(2, 3);
        // Age 100 is not ready, so this villager should get angry bursts while A gets happy ones.
        villager(5, 3).setAge(100);
        check(a);
        assertEquals(Map.of(burst("happy", 2), 19L, burst("angry", 5), 19L), bursts(200));
    }

    @Test
    void markingAgainRestartsAndARemovedVillagerLosesItsMark() {
        Villager a = villager(2, 3), b = villager(5, 3);
        VillagerMarker.mark(a, true);
        VillagerMarker.mark(b, true);
        bursts(50);
        // Marking A again restarts it as angry; its happy count stays at the 10 bursts from the
        // first 50 ticks.
        VillagerMarker.mark(a, false);
        // The discarded villager keeps only the 10 happy bursts that it got before removal.
        b.discard();
        assertEquals(Map.of(burst("happy", 2), 10L, burst("happy", 5), 10L, burst("angry", 2), 19L), bursts(100));
    }
}
