/*
 * Builds a menu screen: a full-screen frame, a centred dance animation that fades out, six
 * animated stars at random spots, and four image buttons with captions laid out in a 2×2 grid
 * computed from the screen size. Tapping a button sets one of four ad flags, starts loading the
 * matching interstitial and opens another activity. When this activity resumes, the flagged
 * interstitial is shown. onResume also reads the sound setting and starts the dance music service
 * only while no flag is set, and leaving the app stops both music services.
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

public class Money extends AppCompatActivity {

    /**
     * One interstitial per button: each is loaded in onClick and shown in onResume when its flag
     * is set.
     */
    InterstitialAd mInterstitialAd8, mInterstitialAd13, mInterstitialAd14, mInterstitialAd15;
    /**
     * Only onClick writes these flags, and each branch sets exactly one of them to true and the
     * others to false.
     */
    private boolean ad8 = false,ad13 = false,ad14 = false,ad15 = false;
    /**
     * Sound setting read in onResume, where a stored or default 0 becomes 1, and 1 enables
     * starting and stopping the music services.
     */
    private int zvuk;
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES = "mysettings";
    /**
     * Screen width and height in pixels; every size and position in Rasklad is derived from them.
     */
    private float shir,vis;
    /**
     * Column (X) and row (Y) offsets of the button grid, filled in Rasklad; the buttons use
     * entries 0 and 2.
     */
    private float[] mestoX = new float[3];
    private float[] mestoY = new float[3];
    private android.graphics.Rect mDisplaySize= new android.graphics.Rect();
    /**
     * Star animations; each star picks one of these 20 entries at random.
     */
    private int [] kadr_star = {R.drawable.kadr_star_yell,R.drawable.kadr_star_blue,R.drawable.kadr_star_green,
     R.drawable.kadr_star_cian, R.drawable.kadr_star_rose, R.drawable.kadr_star_yell1,R.drawable.kadr_star_blue1,R.drawable.kadr_star_green1, R.drawable.kadr_star_cian1,R.drawable.kadr_star_rose1,R.drawable.kadr_star_yell2,R.drawable.kadr_star_blue2, R.drawable.kadr_star_green2,R.drawable.kadr_star_cian2,R.drawable.kadr_star_rose2,R.drawable.kadr_star_yell3,R.drawable.kadr_star_blue3,R.drawable.kadr_star_green3,R.drawable.kadr_star_cian3,R.drawable.kadr_star_rose3};
    /**
     * Dance animations; one of the four is chosen at random on each onCreate.
     */
    private int [] kadr_dance = {R.drawable.kadr_d2,R.drawable.kadr_d3,R.drawable.kadr_d4,R.drawable.kadr_d5};

    /**
     * The layout must be set before any findViewById, and shir and vis must be read before Rasklad
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        final RelativeLayout layout = findViewById(R.id.activity_money);

        //для рекламы
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd8 = new InterstitialAd(this);
        mInterstitialAd13 = new InterstitialAd(this);
        mInterstitialAd14 = new InterstitialAd(this);
        mInterstitialAd15 = new InterstitialAd(this);
        mInterstitialAd8.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialAd13.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd14.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        mInterstitialAd15.setAdUnitId("ca-app-pub-0000000000000000/0000000004");

        // The font asset's file name comes from a string resource; setFont applies it after the
        // views are laid out.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        //размеры экрана
        this.getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        // getRectSize gives a rectangle at the origin, so right and bottom equal width and height.
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        Rasklad();
        setFont(layout,font);
    }

    /**
     * Sizes and places every view on the screen, using shir and vis, so it must run after they are
     * set.
     */
    private void Rasklad(){
        ImageView ramka = findViewById(R.id.ramka);
        ramka.setLayoutParams(new RelativeLayout.LayoutParams((int)shir,(int)vis));
        ramka.setBackgroundResource(R.drawable.fon_ramka);

        Random r=new Random();

        //танцующая девочка
        ImageView girl = findViewById(R.id.girl);
        // The girl is half the screen tall with a 1:1.2 aspect and is centred; e.g. vis 1920, shir
        // 1080 gives 960×800 at x 140, y 480.
        float height = vis/2;
        float width = height/1.2f;
        girl.setLayoutParams(new RelativeLayout.LayoutParams((int)width,(int)height));
        girl.setBackgroundResource(kadr_dance[r.nextInt(kadr_dance.length)]);


        float yGirl = vis/2-height/2;
        float xGirl = shir/2-width/2;
        girl.setY(yGirl);
        girl.setX(xGirl);
        // Starts at 70% opacity; the later alpha(0f) sets the target, so the view fades to
        // transparent over 20 seconds.
        girl.setAlpha(0.7f);
        girl.animate()
                .alphaBy(0.7f)
                .alpha(0f)
                .setDuration(20000);
        ((AnimationDrawable)girl.getBackground()).start();

        //звезды
        ImageView star1 = findViewById(R.id.star1);
        star1.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        // Both coordinates are drawn from 0 to shir−1, so the stars are scattered within a square
        // of the screen width's size.
        int yStar1 = r.nextInt((int)shir);
        int xStar1 = r.nextInt((int)shir);
        star1.setY(yStar1);
        star1.setX(xStar1);
        ((AnimationDrawable)star1.getBackground()).start();

        ImageView star2 = findViewById(R.id.star2);
        star2.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        int yStar2 = r.nextInt((int)shir);
        int xStar2 = r.nextInt((int)shir);
        star2.setY(yStar2);
        star2.setX(xStar2);
        ((AnimationDrawable)star2.getBackground()).start();

        ImageView star3 = findViewById(R.id.star3);
        star3.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        int yStar3 = r.nextInt((int)shir);
        int xStar3 = r.nextInt((int)shir);
        star3.setY(yStar3);
        star3.setX(xStar3);
        ((AnimationDrawable)star3.getBackground()).start();

        ImageView star4 = findViewById(R.id.star4);
        star4.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        int yStar4 = r.nextInt((int)shir);
        int xStar4 = r.nextInt((int)shir);
        star4.setY(yStar4);
        star4.setX(xStar4);
        ((AnimationDrawable)star4.getBackground()).start();

        ImageView star5 = findViewById(R.id.star5);
        star5.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        int yStar5 = r.nextInt((int)shir);
        int xStar5 = r.nextInt((int)shir);
        star5.setY(yStar5);
        star5.setX(xStar5);
        ((AnimationDrawable)star5.getBackground()).start();

        ImageView star6 = findViewById(R.id.star6);
        star6.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);
        int yStar6 = r.nextInt((int)shir);
        int xStar6 = r.nextInt((int)shir);
        star6.setY(yStar6);
        star6.setX(xStar6);
        ((AnimationDrawable)star6.getBackground()).start();

        // Button side is a quarter of the width and t a quarter of that; e.g. shir 1080 gives b
        // 270 and t 67.5.
        float b = shir/4;
        float t = b/4;

        ImageView but1 = findViewById(R.id.but1);
        but1.setLayoutParams(new RelativeLayout.LayoutParams((int) b,(int) b));
        ImageView but2 = findViewById(R.id.but2);
        but2.setLayoutParams(new RelativeLayout.LayoutParams((int) b,(int) b));
        ImageView but3 = findViewById(R.id.but3);
        but3.setLayoutParams(new RelativeLayout.LayoutParams((int) b,(int) b));
        ImageView but4 = findViewById(R.id.but4);
        but4.setLayoutParams(new RelativeLayout.LayoutParams((int) b,(int) b));

        TextView r1 = findViewById(R.id.r1_i);
        TextView r2 = findViewById(R.id.r2_i);
        TextView r3 = findViewById(R.id.r3_i);
        TextView r4 = findViewById(R.id.r4_i);

        // Middle column starts half a button left of centre, with the outer columns one button
        // width either side; e.g. shir 1080 gives 135, 405 and 675.
        mestoX[1] = shir/2-b/2;
        mestoX[0] = mestoX[1]-b;
        mestoX[2] = mestoX[1]+b;
        // Top row ends half a button above the screen centre and the bottom row starts one button
        // below it; e.g. vis 1920, b 270 gives y 285 and 1230.
        mestoY[0] = vis/2-5*b/2;
        mestoY[1] = vis/2-3*t;
        mestoY[2] = vis/2+b;

        // The cast applies to b before the integer math, so 270 gives 405. A caption 1.5 buttons
        // wide, shifted left by t, sits centred just under its button.
        r1.setWidth((int)b*3/2);
        r1.setX(mestoX[0]-t);
        r1.setY(mestoY[0]+b);

        but1.setX(mestoX[0]);
        but1.setY(mestoY[0]);

        r2.setWidth((int)b*3/2);
        r2.setX(mestoX[2]-t);
        r2.setY(mestoY[0]+b);

        but2.setX(mestoX[2]);
        but2.setY(mestoY[0]);

        r3.setWidth((int)b*3/2);
        r3.setX(mestoX[0]-t);
        r3.setY(mestoY[2]+b);

        but3.setX(mestoX[0]);
        but3.setY(mestoY[2]);

        r4.setWidth((int)b*3/2);
        r4.setX(mestoX[2]-t);
        r4.setY(mestoY[2]+b);

        but4.setX(mestoX[2]);
        but4.setY(mestoY[2]);
    }

    /**
     * Handles taps on the four buttons, and other ids do nothing. The ad starts loading before the
     * next activity opens, so onResume can show it when the user returns.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but1:
                ad8 = true;
                ad13 = false;
                ad14 = false;
                ad15 = false;
                mInterstitialAd8.loadAd(new AdRequest.Builder().build());
                // Unlike the other three branches, this one opens its screen without the cat/ball
                // transition.
                Intent a = new Intent(this, But7.class);
                a.putExtra("act", 0);
                startActivity(a);
                break;
            case R.id.but2:
                ad8 = false;
                ad13 = true;
                ad14 = false;
                ad15 = false;
                mInterstitialAd13.loadAd(new AdRequest.Builder().build());
                Intent b = new Intent(this, Money2.class);
                b.putExtra("act", 0);
                startActivity(b);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
            case R.id.but3:
                ad8 = false;
                ad13 = false;
                ad14 = true;
                ad15 = false;
                mInterstitialAd14.loadAd(new AdRequest.Builder().build());
                Intent c = new Intent(this, Money3.class);
                c.putExtra("act", 0);
                startActivity(c);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
            case R.id.but4:
                ad8 = false;
                ad13 = false;
                ad14 = false;
                ad15 = true;
                mInterstitialAd15.loadAd(new AdRequest.Builder().build());
                Intent d = new Intent(this, Money4.class);
                d.putExtra("act", 0);
                startActivity(d);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
        }
    }

    /**
     * Walks the view tree depth-first; buttons and other TextView subclasses get the font, while
     * nested groups are searched recursively.
     */
    public void setFont(ViewGroup group, Typeface font) {//установка нужного шрифта для всех View
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup) v, font);
        }
    }

    /**
     * On the first resume after onCreate every flag is false, so no ad is shown and only the sound
     * check applies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ad8) {
            mInterstitialAd8.show();
        }
        if (ad13) {
            mInterstitialAd13.show();
        }
        if (ad14) {
            mInterstitialAd14.show();
        }
        if (ad15) {
            mInterstitialAd15.show();
        }

        // If the key is absent, zvuk keeps its previous value, 0 at first, which the next check
        // turns into 1, so sound defaults to on.
        SharedPreferences mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0){
            zvuk = 1;
        }
        // Music starts only before any button has been pressed, since afterwards one flag stays
        // true.
        if ((!ad8)&&(!ad13)&&(!ad14)&&(!ad15)&&(zvuk == 1)) {
            startService(new Intent(this, MyService_dance.class));
        }
    }
    /**
     * Runs when the user leaves the app, for example via Home, and stops both music services if
     * sound is enabled.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            stopService(new Intent(this, MyService_dance.class));
            stopService(new Intent(this, MyService.class));
        }
    }
    /**
     * Ends this activity after the default back handling.
     */
    @Override
    public void onBackPressed() { super.onBackPressed(); finish(); }

}
