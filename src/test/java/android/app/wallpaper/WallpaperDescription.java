// Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which
// android-all 15 lacks, so the first use of WallpaperManager fails without this empty class.
package android.app.wallpaper;

/**
 * Final and memberless, it supplies only a class the shadow can resolve.
 */
public final class WallpaperDescription {
}
