package android.app.wallpaper;

/**
 * For the test host only: Robolectric 4.18.1's WallpaperManager shadow names this class, which
 * came with Android 16, so on the SDK 35 jar WallpaperManager can't load without it.
 */
public final class WallpaperDescription {
}
