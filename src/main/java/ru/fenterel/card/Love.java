/*
 * Builds a menu screen on a full-screen frame. A randomly chosen animated figure fades out in the
 * centre, six animated stars sit at random spots, and six square buttons with labels are laid out
 * in two columns and three rows, all sized from the display's pixel size measured in onCreate. A
 * button tap records which of six interstitial ads belongs to it, starts loading that ad and opens
 * the next activity with an "act" extra. On return, onResume shows the flagged ad and clears every
 * flag; it starts the dance music only on a resume with no flag set, according to the stored sound
 * setting. Leaving through the home key stops both music services.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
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

public class Love extends AppCompatActivity {

    /**
     * One flag per interstitial below. onClick sets exactly one to true before leaving, and
     * onResume reads and then clears them, so they carry state across a single trip to another
     * activity only.
     */
    private boolean ad=false;
    private boolean ad4=false;
    private boolean ad12=false;
    private boolean adL4=false;
    private boolean adL5=false;
    private boolean adL6=false;
    /**
     * Six interstitials, one per button, are created and given their unit ids in onCreate; each is
     * loaded only when its own button is tapped.
     */
    InterstitialAd mInterstitialAd ;
    InterstitialAd mInterstitialAd4 ;
    InterstitialAd mInterstitialAd12 ;
    InterstitialAd mInterstitialAdLove4 ;
    InterstitialAd mInterstitialAdLove5 ;
    InterstitialAd mInterstitialAdLove6 ;


    private String APP_PREFERENCES_ZVUK="zvuk";
    private String APP_PREFERENCES="mysettings";
    /**
     * Pixel positions of the three button columns and three rows, filled by Rasklad; buttons use
     * only columns 0 and 2.
     */
    private float[] mestoX = new float[3];
    private float[] mestoY = new float[3];

    /**
     * Sound setting read in onResume. When it is 1, the music services are started and stopped;
     * any other value leaves them alone.
     */
    private int zvuk;


    /**
     * Display width and height in pixels, set in onCreate before Rasklad, which derives every size
     * and position from them.
     */
    private float shir, vis;
    private Rect mDisplaySize = new Rect();


    /**
     * Centre-figure backgrounds. Rasklad casts the view's background to AnimationDrawable, so each
     * entry must be an animation-list drawable.
     */
    private int[] kadr_dance={
            R.drawable.kadr_d2,
            R.drawable.kadr_d3,
            R.drawable.kadr_d4,
            R.drawable.kadr_d5
    };

    /**
     * Star backgrounds, picked at random for each of the six stars; like kadr_dance, every entry
     * must be an animation-list drawable for the cast in Rasklad.
     */
    private int[] kadr_star={
            R.drawable.kadr_star_yell,
            R.drawable.kadr_star_blue,
            R.drawable.kadr_star_green,
            R.drawable.kadr_star_cian,
            R.drawable.kadr_star_rose,
            R.drawable.kadr_star_yell1,
            R.drawable.kadr_star_blue1,
            R.drawable.kadr_star_green1,
            R.drawable.kadr_star_cian1,
            R.drawable.kadr_star_rose1,
            R.drawable.kadr_star_yell2,
            R.drawable.kadr_star_blue2,
            R.drawable.kadr_star_green2,
            R.drawable.kadr_star_cian2,
            R.drawable.kadr_star_rose2,
            R.drawable.kadr_star_yell3,
            R.drawable.kadr_star_blue3,
            R.drawable.kadr_star_green3,
            R.drawable.kadr_star_cian3,
            R.drawable.kadr_star_rose3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love);

        RelativeLayout grupa=findViewById(R.id.activity_love);

        // The ad SDK is initialised on each creation of the activity, before the six interstitials
        // are built.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd4 = new InterstitialAd(this);
        mInterstitialAd12 = new InterstitialAd(this);
        mInterstitialAdLove4 = new InterstitialAd(this);
        mInterstitialAdLove5 = new InterstitialAd(this);
        mInterstitialAdLove6 = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_1");
        mInterstitialAd4.setAdUnitId("YOUR_AD_UNIT_ID_2");
        mInterstitialAd12.setAdUnitId("YOUR_AD_UNIT_ID_3");
        mInterstitialAdLove4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        mInterstitialAdLove5.setAdUnitId("YOUR_AD_UNIT_ID_5");
        mInterstitialAdLove6.setAdUnitId("YOUR_AD_UNIT_ID_6");


        // The font file name comes from a string resource; the font is loaded from assets and then
        // applied by setFont to every TextView in the layout.
        Typeface font4= Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        Display display = getWindowManager().getDefaultDisplay();
        // The rect is filled with its origin at 0, so right and bottom below are the width and
        // height.
        display.getRectSize(mDisplaySize);

        shir=mDisplaySize.right;
        vis=mDisplaySize.bottom;
        // Rasklad must run after shir and vis are set, since every size in it is computed from
        // them.
        Rasklad();
        setFont(grupa, font4);

    }

    private void Rasklad(){
        ImageView ramka=findViewById(R.id.ramka);
        // The frame is stretched to the full measured display size.
        ramka.setLayoutParams(new RelativeLayout.LayoutParams((int)shir, (int)vis));
        ramka.setBackgroundResource(R.drawable.fon_ramka);
        Random random=new Random();
        ImageView ava=findViewById(R.id.girl);
        // Here visR is the height and shirR the width of the image. On a 1920 px tall screen that
        // is 960 tall by 800 wide, placed at X 140 and Y 480, which centres it.
        float visR=vis/2;
        float shirR=visR/1.2f;
        ava.setLayoutParams(new RelativeLayout.LayoutParams((int)shirR, (int)visR));
        // A random index in 0..3 picks one of the four figure animations each time the activity is
        // created.
        ava.setBackgroundResource(kadr_dance[random.nextInt(kadr_dance.length)]);
        ava.setY(vis/2-visR/2);
        ava.setX(shir/2-shirR/2);
        ava.setAlpha(0.7f);
        // The figure starts at 0.7 opacity and fades to fully transparent over 20 seconds; the
        // animation starts by itself on the next frame.
        ava.animate().alphaBy(0.7f).alpha(0).setDuration(20000);
        ((AnimationDrawable) ava.getBackground()).start();

        // Each of the six stars below gets a random frame set and random X and Y offsets, then its
        // animation is started. nextInt throws if the width is below 1.
        ImageView star1 = findViewById(R.id.star1);
        star1.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        int rand_i_y=random.nextInt((int)shir);
        int rand_i_x=random.nextInt((int)shir);
        star1.setY(rand_i_y);
        star1.setX(rand_i_x);
        ((AnimationDrawable) star1.getBackground()).start();

        ImageView star2 = findViewById(R.id.star2);
        star2.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        star2.setY(rand_i_y);
        star2.setX(rand_i_x);
        ((AnimationDrawable) star2.getBackground()).start();

        ImageView star3 = findViewById(R.id.star3);
        star3.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        star3.setY(rand_i_y);
        star3.setX(rand_i_x);
        ((AnimationDrawable) star3.getBackground()).start();

        ImageView star4 = findViewById(R.id.star4);
        star4.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        star4.setY(rand_i_y);
        star4.setX(rand_i_x);
        ((AnimationDrawable) star4.getBackground()).start();

        ImageView star5 = findViewById(R.id.star5);
        star5.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        star5.setY(rand_i_y);
        star5.setX(rand_i_x);
        ((AnimationDrawable) star5.getBackground()).start();

        ImageView star6 = findViewById(R.id.star6);
        star6.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        star6.setY(rand_i_y);
        star6.setX(rand_i_x);
        ((AnimationDrawable) star6.getBackground()).start();

        // Button side is a quarter of the width, e.g. 270 px on a 1080 px wide screen.
        float razmer_but=shir/4;

        ImageView but1=findViewById(R.id.but1);
        ImageView but2=findViewById(R.id.but2);
        ImageView but3=findViewById(R.id.but3);
        ImageView but4=findViewById(R.id.but4);
        ImageView but5=findViewById(R.id.but5);
        ImageView but6=findViewById(R.id.but6);

        TextView r1_i=findViewById(R.id.r1_i);
        TextView r2_i=findViewById(R.id.r2_i);
        TextView r3_i=findViewById(R.id.r3_i);
        TextView r4_i=findViewById(R.id.r4_i);
        TextView r5_i=findViewById(R.id.r5_i);
        TextView r6_i=findViewById(R.id.r6_i);

        but1.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        but2.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        but3.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        but4.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        but5.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        but6.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));

        // The middle slot centres a button, and the other two sit one button width to either side.
        // With a 270 px button on a 1080 px width they are 135, 405 and 675, so buttons at 135 and
        // 675 leave a 270 px gap between the columns.
        mestoX[1]=shir/2-razmer_but/2;
        mestoX[0]=mestoX[1]-razmer_but;
        mestoX[2]=mestoX[1]+razmer_but;
        // Rows are measured from the vertical centre. On a 1920 px height with a 270 px button
        // they are 285, 757.5 and 1230, and each label goes one button height below its row.
        mestoY[0]=vis/2-razmer_but*5f/2;
        mestoY[1]=vis/2-razmer_but/4*3;
        mestoY[2]=vis/2+razmer_but;

        // A label is 1.5 button widths wide, so shifting it left by a quarter button (67.5 px for
        // a 270 px button) centres it under its button.
        float pod=razmer_but/4;

        // The cast applies to razmer_but alone, so the width is integer math: 270 * 3 / 2 gives
        // 405.
        r1_i.setWidth((int)razmer_but*3/2);
        r1_i.setX(mestoX[0]-pod);
        r1_i.setY(mestoY[0]+razmer_but);
        but1.setX(mestoX[0]);
        but1.setY(mestoY[0]);

        r2_i.setWidth((int)razmer_but*3/2);
        r2_i.setX(mestoX[2]-pod);
        r2_i.setY(mestoY[0]+razmer_but);
        but2.setX(mestoX[2]);
        but2.setY(mestoY[0]);

        r3_i.setWidth((int)razmer_but*3/2);
        r3_i.setX(mestoX[0]-pod);
        r3_i.setY(mestoY[1]+razmer_but);
        but3.setX(mestoX[0]);
        but3.setY(mestoY[1]);

        r4_i.setWidth((int)razmer_but*3/2);
        r4_i.setX(mestoX[2]-pod);
        r4_i.setY(mestoY[1]+razmer_but);
        but4.setX(mestoX[2]);
        but4.setY(mestoY[1]);

        r5_i.setWidth((int)razmer_but*3/2);
        r5_i.setX(mestoX[0]-pod);
        r5_i.setY(mestoY[2]+razmer_but);
        but5.setX(mestoX[0]);
        but5.setY(mestoY[2]);

        r6_i.setWidth((int)razmer_but*3/2);
        r6_i.setX(mestoX[2]-pod);
        r6_i.setY(mestoY[2]+razmer_but);
        but6.setX(mestoX[2]);
        but6.setY(mestoY[2]);

    }

    public void onClick(View view) {
        //Обработчик нажатий на клавиу.
        switch (view.getId()) {
            // Every case sets its own flag and clears the other five, so onResume shows at most
            // one ad. loadAd runs asynchronously while the next activity opens, giving the ad that
            // whole trip to load.
            case R.id.but1:
                ad = true;
                ad4 = false;
                ad12 = false;
                adL4 = false;
                adL5 = false;
                adL6 = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Set is reached from three buttons, told apart only by the act extra: 1 here, 5
                // and 6 for the last two.
                Intent i = new Intent(this, Set.class);
                i.putExtra("act",1);
                startActivity(i);
                break;

            case R.id.but2:
                ad = false;
                ad4 = true;
                ad12 = false;
                adL4 = false;
                adL5 = false;
                adL6 = false;
                mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                Intent i1 = new Intent(this, But4.class);
                i1.putExtra("act",0);
                startActivity(i1);
                // This and the later cases override the transition animation; but1 keeps the
                // default one.
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but3:
                ad = false;
                ad4 = false;
                ad12 = true;
                adL4 = false;
                adL5 = false;
                adL6 = false;
                mInterstitialAd12.loadAd(new AdRequest.Builder().build());
                Intent i2 = new Intent(this, But12.class);
                i2.putExtra("act",0);
                startActivity(i2);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but4:
                ad = false;
                ad4 = false;
                ad12 = false;
                adL4 = true;
                adL5 = false;
                adL6 = false;
                mInterstitialAdLove4.loadAd(new AdRequest.Builder().build());
                Intent i3 = new Intent(this, Set_love_4.class);
                i3.putExtra("act",0);
                startActivity(i3);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but5:
                ad = false;
                ad4 = false;
                ad12 = false;
                adL4 = false;
                adL5 = true;
                adL6 = false;
                mInterstitialAdLove5.loadAd(new AdRequest.Builder().build());
                Intent i4 = new Intent(this, Set.class);
                i4.putExtra("act",5);
                startActivity(i4);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;

            case R.id.but6:
                ad = false;
                ad4 = false;
                ad12 = false;
                adL4 = false;
                adL5 = false;
                adL6 = true;
                mInterstitialAdLove6.loadAd(new AdRequest.Builder().build());
                Intent i5 = new Intent(this, Set.class);
                i5.putExtra("act",6);
                startActivity(i5);
                overridePendingTransition(R.anim.cat, R.anim.ball);
                break;
        }
    }

    /**
     * Walks the view tree depth first: TextViews get the typeface, other ViewGroups are descended
     * into, and all remaining views are skipped. Subclasses of TextView, such as Button, match the
     * first branch too.
     */
    public void setFont(ViewGroup container, Typeface font) {
        final int count = container.getChildCount();

        // Loop through all of the children.
        for (int i = 0; i < count; ++i)
        {
            final View child = container.getChildAt(i);
            if (child instanceof TextView)
            {
                // Установка шрифта на TextView
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup)
            {
                // рекурсивный вызов
                setFont((ViewGroup) child, font);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each flag was set in onClick just before leaving, so only the interstitial loaded during
        // that trip is shown here.
        if(ad) mInterstitialAd.show();
        if(ad4 ) mInterstitialAd4.show();
        if(ad12)  mInterstitialAd12.show();
        if(adL4) mInterstitialAdLove4.show();
        if(adL5)mInterstitialAdLove5.show();
        if(adL6)mInterstitialAdLove6.show();

        SharedPreferences mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // If the key is missing, zvuk keeps its last value, which is 0 on the first resume.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk=mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // 0 becomes 1, so both a missing setting and a stored 0 turn music on; a stored value
        // other than 0 or 1 keeps it off.
        if (zvuk==0) zvuk=1;
        // The music service starts only when no ad flag is set. The flags are cleared then, so
        // the ad shows on the first return only and the next resume starts the service.
        if(!ad && !ad4 && !ad12 && !adL4&& !adL5&& !adL6){
            if(zvuk==1) startService(new Intent(this, MyService_dance.class)); // Запускаем сервис
        }
        ad = ad4 = ad12 = adL4 = adL5 = adL6 = false;

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Called when the user leaves with the home key. Both services are stopped, including
        // MyService, which this activity does not start itself. Before the first onResume zvuk is
        // 0, so nothing is stopped.
        if(zvuk==1) stopService(new Intent(this, MyService.class));
        if(zvuk==1) stopService(new Intent(this, MyService_dance.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
