// Stand-in for Fabric Loader: a mod's client entry point, named in fabric.mod.json.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
