/*
 * Builds a menu screen with a full-screen frame, a fading dancing figure, six animated stars at
 * random spots and six picture tiles with captions in two columns of three rows, all sized from
 * the screen's pixel size. onCreate reads the screen size first, then lays everything out in
 * Rasklad and applies one asset font to every text view. A tile tap raises that tile's ad flag,
 * starts loading its interstitial and opens the tile's activity. The next onResume shows the
 * flagged ad, or starts the music service if no flag is set and the sound setting allows it.
 * Leaving through the home button stops the music services.
 */
package ru.fenterel.card;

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

public class Futur extends AppCompatActivity {
    /**
     * One interstitial per tile. onCreate creates each one and sets its unit id, onClick loads it,
     * and onResume shows it.
     */
    InterstitialAd Ad2, Ad5, Ad10, Ad11, Adf8, Adf9;

    /**
     * Flags set by onClick; at most one is true, because every case sets its own flag and clears
     * the other five. onResume reads them to pick the ad to show, then clears them.
     */
    private boolean ad2 = false, ad5 = false, ad10 = false, ad11=false, adf8 = false, adf9 = false;

    /**
     * Pixel size taken from the display's rectangle in onCreate. Rasklad derives every size and
     * position from these two values, so they must be set before it runs.
     */
    private float screenWidth;
    private float screenHeight;

    /**
     * Tile column lefts and row tops, filled by Rasklad. Index 1 of mestoX is the centred column
     * and serves only as the reference the other two are offset from.
     */
    private float[] mestoX = new float[3];
    private float[] mestoY = new float[3];

    private Rect mDisplaySize = new Rect();

    /**
     * Sound setting read in onResume. A missing or 0 value becomes 1, which turns music on, and
     * any value other than 1 keeps music off.
     */
    private int zvuk;
    private String APP_PREFERENCES_ZVUK = "zvuk", APP_PREFERENCES ="mysettings";

    /**
     * Twenty star animations. Each star picks one uniformly, so two stars can get the same one.
     */
    private int[] kadr_star = new int[]{R.drawable.kadr_star_yell, R.drawable.kadr_star_blue,
            R.drawable.kadr_star_green, R.drawable.kadr_star_cian,
            R.drawable.kadr_star_rose, R.drawable.kadr_star_yell1,
            R.drawable.kadr_star_blue1, R.drawable.kadr_star_green1,
            R.drawable.kadr_star_cian1, R.drawable.kadr_star_rose1,
            R.drawable.kadr_star_yell2, R.drawable.kadr_star_blue2,
            R.drawable.kadr_star_green2, R.drawable.kadr_star_cian2,
            R.drawable.kadr_star_rose2, R.drawable.kadr_star_yell3,
            R.drawable.kadr_star_blue3, R.drawable.kadr_star_green3,
            R.drawable.kadr_star_cian3, R.drawable.kadr_star_rose3};

    private int[] kadr_dance = new int[]{R.drawable.kadr_d2, R.drawable.kadr_d3,
            R.drawable.kadr_d4, R.drawable.kadr_d5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futur);

        RelativeLayout layout = findViewById(R.id.activity_futur);

        // Initialises the ads library before any interstitial in this activity is created or
        // loaded.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~APP_ID");

        Ad2 = new InterstitialAd(Futur.this);
        Ad5 = new InterstitialAd(Futur.this);
        Ad10 = new InterstitialAd(Futur.this);
        Ad11 = new InterstitialAd(Futur.this);
        Adf8 = new InterstitialAd(Futur.this);
        Adf9 = new InterstitialAd(Futur.this);

        Ad2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_2");
        Ad5.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_5");
        Ad10.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_10");
        Ad11.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_11");
        Adf8.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_F8");
        Adf9.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_F9");

        Typeface font = Typeface.createFromAsset(getAssets(),getString(R.string.font4));

        // getRectSize fills the rectangle with the display's usable area, so right and bottom
        // equal the width and height.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        //Так мы получаем ширину и высоту экрана
        screenWidth = mDisplaySize.right;
        screenHeight = mDisplaySize.bottom;

        // Rasklad runs before setFont, and both need setContentView to have run first, because
        // every findViewById here looks in that inflated layout.
        Rasklad();
        setFont(layout,font);
    }

    /**
     * Places every view by absolute pixels computed from screenWidth and screenHeight, replacing
     * each view's layout params with plain width/height params.
     */
    private void Rasklad(){
        ImageView ramka = findViewById(R.id.ramka);

        ramka.setLayoutParams(new RelativeLayout.LayoutParams((int) screenWidth, (int) screenHeight));
        ramka.setBackgroundResource(R.drawable.fon_ramka);

        Random r = new Random();

        ImageView girl = findViewById(R.id.girl);
        // The figure is half the screen tall with width height/1.2. On a 1080x1920 screen that
        // gives 960 tall and 800 wide, placed at x=140, y=480 so it sits centred.
        float ha = screenHeight/2;
        float wi = ha/1.2f;
        girl.setLayoutParams(new RelativeLayout.LayoutParams((int) wi, (int) ha));
        girl.setBackgroundResource(kadr_dance[r.nextInt(kadr_dance.length)]);

        girl.setY(screenHeight/2-ha/2);
        girl.setX(screenWidth/2-wi/2);

        girl.setAlpha(0.7f);
        // Fades the figure from alpha 0.7 toward 0 over 20000 ms while its frame animation keeps
        // running.
        girl.animate().alphaBy(0.7f).alpha(0f).setDuration(20000);
        ((AnimationDrawable) girl.getBackground()).start();

        ImageView s1 = findViewById(R.id.star1);
        s1.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        // nextInt needs a bound above zero, so a zero screen width would throw
        // IllegalArgumentException. Both coordinates are drawn from 0 up to width minus one.
        int y1 = r.nextInt((int) screenWidth);
        int x1 = r.nextInt((int) screenWidth);

        s1.setY(y1);
        s1.setX(x1);

        ((AnimationDrawable) s1.getBackground()).start();

        ImageView s2 = findViewById(R.id.star2);
        s2.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        int y2 = r.nextInt((int) screenWidth);
        int x2 = r.nextInt((int) screenWidth);

        s2.setY(y2);
        s2.setX(x2);

        ((AnimationDrawable) s2.getBackground()).start();

        ImageView s3 = findViewById(R.id.star3);
        s3.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        int y3 = r.nextInt((int) screenWidth);
        int x3 = r.nextInt((int) screenWidth);

        s3.setY(y3);
        s3.setX(x3);

        ((AnimationDrawable) s3.getBackground()).start();

        ImageView s4 = findViewById(R.id.star4);
        s4.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        int y4 = r.nextInt((int) screenWidth);
        int x4 = r.nextInt((int) screenWidth);

        s4.setY(y4);
        s4.setX(x4);

        ((AnimationDrawable) s4.getBackground()).start();

        ImageView s5 = findViewById(R.id.star5);
        s5.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        int y5 = r.nextInt((int) screenWidth);
        int x5 = r.nextInt((int) screenWidth);

        s5.setY(y5);
        s5.setX(x5);

        ((AnimationDrawable) s5.getBackground()).start();

        ImageView s6 = findViewById(R.id.star6);
        s6.setBackgroundResource(kadr_star[r.nextInt(kadr_star.length)]);

        int y6 = r.nextInt((int) screenWidth);
        int x6 = r.nextInt((int) screenWidth);

        s6.setY(y6);
        s6.setX(x6);

        ((AnimationDrawable) s6.getBackground()).start();

        // Each tile is a square a quarter of the screen width wide. At width 1080 that is 270.
        float razmer = screenWidth/4;

        ImageView b1 = findViewById(R.id.but1);
        ImageView b2 = findViewById(R.id.but3);
        ImageView b3 = findViewById(R.id.but6);
        ImageView b4 = findViewById(R.id.but7);
        ImageView b5 = findViewById(R.id.but8);
        ImageView b6 = findViewById(R.id.but9);
        TextView t1 = findViewById(R.id.r1_i);
        TextView t2 = findViewById(R.id.r3_i);
        TextView t3 = findViewById(R.id.r6_i);
        TextView t4 = findViewById(R.id.r7_i);
        TextView t5 = findViewById(R.id.r8_i);
        TextView t6 = findViewById(R.id.r9_i);

        b1.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));
        b2.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));
        b3.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));
        b4.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));
        b5.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));
        b6.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer, (int)razmer));

        // The middle column is centred and the side columns sit one tile width either side,
        // leaving a tile-wide gap. With width 1080 and tile 270, the lefts are 135, 405 and 675,
        // and tiles use only 135 and 675.
        mestoX[1] = screenWidth/2-razmer/2;
        mestoX[0] = mestoX[1]-razmer;
        mestoX[2] = mestoX[1]+razmer;
        // At height 1920 with tile 270, the row tops are 960-675=285, 960-202.5=757.5 and
        // 960+270=1230. Captions sit one tile height below each top.
        mestoY[0] = screenHeight/2-5*razmer/2;
        mestoY[1] = screenHeight/2-3*(razmer/4);
        mestoY[2] = screenHeight/2+razmer;

        // The cast applies to razmer before the multiply, so 270 gives 270*3/2=405. Shifting x
        // left by razmer/4 centres that 1.5-tile-wide caption under its tile.
        t1.setWidth((int)razmer*3/2);
        t1.setX(mestoX[0]-razmer/4);
        t1.setY(mestoY[0]+razmer);
        b1.setX(mestoX[0]);
        b1.setY(mestoY[0]);

        t2.setWidth((int)razmer*3/2);
        t2.setX(mestoX[2]-razmer/4);
        t2.setY(mestoY[0]+razmer);
        b2.setX(mestoX[2]);
        b2.setY(mestoY[0]);

        t3.setWidth((int)razmer*3/2);
        t3.setX(mestoX[0]-razmer/4);
        t3.setY(mestoY[1]+razmer);
        b3.setX(mestoX[0]);
        b3.setY(mestoY[1]);

        t4.setWidth((int)razmer*3/2);
        t4.setX(mestoX[2]-razmer/4);
        t4.setY(mestoY[1]+razmer);
        b4.setX(mestoX[2]);
        b4.setY(mestoY[1]);

        t5.setWidth((int)razmer*3/2);
        t5.setX(mestoX[0]-razmer/4);
        t5.setY(mestoY[2]+razmer);
        b5.setX(mestoX[0]);
        b5.setY(mestoY[2]);

        t6.setWidth((int)razmer*3/2);
        t6.setX(mestoX[2]-razmer/4);
        t6.setY(mestoY[2]+razmer);
        b6.setX(mestoX[2]);
        b6.setY(mestoY[2]);
    }

    /**
     * Every tile case follows the same pattern. It sets only its own flag, starts its ad request
     * and starts its activity with extra "act"=0. Ids other than the six tiles reach default and
     * do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.but1:
                ad2 = true;
                ad5 = false;
                ad10 = false;
                ad11 = false;
                adf8 = false;
                adf9 = false;
                // The ad only starts loading here. onResume calls show when the user returns from
                // the opened screen.
                Ad2.loadAd(new AdRequest.Builder().build());
                Intent ih = new Intent(this, But2.class);
                ih.putExtra("act", 0);
                startActivity(ih);
                break;

            case R.id.but3:
                ad2 = false;
                ad5 = true;
                ad10 = false;
                ad11 = false;
                adf8 = false;
                adf9 = false;
                Ad5.loadAd(new AdRequest.Builder().build());
                Intent pinf = new Intent(this, But5.class);
                pinf.putExtra("act", 0);
                startActivity(pinf);
                // All tiles except but1 replace the default activity transition with the cat/ball
                // animations.
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but6:
                ad2 = false;
                ad5 = false;
                ad10 = true;
                ad11 = false;
                adf8 = false;
                adf9 = false;
                Ad10.loadAd(new AdRequest.Builder().build());
                Intent ihh = new Intent(this, But10.class);
                ihh.putExtra("act", 0);
                startActivity(ihh);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but7:
                ad2 = false;
                ad5 = false;
                ad10 = false;
                ad11 = true;
                adf8 = false;
                adf9 = false;
                Ad11.loadAd(new AdRequest.Builder().build());
                Intent king = new Intent(this, But11.class);
                king.putExtra("act", 0);
                startActivity(king);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but8:
                ad2 = false;
                ad5 = false;
                ad10 = false;
                ad11 = false;
                adf8 = true;
                adf9 = false;
                Adf8.loadAd(new AdRequest.Builder().build());
                Intent pin8 = new Intent(this, Futur8.class);
                pin8.putExtra("act", 0);
                startActivity(pin8);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but9:
                ad2 = false;
                ad5 = false;
                ad10 = false;
                ad11 = false;
                adf8 = false;
                adf9 = true;
                Adf9.loadAd(new AdRequest.Builder().build());
                Intent pinf9 = new Intent(this, Futur9.class);
                pinf9.putExtra("act", 0);
                startActivity(pinf9);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            default:
                break;
        }
    }

    //Смена шрифта
    public void setFont(ViewGroup group, Typeface font){
        // Walks the view tree depth first. Any TextView, including subclasses such as Button, gets
        // the font, and other ViewGroups are searched recursively.
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++){
            v = group.getChildAt(i);
            if(v instanceof TextView){
                ((TextView)v).setTypeface(font);
            }else if(v instanceof ViewGroup)
                setFont((ViewGroup)v, font);
        }
    }

    /**
     * Runs on first start too; then all flags are false and only the music can start. After a
     * tile's screen the ad shows on the first resume only.
     */
    @Override
    public void onResume() {
        super.onResume();
        // At most one flag is set, so at most one interstitial's show is called per resume.
        if (ad2) Ad2.show();
        if (ad5) Ad5.show();
        if (ad10) Ad10.show();
        if (ad11) Ad11.show();
        if (adf8) Adf8.show();
        if (adf9) Adf9.show();

        SharedPreferences mSettings;
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // If the key is absent, zvuk keeps its previous value, which is the field default 0 on
        // first run.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk ==0) zvuk =1;
        // Music starts only when no ad is pending, so it does not play over a returning ad. The
        // flags are cleared then, and the next resume starts it.
        if ((!ad2)&&(!ad5)&&(!ad10)&&(!ad11)&&(!adf8)&&(!adf9)&&(zvuk ==1)) startService(new Intent(this, MyService_dance.class));
        // Clearing after the music check means a flagged resume skips the music once. The
        // following resume then starts it.
        ad2 = ad5 = ad10 = ad11 = adf8 = adf9 = false;
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        // Both music services are stopped only when the sound setting is 1, so with sound off,
        // neither is touched.
        if (zvuk ==1) { stopService(new Intent(this, MyService_dance.class));
            stopService(new Intent(this, MyService.class));}
    }

    @Override
    public void onBackPressed()
    {
        // finish follows the default back handling, so the activity ends either way.
        super.onBackPressed();
        finish();
    }
}
