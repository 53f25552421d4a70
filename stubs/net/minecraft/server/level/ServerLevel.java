// Stand-in for Minecraft: a server level holding entities and points of interest; particles are printed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();
    private final PoiManager poiManager = new PoiManager();
    private final Consumer<String> out;

    /** out takes one line for each particle call. */
    public ServerLevel(Consumer<String> out) {
        super(false);
        this.out = out;
    }

    /**
     * Returns the entity itself, unlike Minecraft, which returns a boolean.
     */
    public <T extends Entity> T addFreshEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public Entity getEntity(int id) {
        return present().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return present().filter(entity -> entity.getBoundingBox().intersects(box))
                .filter(type::isInstance).map(type::cast).filter(filter).collect(Collectors.toList());
    }

    private Stream<Entity> present() {
        return entities.stream().filter(entity -> !entity.isRemoved());
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    /**
     * Spread and speed are ignored and the line is only printed, whereas Minecraft sends the
     * particles to players.
     */
    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                              double spreadX, double spreadY, double spreadZ, double speed) {
        out.accept(String.format(Locale.ROOT, "particles %s at %.1f %.1f %.1f x%d", type.name(), x, y, z, count));
    }
}
