/*
 * Shows a check result above a villager with particles for a few seconds. mark stores a villager
 * and its pass or fail flag in a shared static list. The handler registered by init walks that
 * list after every server tick, counts each mark down and spawns particles at fixed steps. init
 * must run once, or marks never show or expire.
 */
package de.tornerio.breedcheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;

public class VillagerMarker {

    private static final int DURATION_TICKS = 100; // 5 Sekunden
    private static final int INTERVAL_TICKS = 5;

    private static final List<Mark> MARKS = new ArrayList<>();

    private static class Mark {
        final Villager villager;
        final boolean ok;
        int ticksLeft = DURATION_TICKS;

        Mark(Villager villager, boolean ok) {
            this.villager = villager;
            this.ok = ok;
        }
    }

    /** Markiert einen Villager mit Partikeln. */
    public static void mark(Villager v, boolean ok) {
        // Matching by identity means a repeated check replaces the old mark and restarts its
        // countdown instead of adding a second one.
        MARKS.removeIf(m -> m.villager == v);
        MARKS.add(new Mark(v, ok));
    }

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<Mark> it = MARKS.iterator();
            while (it.hasNext()) {
                Mark m = it.next();
                Villager v = m.villager;

                // The decrement runs before the test, so a new mark goes from 100 to 99 on its
                // first tick and is removed at 0. Bursts then fall at 95, 90 and so on down to 5,
                // which is 19 bursts in all. Dead or removed villagers drop out without being
                // counted.
                if (!v.isAlive() || v.isRemoved() || --m.ticksLeft <= 0) {
                    it.remove();
                    continue;
                }

                // nur alle INTERVAL_TICKS einen Partikelschub spawnen
                if (m.ticksLeft % INTERVAL_TICKS != 0) continue;

                // A villager whose level is not a server level cannot receive particles, so its
                // mark is dropped.
                if (!(v.level() instanceof ServerLevel level)) {
                    it.remove();
                    continue;
                }

                // Partikel über dem Villager
                double y = v.getY() + v.getBbHeight() + 0.4;
                level.sendParticles(
                        m.ok ? ParticleTypes.HAPPY_VILLAGER : ParticleTypes.ANGRY_VILLAGER,
                        v.getX(), y, v.getZ(),
                        2,    // Anzahl Partikel pro Spawn
                        0.25, 0.1, 0.25,  // geringe Streuung
                        0
                );
            }
        });
    }
}
