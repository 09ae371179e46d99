/*
 * Builds a menu screen with six square buttons in a two-column, three-row grid, each with a
 * caption below it, over a fading animated figure and six randomly placed animated stars. onCreate
 * creates six interstitial ads, measures the display, lays out the views and applies a custom font
 * to every text view. A button tap sets one of six flags, starts loading that button's ad and
 * opens another activity. When the user comes back, onResume shows the ad whose flag is set, and
 * starts the music service only while no flag is set. Leaving the app through the home key stops
 * the music services.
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

public class Univer extends AppCompatActivity {
    /**
     * One interstitial per button, in button order: 9, 12, Sud, Un1, Un2, Un3 belong to but1
     * through but6.
     */
    InterstitialAd mInterstitialAd9,mInterstitialAd12, mInterstitialAdSud,mInterstitialAdUn1,mInterstitialAdUn2,mInterstitialAdUn3;
    /**
     * At most one of these is true at a time, because each onClick case sets its own flag and
     * clears the other five; onResume reads them to pick which ad to show.
     */
    private boolean ad9 = false, ad12 = false, adSud = false, adUn1 = false,adUn2 = false,adUn3 = false;
    /**
     * Sound setting read from shared preferences in onResume; a missing or zero value is treated
     * as 1, and 1 means the music services are started and stopped.
     */
    private int zvuk;
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES = "mysettings";
    /**
     * Three left edges used by the grid: mestoX[0] and mestoX[2] are the two columns, and
     * mestoX[1] is the centre slot used to derive them.
     */
    private float[]mestoX = new float[3];
    /**
     * Top edges of the three button rows, from top to bottom.
     */
    private float[]mestoY = new float[3];
    private Rect mDisplaySize = new Rect();
    /**
     * Display width and height in pixels, taken from the default display's rectangle in onCreate;
     * Rasklad sizes and places everything from these two values.
     */
    private float shir,vis;
    /**
     * Twenty frame-animation backgrounds for the stars; one is picked at random for each star, so
     * two stars can share the same one.
     */
    private int[]kadr_star={R.drawable.kadr_star_yell,R.drawable.kadr_star_blue,R.drawable.kadr_star_green,R.drawable.kadr_star_cian,R.drawable.kadr_star_rose,
                            R.drawable.kadr_star_yell1,R.drawable.kadr_star_blue1,R.drawable.kadr_star_green1,R.drawable.kadr_star_cian1,R.drawable.kadr_star_rose1,
                            R.drawable.kadr_star_yell2,R.drawable.kadr_star_blue2,R.drawable.kadr_star_green2,R.drawable.kadr_star_cian2,R.drawable.kadr_star_rose2,
                            R.drawable.kadr_star_yell3,R.drawable.kadr_star_blue3,R.drawable.kadr_star_green3,R.drawable.kadr_star_cian3,R.drawable.kadr_star_rose3};
    /**
     * Frame animations for the central figure; one of the four is chosen at random on each
     * creation.
     */
    private int[]kadr_dance={R.drawable.kadr_d2,R.drawable.kadr_d3,R.drawable.kadr_d4,R.drawable.kadr_d5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_univer);


        // Root layout, passed to setFont so the typeface reaches every nested text view.
        RelativeLayout rl = findViewById(R.id.activity_univer);

        // The SDK is initialised before any InterstitialAd is built, and all six are created up
        // front so onClick only has to load and onResume only has to show.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd9 = new InterstitialAd(this);
        mInterstitialAd12 = new InterstitialAd(this);
        mInterstitialAdSud = new InterstitialAd(this);
        mInterstitialAdUn1 = new InterstitialAd(this);
        mInterstitialAdUn2 = new InterstitialAd(this);
        mInterstitialAdUn3 = new InterstitialAd(this);

        mInterstitialAd9.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialAd12.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAdSud.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        mInterstitialAdUn1.setAdUnitId("ca-app-pub-0000000000000000/0000000004");
        mInterstitialAdUn2.setAdUnitId("ca-app-pub-0000000000000000/0000000005");
        mInterstitialAdUn3.setAdUnitId("ca-app-pub-0000000000000000/0000000006");

        // The font asset path comes from a string resource, so changing the font needs no code
        // change.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        // The display must be measured before Rasklad runs, because Rasklad reads shir and vis to
        // size every view.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        Rasklad();
        setFont(rl, tf);
    }

    /**
     * Sizes and places all views from the display size; it has no return value and keeps no state
     * beyond the mestoX and mestoY arrays.
     */
    private void Rasklad() {
        int r1_del=4;
        // Button side length is a quarter of the screen width; for a width of 1080 each button is
        // 270 pixels square.
        float r1=shir/r1_del;
        float size;
        ImageView but1,but2,but3,but4,but5,but6,ramka,star1,star2,star3,star4,star5,star6,girl;
        TextView r1_i,r2_i,r3_i,r4_i,r5_i,r6_i;
        but1=findViewById(R.id.but1);
        but2=findViewById(R.id.but2);
        but3=findViewById(R.id.but3);
        but4=findViewById(R.id.but4);
        but5=findViewById(R.id.but5);
        but6=findViewById(R.id.but6);
        ramka=findViewById(R.id.ramka);
        // The frame fills the whole display.
        ramka.setLayoutParams(new RelativeLayout.LayoutParams((int) shir, (int) vis));
        ramka.setBackgroundResource(R.drawable.fon_ramka);

        Random random;
        random = new Random();
        girl=findViewById(R.id.girl);
        size=vis/2;
        // The figure is half the screen height tall with a height-to-width ratio of 1.2; for a
        // height of 1920 it is 960 tall and 800 wide.
        girl.setLayoutParams(new RelativeLayout.LayoutParams((int) (size/1.2f), (int)size));
        girl.setBackgroundResource(kadr_dance[random.nextInt(kadr_dance.length)]);
        // Centres the figure; with 1080 by 1920 and an 800 by 960 figure it lands at x 140 and y
        // 480.
        girl.setY(vis/2-size/2);
        girl.setX(shir/2-(size/1.2f)/2);
        girl.setAlpha(0.7f);
        // The figure starts at 0.7 opacity, and the final alpha(0f) sets the animation target, so
        // it fades to fully transparent over 20 seconds.
        girl.animate().alphaBy(0.7f).alpha(0f).setDuration(20000);
        ((AnimationDrawable)girl.getBackground()).start();

        // The ImageView.start() casts on the star and figure backgrounds need each chosen drawable
        // to be an animation-list resource; any other drawable type throws ClassCastException.
        star1=findViewById(R.id.star1);
        star1.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        // Both coordinates are drawn from zero up to one less than the screen width, so on a tall
        // screen the stars stay in the upper, roughly square part of the display.
        int dy = random.nextInt((int) shir);
        int dx =random.nextInt((int) shir);
        star1.setY(dy);
        star1.setX(dx);
        ((AnimationDrawable)star1.getBackground()).start();

        star2=findViewById(R.id.star2);
        star2.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        dy = random.nextInt((int) shir);
        dx =random.nextInt((int) shir);
        star2.setY(dy);
        star2.setX(dx);
        ((AnimationDrawable)star2.getBackground()).start();

        star3=findViewById(R.id.star3);
        star3.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        dy = random.nextInt((int) shir);
        dx =random.nextInt((int) shir);
        star3.setY(dy);
        star3.setX(dx);
        ((AnimationDrawable)star3.getBackground()).start();

        star4=findViewById(R.id.star4);
        star4.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        dy = random.nextInt((int) shir);
        dx =random.nextInt((int) shir);
        star4.setY(dy);
        star4.setX(dx);
        ((AnimationDrawable)star4.getBackground()).start();

        star5=findViewById(R.id.star5);
        star5.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        dy = random.nextInt((int) shir);
        dx =random.nextInt((int) shir);
        star5.setY(dy);
        star5.setX(dx);
        ((AnimationDrawable)star5.getBackground()).start();

        star6=findViewById(R.id.star6);
        star6.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        dy = random.nextInt((int) shir);
        dx =random.nextInt((int) shir);
        star6.setY(dy);
        star6.setX(dx);
        ((AnimationDrawable)star6.getBackground()).start();

        r1_i = findViewById(R.id.r1_i);
        r2_i = findViewById(R.id.r2_i);
        r3_i = findViewById(R.id.r3_i);
        r4_i = findViewById(R.id.r4_i);
        r5_i = findViewById(R.id.r5_i);
        r6_i = findViewById(R.id.r6_i);
        // All six buttons get the same square size before they are positioned.
        but1.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));
        but2.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));
        but3.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));
        but4.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));
        but5.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));
        but6.setLayoutParams(new RelativeLayout.LayoutParams((int) r1, (int) r1));

        // The centre slot is the horizontal middle minus half a button; the columns sit one button
        // width to its left and right. For a width of 1080: 405, so the columns start at 135 and
        // 675.
        mestoX[1] = shir / 2 - r1 / 2;
        mestoX[0] = mestoX[1] - r1;
        mestoX[2] = mestoX[1] + r1;

        // Row tops are measured from the vertical centre in multiples of the button side: 2.5
        // sides above it, 0.75 side above it, and one side below it.
        mestoY[0] = vis / 2 - 5f*r1/2;
        mestoY[1] = vis / 2-3f* (r1 / 4);
        mestoY[2] = vis / 2 + r1;

        // The cast applies to r1 before the multiplication, so the width uses integer arithmetic;
        // for r1 = 270 it is 405. That is 1.5 button widths, and shifting the label left by a
        // quarter button centres it under its button.
        r1_i.setWidth((int) r1 * 3 / 2);
        r1_i.setX(mestoX[0] - (r1 / 4));
        // Each caption sits directly under its button, one button height below the row top.
        r1_i.setY(mestoY[0] + r1);
        but1.setX(mestoX[0]);
        but1.setY(mestoY[0]);

        r2_i.setWidth((int) r1 * 3 / 2);
        r2_i.setX(mestoX[2] - (r1 / 4));
        r2_i.setY(mestoY[0] + r1);
        but2.setX(mestoX[2]);
        but2.setY(mestoY[0]);

        r3_i.setWidth((int) r1 * 3 / 2);
        r3_i.setX(mestoX[0] - (r1 / 4));
        r3_i.setY(mestoY[1] + r1);
        but3.setX(mestoX[0]);
        but3.setY(mestoY[1]);

        r4_i.setWidth((int) r1 * 3 / 2);
        r4_i.setX(mestoX[2] - (r1 / 4));
        r4_i.setY(mestoY[1] + r1);
        but4.setX(mestoX[2]);
        but4.setY(mestoY[1]);

        r5_i.setWidth((int) r1 * 3 / 2);
        r5_i.setX(mestoX[0] - (r1 / 4));
        r5_i.setY(mestoY[2] + r1);
        but5.setX(mestoX[0]);
        but5.setY(mestoY[2]);

        r6_i.setWidth((int) r1 * 3 / 2);
        r6_i.setX(mestoX[2] - (r1 / 4));
        r6_i.setY(mestoY[2] + r1);
        but6.setX(mestoX[2]);
        but6.setY(mestoY[2]);
    }

    /**
     * Each case follows the same order: set this button's flag and clear the rest, start loading
     * its ad, then start the target activity. The ad can load while the other screen is open and
     * be shown by onResume on return. Ids that match no case do nothing.
     */
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.but1:
                ad9 = true;
                ad12 = false;
                adSud = false;
                adUn1 = false;
                adUn2 = false;
                adUn3 = false;
                mInterstitialAd9.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But3.class);
                // The "act" extra carries an integer the target activity reads; but5 and but6 open
                // the same class and differ only in this value, 5 or 6.
                intent.putExtra("act",1);
                startActivity(intent);
                break;
            case R.id.but2:
                ad9 = false;
                ad12 = true;
                adSud = false;
                adUn1 = false;
                adUn2 = false;
                adUn3 = false;
                mInterstitialAd12.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Start1.class);
                intent.putExtra("act",0);
                startActivity(intent);
                // Custom enter and exit animations are applied for every button except but1.
                overridePendingTransition(R.anim.cat,R.anim.ball);
                break;
            case R.id.but3:
                ad9 = false;
                ad12 = false;
                adSud = true;
                adUn1 = false;
                adUn2 = false;
                adUn3 = false;
                mInterstitialAdSud.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_3.class);
                intent.putExtra("act",0);
                startActivity(intent);
                overridePendingTransition(R.anim.cat,R.anim.ball);
                break;
            case R.id.but4:
                ad9 = false;
                ad12 = false;
                adSud = false;
                adUn1 = true;
                adUn2 = false;
                adUn3 = false;
                mInterstitialAdUn1.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Univer1.class);
                intent.putExtra("act",0);
                startActivity(intent);
                overridePendingTransition(R.anim.cat,R.anim.ball);
                break;
            case R.id.but5:
                ad9 = false;
                ad12 = false;
                adSud = false;
                adUn1 = false;
                adUn2 = true;
                adUn3 = false;
                mInterstitialAdUn2.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_un.class);
                intent.putExtra("act",5);
                startActivity(intent);
                overridePendingTransition(R.anim.cat,R.anim.ball);
                break;
            case R.id.but6:
                ad9 = false;
                ad12 = false;
                adSud = false;
                adUn1 = false;
                adUn2 = false;
                adUn3 = true;
                mInterstitialAdUn3.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_un.class);
                intent.putExtra("act",6);
                startActivity(intent);
                overridePendingTransition(R.anim.cat,R.anim.ball);
                break;
        }
    }

    /**
     * Walks the view tree depth-first: each TextView, including subclasses such as Button, gets
     * the typeface, and each other ViewGroup is searched recursively. Any other view is skipped.
     */
    public void setFont(ViewGroup group, Typeface font) {
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if(v instanceof TextView)
                ((TextView)v).setTypeface(font);
            else if(v instanceof ViewGroup)
                setFont((ViewGroup)v, font);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The checks are independent ifs, but onClick leaves only one flag set, so at most one ad
        // is shown on a resume.
        if (ad9){
            mInterstitialAd9.show();
        }
        if (ad12){
            mInterstitialAd12.show();
        }
        if (adSud){
            mInterstitialAdSud.show();
        }
        if (adUn1){
            mInterstitialAdUn1.show();
        }
        if (adUn2){
            mInterstitialAdUn2.show();
        }
        if (adUn3){
            mInterstitialAdUn3.show();
        }

        SharedPreferences mSettings;
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // The stored value is read only when the key exists; otherwise zvuk keeps its current
        // value.
        if(mSettings.contains(APP_PREFERENCES_ZVUK))   zvuk=mSettings.getInt(APP_PREFERENCES_ZVUK,0);
        if (zvuk==0){
            zvuk=1;
        }
        // Music is started only when no flag is set, which is the case on the first resume after
        // creation, before any button has been tapped.
        if (ad9==false&&ad12==false&&adSud==false&&adUn1==false&&adUn2==false&&adUn3==false){
            if (zvuk==1) startService(new Intent(this, MyService_dance.class));}
    }
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs when the user leaves for another app, for example with the home key, and stops both
        // the dance music service and the general music service when sound is on.
        if (zvuk==1){            stopService(new Intent(this, MyService_dance.class));   stopService(new Intent(this, MyService.class));}
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this activity after the default back handling, so it is not kept on the back stack.
        finish();
    }
}
