/*
 * Static checks used by the server handler: one villager's breeding readiness, the nearest adult
 * partner, and a free bed nearby. check appends findings to the caller's lines and problems lists
 * and returns whether this villager passed. The food count only feeds the shown text.
 */
package de.tornerio.breedcheck;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class VillagerChecker {

    /** Einfache Nahrungseinheiten: Brot = 4, Karotte/Kartoffel/Rübe = 1 */
    public static int foodPointsInInventory(Villager v) {
        SimpleContainer inv = v.getInventory();
        int points = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Example: 2 bread and 3 carrots give 2 * 4 + 3 * 1 = 11 points; any other item counts
            // 0.
            int per = s.is(Items.BREAD) ? 4 : (s.is(Items.CARROT) || s.is(Items.POTATO) || s.is(Items.BEETROOT)) ? 1 : 0;
            points += per * s.getCount();
        }
        return points;
    }

    /** Prüft einen einzelnen Villager. Gibt true zurück, wenn alles gut ist. */
    public static boolean check(String label, Villager v, List<String> lines, List<String> problems) {
        boolean ready = true;
        lines.add(label + " (ID " + v.getId() + "):");

        // A baby ends the check early with false, so no cooldown or food line is written for it.
        if (v.isBaby()) {
            lines.add("  ✘ ist ein Baby");
            problems.add(label + " ist noch ein Baby");
            return false;
        }

        if (v.getAge() != 0) {
            lines.add("  ✘ Breeding-Cooldown aktiv");
            problems.add(label + " hat einen Cooldown");
            ready = false;
        } else {
            lines.add("  ✔ erwachsen, kein Cooldown");
        }

        int inv = foodPointsInInventory(v);
        // A food line appears only when canBreed is true or the age is 0. With a cooldown and
        // canBreed false nothing more is added, because the cooldown problem already covers it.
        if (v.canBreed()) {
            lines.add("  ✔ genug Nahrung (Inventar: " + inv + " Punkte)");
        } else if (v.getAge() == 0) {
            lines.add("  ✘ zu wenig Nahrung oder schläft (Inventar: " + inv + " Punkte)");
            problems.add(label + " braucht mehr Essen (Brot, Karotten, Kartoffeln)");
            ready = false;
        }
        return ready;
    }

    /** Findet einen zweiten erwachsenen Villager in 16 Blöcken Umkreis. */
    public static Villager findPartner(ServerLevel level, Villager target) {
        // inflate grows the box by 16 in every direction, so the search area is a cube, not a
        // sphere. The target itself and babies are filtered out, but a partner's cooldown is not
        // checked here.
        List<Villager> nearby = level.getEntitiesOfClass(
                Villager.class,
                target.getBoundingBox().inflate(16.0),
                o -> o != target && !o.isBaby());
        // The candidate with the smallest squared distance wins; the result is null when the cube
        // holds none.
        return nearby.stream()
                .min(Comparator.comparingDouble(o -> o.distanceToSqr(target)))
                .orElse(null);
    }

    /** Prüft ob in 48 Blöcken Umkreis noch ein freies Bett vorhanden ist. */
    public static boolean hasFreeBed(ServerLevel level, BlockPos pos) {
        PoiManager poi = level.getPoiManager();
        // True as soon as one home point of interest within 48 of pos still has space.
        return poi.getInRange(
                holder -> holder.is(PoiTypes.HOME),
                pos, 48,
                PoiManager.Occupancy.HAS_SPACE).findAny().isPresent();
    }
}
