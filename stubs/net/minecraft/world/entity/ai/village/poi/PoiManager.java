// Stand-in for Minecraft: a level's points of interest, each with a number of free places.
package net.minecraft.world.entity.ai.village.poi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;

public class PoiManager {
    public enum Occupancy {
        HAS_SPACE
    }

    public record PoiRecord(BlockPos pos, PoiType type, int freePlaces) {}

    private final List<PoiRecord> records = new ArrayList<>();

    /** A bed has one free place, and none once a villager has claimed it. */
    public void add(BlockPos pos, PoiType type, int freePlaces) {
        records.add(new PoiRecord(pos, type, freePlaces));
    }

    public Stream<PoiRecord> getInRange(Predicate<PoiType> typeFilter, BlockPos pos, int distance, Occupancy occupancy) {
        return records.stream().filter(poi -> typeFilter.test(poi.type())
                && poi.pos().distSqr(pos) <= (double) distance * distance
                && (occupancy != Occupancy.HAS_SPACE || poi.freePlaces() > 0));
    }
}
