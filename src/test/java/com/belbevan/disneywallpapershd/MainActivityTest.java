/*
 * Checks MainActivity through Robolectric: each test builds a fully set up activity, finds its
 * gallery, and drives the screen by simulated item and button clicks. Results are read back from
 * shadows: the preview drawable's source resource, the wallpaper manager's stored bitmap, toast
 * text, files in external storage, content resolver inserts and the next started intent. Gallery
 * positions count from zero while drawable names count from one, so position 40 maps to disney_41
 * and position 7 to disney_8.
 */
package com.belbevan.disneywallpapershd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Gallery gallery;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        gallery = activity.findViewById(R.id.gallery);
    }

    private void tap(int position) {
        // Passes no clicked view and uses the position as the row id as well, so a listener that
        // reads either sees the same number.
        gallery.performItemClick(null, position, position);
    }

    @Test
    public void tapOnThumbnailShowsItInPreview() {
        assertFalse(activity.getSupportActionBar().isShowing());
        // 81 items means valid positions run from 0 to 80.
        assertEquals(81, gallery.getAdapter().getCount());

        tap(40);

        ImageView preview = activity.findViewById(R.id.imageView);
        assertEquals(R.drawable.disney_41, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void setWallpaperUsesTappedImage() {
        tap(7);
        activity.findViewById(R.id.setwall).performClick();

        WallpaperManager wm = WallpaperManager.getInstance(activity);
        // The shadow wallpaper manager keeps the bitmap set for the system flag, and that bitmap's
        // shadow records which drawable resource it was decoded from.
        assertEquals(R.drawable.disney_8,
                shadowOf(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM)).getCreatedFromResId());
        assertEquals("wallpaper done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesPngAndSendsItThroughFileProvider() throws Exception {
        // Share is clicked with no tap first, so whatever image the screen starts with is saved.
        activity.findViewById(R.id.share).performClick();

        // listFiles gives null if the Wallpapers folder was never created, and reading length then
        // throws NullPointerException instead of failing the assertion.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Wallpapers").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Wallpapers_\\d+\\.png"));
        // Checking the first four bytes against the PNG signature catches a file with the right
        // name but another format.
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(4, in.read(header));
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, header);

        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        // Taking the last insert lets earlier inserts pass; the _data column must hold the saved
        // file's absolute path.
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved[0].getAbsolutePath(), values.getAsString("_data"));

        // The send intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream must go through the app's FileProvider authority, the package name plus
        // .fileprovider, and its path must end with the saved file's name.
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved[0].getName()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void backFinishesScreen() {
        // Back on this screen finishes it, whereas the splash screen ignores back when there is no
        // network.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
