/*
 * Runs a timed progress bar while an interstitial ad loads, then opens MainActivity. A worker
 * thread raises progressStatus from 0 to 100 and posts each value to the UI thread through
 * handler. The ad listener drives navigation: a loaded ad is shown at once, closing it opens
 * MainActivity, and a load failure opens it after a three-second delay; the progress bar gates
 * neither path.
 */
package com.belbevan.disneywallpapershd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen. It fills a progress bar and moves on to MainActivity once the interstitial is
 * closed or fails to load.
 */
public class SplashActivity extends Activity {

    RelativeLayout rl;
    private InterstitialAd interstitial;
    AdRequest adRequest;
    ProgressBar rl_progressbar;
    /**
     * Written by the worker thread and read in the posted runnables on the UI thread.
     */
    private int progressStatus = 0;

    /**
     * Created on the UI thread during construction, so runnables posted to it run there, where
     * views may be updated.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        rl_progressbar = findViewById(R.id.pb);
        rl = findViewById(R.id.relativelayout);

        rl_progressbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        rl_progressbar.setScaleY(0.5f);

        progressStatus = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // One step every 60 ms, so 100 steps fill the bar in about 6 seconds; after 30
                // steps, about 1.8 s, the bar reads 30.
                while (progressStatus < 100) {

                    progressStatus += 1;
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when the runnable runs, which may already be past
                            // the value it had when the runnable was posted.
                            rl_progressbar.setProgress(progressStatus);
                        }
                    });
                }

            }
        }).start();
        adRequest = new AdRequest.Builder().build();


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitial.loadAd(adRequest);


        rl_progressbar.setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, however far the progress bar has got.
                displayInterstitial();


            }

            @Override
            public void onAdClosed() {
                rl_progressbar.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                // finish removes the splash, so back from MainActivity does not return here.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                rl_progressbar.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                // Waits 3 seconds off the UI thread so the splash screen stays responsive;
                // startActivity and finish are then called from this worker thread.
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(3000);
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                timer.start();


                super.onAdFailedToLoad(i);
            }
        });


    }

    public void displayInterstitial() {

        // The guard keeps show from being called before an ad is ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Left empty so back does nothing on this screen; the user leaves only through the ad
     * callbacks.
     */
    @Override
    public void onBackPressed() {

    }
}
