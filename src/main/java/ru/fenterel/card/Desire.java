/*
 * Builds a menu screen and routes its four buttons to further screens, showing an interstitial ad
 * when the user comes back. onCreate applies a font from the assets to every TextView, prepares
 * four interstitials and measures the display before Rasklad runs, because Rasklad derives every
 * size and position from that width and height. Rasklad sets a full-screen frame, centers an
 * animated fading figure, scatters six animated stars and lays out the buttons and their labels in
 * a two-by-two grid. onClick and onResume share four flags: a click loads one ad and sets its
 * flag, and the next onResume shows that ad or else starts the music service.
 */
package ru.fenterel.card;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Desire extends AppCompatActivity {

    /**
     * Display width and height in pixels, filled in onCreate before any layout runs.
     */
    private float shir, vis;
    /**
     * Key and file name of the private SharedPreferences that hold the sound setting read in
     * onResume.
     */
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES = "mysettings";
    /**
     * Sound setting; onResume turns 0 (unset) into 1, and only the value 1 starts or stops the
     * music services.
     */
    private int zvuk;
    /**
     * One flag per interstitial below, set by onClick and cleared at the end of every onResume.
     */
    private boolean ad6 = false, adD2 = false, adD3 = false, adD4 = false;
    /**
     * Column x positions and row y positions of the button grid, filled by Rasklad.
     */
    private float[] mestoX = new float[3];
    private float[] mestoY = new float[3];
    private Rect mDisplaySize = new Rect();

    InterstitialAd mInterstitialAd6, mInterstitialAdD2, mInterstitialAdD3, mInterstitialAdD4;

    /**
     * Star animations picked at random by Rasklad; each must be an AnimationDrawable, because
     * Rasklad casts the background to that type before starting it.
     */
    private int kadr_star[] = {R.drawable.kadr_star_yell, R.drawable.kadr_star_blue, R.drawable.kadr_star_green,
            R.drawable.kadr_star_cian, R.drawable.kadr_star_rose, R.drawable.kadr_star_yell1,
            R.drawable.kadr_star_blue1, R.drawable.kadr_star_green1, R.drawable.kadr_star_cian1,
            R.drawable.kadr_star_rose1, R.drawable.kadr_star_yell2, R.drawable.kadr_star_blue2,
            R.drawable.kadr_star_green2, R.drawable.kadr_star_cian2, R.drawable.kadr_star_rose2,
            R.drawable.kadr_star_yell3, R.drawable.kadr_star_blue3, R.drawable.kadr_star_green3,
            R.drawable.kadr_star_cian3, R.drawable.kadr_star_rose3};
    /**
     * Figure animations, one of which is picked at random; they face the same AnimationDrawable
     * cast.
     */
    private int kadr_dance[] = {R.drawable.kadr_d2, R.drawable.kadr_d3, R.drawable.kadr_d4,
            R.drawable.kadr_d5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire);

        RelativeLayout fon = findViewById(R.id.activity_desire);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        setFont(fon, typeface);

        // The ad SDK is initialized before the four interstitials are created and given their unit
        // ids.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd6 = new InterstitialAd(this);
        mInterstitialAdD2 = new InterstitialAd(this);
        mInterstitialAdD3 = new InterstitialAd(this);
        mInterstitialAdD4 = new InterstitialAd(this);

        mInterstitialAd6.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialAdD2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAdD3.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        mInterstitialAdD4.setAdUnitId("ca-app-pub-0000000000000000/0000000004");

        // getRectSize reports the display with its origin at 0,0, so right is the width and bottom
        // the height.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        Rasklad();
    }

    /**
     * Lays out all views from shir and vis. Example on a 1080x1920 display: the figure is 800x960
     * at (140, 480), the buttons are 270 square, and the labels are 405 wide.
     */
    private void Rasklad(){
        ImageView ramka = findViewById(R.id.ramka);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)shir,(int)vis);
        ramka.setLayoutParams(params);
        ramka.setBackgroundResource(R.drawable.fon_ramka);

        Random s = new Random();
        float size;
        float a;
        float pX, pY;

        ImageView iv = findViewById(R.id.girl);
        // The figure's height is half the display and its width is that height divided by 1.2; it
        // is then centered on both axes.
        size = vis/2;
        a = size/1.2f;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int)a, (int)size);
        iv.setLayoutParams(params1);

        iv.setBackgroundResource(kadr_dance[s.nextInt(kadr_dance.length)]);
        iv.setY(vis/2 - size/2);
        iv.setX(shir/2 - a/2);
        iv.setAlpha(0.7f);

        // Over 20 seconds the figure fades from its starting alpha of 0.7 down to 0.
        iv.animate().alphaBy(0.7f).alpha(0).setDuration(20000);

        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star1);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        // Both coordinates are drawn from 0 to shir minus 1, so each star lands somewhere in the
        // top square of the screen, as wide as the display.
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star2);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star3);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star4);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star5);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        iv = findViewById(R.id.star6);
        iv.setBackgroundResource(kadr_star[s.nextInt(kadr_star.length)]);
        pY = s.nextInt((int)shir);
        pX = s.nextInt((int)shir);
        iv.setY(pY);
        iv.setX(pX);
        ((AnimationDrawable) iv.getBackground()).start();

        // The button side is a quarter of the width. With shir = 1080 it is 270, so the columns
        // start at 135, 405 and 675, leaving a one-button gap between the two columns used.
        float size1 = shir/4;

        ImageView b1 = findViewById(R.id.but1);
        ImageView b2 = findViewById(R.id.but2);
        ImageView b3 = findViewById(R.id.but3);
        ImageView b4 = findViewById(R.id.but4);

        TextView r1 = findViewById(R.id.r1_i);
        TextView r2 = findViewById(R.id.r2_i);
        TextView r3 = findViewById(R.id.r3_i);
        TextView r4 = findViewById(R.id.r4_i);

        b1.setLayoutParams(new RelativeLayout.LayoutParams((int)size1, (int)size1));
        b2.setLayoutParams(new RelativeLayout.LayoutParams((int)size1, (int)size1));
        b3.setLayoutParams(new RelativeLayout.LayoutParams((int)size1, (int)size1));
        b4.setLayoutParams(new RelativeLayout.LayoutParams((int)size1, (int)size1));

        mestoX[1] = shir/2 - size1/2;
        mestoX[0] = mestoX[1] - size1;
        mestoX[2] = mestoX[1] + size1;

        // Rows are measured from mid-height: with vis = 1920 and size1 = 270, the top row is at
        // 960 - 675 = 285 and the bottom row at 960 + 270 = 1230.
        mestoY[0] = vis/2 - size1*5/2;
        mestoY[1] = vis/2 - size1*3/4;
        mestoY[2] = vis/2 + size1;

        // The int cast binds to size1 before the multiply, so integer division follows: 270 gives
        // 405, and 271.5 gives 271*3/2 = 406.
        r1.setWidth((int)size1*3/2);
        // Each label is 1.5 buttons wide and shifted left by a quarter button, which centers it
        // under its button; it starts one button height down, right below the button.
        r1.setX(mestoX[0] - size1/4);
        r1.setY(mestoY[0] + size1);
        b1.setX(mestoX[0]);
        b1.setY(mestoY[0]);

        r2.setWidth((int)size1*3/2);
        r2.setX(mestoX[2] - size1/4);
        r2.setY(mestoY[0] + size1);
        b2.setX(mestoX[2]);
        b2.setY(mestoY[0]);

        r3.setWidth((int)size1*3/2);
        r3.setX(mestoX[0] - size1/4);
        r3.setY(mestoY[2] + size1);
        b3.setX(mestoX[0]);
        b3.setY(mestoY[2]);

        r4.setWidth((int)size1*3/2);
        r4.setX(mestoX[2] - size1/4);
        r4.setY(mestoY[2] + size1);
        b4.setX(mestoX[2]);
        b4.setY(mestoY[2]);
    }

    /**
     * Each branch loads one interstitial, sets only its matching flag and opens the next screen
     * with extra act = 0. The loading ad is shown in onResume when the user returns.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.but1:
                mInterstitialAd6.loadAd(new AdRequest.Builder().build());
                ad6 = true;
                adD2 = false;
                adD3 = false;
                adD4 = false;
                // The Set_2 branch keeps the default transition; the other three branches swap in
                // the cat and ball animations.
                Intent intent = new Intent(this,Set_2.class);
                intent.putExtra("act", 0);
                startActivity(intent);
                break;
            case R.id.but2:
                ad6 = false;
                adD2 = true;
                adD3 = false;
                adD4 = false;
                mInterstitialAdD2.loadAd(new AdRequest.Builder().build());
                Intent intent1 = new Intent(this,Desire2.class);
                intent1.putExtra("act", 0);
                startActivity(intent1);
                // This has to follow startActivity to affect the transition that call starts.
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
            case R.id.but3:
                ad6 = false;
                adD2 = false;
                adD3 = true;
                adD4 = false;
                mInterstitialAdD3.loadAd(new AdRequest.Builder().build());
                Intent intent2 = new Intent(this,Desire3.class);
                intent2.putExtra("act", 0);
                startActivity(intent2);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
            case R.id.but4:
                ad6 = false;
                adD2 = false;
                adD3 = false;
                adD4 = true;
                mInterstitialAdD4.loadAd(new AdRequest.Builder().build());
                Intent intent3 = new Intent(this,Desire4.class);
                intent3.putExtra("act", 0);
                startActivity(intent3);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
        }
    }

    /**
     * Works depth first through the whole view tree under container. Any TextView subclass,
     * including Button, also gets the font.
     */
    public void setFont(ViewGroup container, Typeface font) {
        final int count = container.getChildCount();

        // Loop through all of the children.
        for (int i = 0; i < count; ++i) {
            final View child = container.getChildAt(i);
            if (child instanceof TextView) {
                // Set the font if it is a TextView.
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                // Recursively attempt another ViewGroup.
                setFont((ViewGroup) child, font);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the flag set by the last button press is true, so at most one interstitial is
        // shown, on the first resume after that press.
        if(ad6) {
            mInterstitialAd6.show();
        }

        if(adD2) {
            mInterstitialAdD2.show();
        }
        if(adD3) {
            mInterstitialAdD3.show();
        }
        if(adD4) {
            mInterstitialAdD4.show();
        }
        // If the key is absent, zvuk keeps its current value, which is 0 on the first resume and
        // is then forced to 1, so sound is on by default.
        SharedPreferences mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)){
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if(zvuk == 0)
            zvuk = 1;
        // Music starts only while no ad flag is set, so not on the resume that shows an ad. The
        // flags are cleared then, and the next resume starts it.
        if(!ad6&&!adD2&&!adD3&&!adD4) {
            if (zvuk == 1) {
                startService(new Intent(this, MyService_dance.class));
            }
        }
        // Clearing the flags here means that returning from any later screen not opened by these
        // buttons shows no ad.
        ad6 = adD2 = adD3 = adD4 = false;

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            stopService(new Intent(this, MyService_dance.class));
            stopService(new Intent(this, MyService.class));
        }
    }

    @Override
    public void onBackPressed(){
        // The default back handling ends this activity; finish() then requests the same end.
        super.onBackPressed();
        finish();
    }
}
