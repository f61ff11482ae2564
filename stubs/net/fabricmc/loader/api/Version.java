// Stand-in for Fabric Loader's Version: only its text.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
