// Test-only shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
// method signatures. SDK 35 lacks it, and without it the shadow cannot load.
package android.app.wallpaper;

/**
 * No members are needed; only the type has to exist for loading.
 */
public final class WallpaperDescription {
}
