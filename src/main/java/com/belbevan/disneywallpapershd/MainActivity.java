/*
 * Shows a full-size preview of one picture chosen from a horizontal Gallery, and lets the user set
 * that picture as the device wallpaper or save it as a PNG and share it. A Gallery click records
 * the index in pos, and both buttons decode drawimg[pos], so pos is the only state linking the
 * selection to the actions; it starts at 0, so the first picture is used before any click. Ads run
 * alongside: a banner loads on start, and an interstitial is loaded, shown on back press if ready,
 * and reloaded each time one is closed.
 */
package com.belbevan.disneywallpapershd;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    Button share,set;
    /**
     * Flips to false when the first interstitial finishes loading and stays false after that.
     */
    public boolean awaitingFirstAd = true;
    private InterstitialAd interstitial;
    GalleryImageAdapter galleryImageAdapter;
    ImageView selectedImage;
    /**
     * Index into drawimg of the picture the buttons act on; written only by the Gallery click
     * listener.
     */
    int pos=0;
    AdRequest adRequest;

    /**
     * Must match GalleryImageAdapter.mImageIds entry for entry, because the preview comes from
     * that array while wallpaper and share read this one with the same index; clicking position 5
     * previews mImageIds[5] and later sets drawimg[5].
     */
    Integer[] drawimg={

            R.drawable.disney_1,
            R.drawable.disney_2,
            R.drawable.disney_3,
            R.drawable.disney_4,
            R.drawable.disney_5,
            R.drawable.disney_6,
            R.drawable.disney_7,
            R.drawable.disney_8,
            R.drawable.disney_9,

            R.drawable.disney_10,
            R.drawable.disney_11,
            R.drawable.disney_12,
            R.drawable.disney_13,
            R.drawable.disney_14,
            R.drawable.disney_15,
            R.drawable.disney_16,
            R.drawable.disney_17,
            R.drawable.disney_18,
            R.drawable.disney_19,
            R.drawable.disney_20,


            R.drawable.disney_21,
            R.drawable.disney_22,
            R.drawable.disney_23,
            R.drawable.disney_24,
            R.drawable.disney_25,
            R.drawable.disney_26,
            R.drawable.disney_27,
            R.drawable.disney_28,
            R.drawable.disney_29,
            R.drawable.disney_30,


            R.drawable.disney_31,
            R.drawable.disney_32,
            R.drawable.disney_33,
            R.drawable.disney_34,
            R.drawable.disney_35,
            R.drawable.disney_36,
            R.drawable.disney_37,
            R.drawable.disney_38,
            R.drawable.disney_39,
            R.drawable.disney_40,


            R.drawable.disney_41,
            R.drawable.disney_42,
            R.drawable.disney_43,
            R.drawable.disney_44,
            R.drawable.disney_45,
            R.drawable.disney_46,
            R.drawable.disney_47,
            R.drawable.disney_48,
            R.drawable.disney_49,
            R.drawable.disney_50,

            R.drawable.disney_51,
            R.drawable.disney_52,
            R.drawable.disney_53,
            R.drawable.disney_54,
            R.drawable.disney_55,
            R.drawable.disney_56,
            R.drawable.disney_57,
            R.drawable.disney_58,
            R.drawable.disney_59,
            R.drawable.disney_60,

            R.drawable.disney_61,
            R.drawable.disney_62,
            R.drawable.disney_63,
            R.drawable.disney_64,
            R.drawable.disney_65,
            R.drawable.disney_66,
            R.drawable.disney_67,
            R.drawable.disney_68,
            R.drawable.disney_69,
            R.drawable.disney_70,

            R.drawable.disney_71,
            R.drawable.disney_72,
            R.drawable.disney_73,
            R.drawable.disney_74,
            R.drawable.disney_75,
            R.drawable.disney_76,
            R.drawable.disney_77,
            R.drawable.disney_78,
            R.drawable.disney_79,
            R.drawable.disney_80,

            R.drawable.disney_81,

    };

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        getSupportActionBar().hide();


        AdView mAdView = findViewById(R.id.adView);
        // The banner gets its own request; the interstitial below uses a separate one kept in
        // adRequest.
        mAdView.loadAd(new AdRequest.Builder().build());


        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();

                System.out.println("loaded");
                if (awaitingFirstAd) {
                    awaitingFirstAd = false;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close keeps an ad ready for the next back press, since a shown
                // interstitial has to be loaded again before it can show.
                loadAd();
            }
        });



        set = findViewById(R.id.setwall);
        share = findViewById(R.id.share);

        selectedImage=findViewById(R.id.imageView);
        Gallery gallery = findViewById(R.id.gallery);
        gallery.setSpacing(1);
        // This local shadows the field of the same name, and the click listener reads it.
        GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(this);
        gallery.setAdapter(galleryImageAdapter);

        gallery.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id)
            {

                // The preview reads the adapter's array rather than drawimg, through the local
                // adapter this listener captures.
                selectedImage.setImageResource(galleryImageAdapter.mImageIds[position]);
                pos=position;

            }
        });


        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decodes the full resource and hands the bitmap to WallpaperManager; setBitmap
                // can throw IOException, which is only printed.
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                try {

                    Bitmap bm = BitmapFactory.decodeResource(getResources(), drawimg[pos]);
                    // decodeResource returns null when the resource can't be decoded, and then the
                    // wallpaper is left unchanged.
                    if(bm != null)
                        wm.setBitmap(bm);

                    Toast.makeText(getApplicationContext(),"wallpaper done",
                            Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawimg[pos]);

                // Saves into a Wallpapers folder at the root of external storage, creating it and
                // any missing parents on first use.
                File storagePath = new File(Environment.getExternalStorageDirectory() + "/Wallpapers");
                if (!storagePath.exists()) {
                    storagePath.mkdirs();
                }
                // Names run from Wallpapers_0.png to Wallpapers_999.png; 42 gives
                // Wallpapers_42.png, so a repeated number reuses and overwrites an older file.
                int randomNumber = new Random().nextInt(1000);
                File imageFile = new File(storagePath, String.format("%s_%d.png", "Wallpapers", randomNumber));
                if (imageFile.exists() && imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // PNG is lossless, so the quality value 100 has no effect. If writing fails, the
                // user is told, and the file is neither registered nor shared.
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    try {
                        // Turning a false return from compress into an IOException sends it
                        // through the same failure branch; the finally closes the stream on both
                        // paths.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            throw new IOException("image not written");
                        }
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "share failed", Toast.LENGTH_LONG).show();
                    return;
                } catch (Throwable e) {
                }

                // Register the saved image and share it through the FileProvider
                ContentValues values = new ContentValues(3);
                values.put("title", "Wallpapers");
                values.put("mime_type", "image/*");
                // The _data column holds the absolute file path, which the media store uses to
                // locate the saved file.
                values.put("_data", imageFile.getAbsolutePath());
                // The authority must equal the one declared for the app's FileProvider, otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri savedImageUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", imageFile);
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent share = new Intent(Intent.ACTION_SEND);
                // Grants the receiving app read access to the content URI, which it would
                // otherwise be refused.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, savedImageUri);
                // The text extra carries a store link built from this app's package name and is
                // sent along with the image.
                String shareBody = "https://play.google.com/store/apps/details?id="+ getPackageName();
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick a target app each time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(share, "Sharing photo Using..."));
            }
        });
    }

    void showAd()
    {
        // Does nothing when no ad has loaded yet, so back navigation never waits on an ad.
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }

    void loadAd()
    {
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.interstial_ad_unit_id)).build());
    }

    @Override
    public void onBackPressed() {
        // The show request comes first, then super handles back as usual and closes this activity.
        showAd();
        super.onBackPressed();
    }
}
