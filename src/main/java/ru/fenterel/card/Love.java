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

    private boolean ad=false;
    private boolean ad4=false;
    private boolean ad12=false;
    private boolean adL4=false;
    private boolean adL5=false;
    private boolean adL6=false;
    InterstitialAd mInterstitialAd ;
    InterstitialAd mInterstitialAd4 ;
    InterstitialAd mInterstitialAd12 ;
    InterstitialAd mInterstitialAdLove4 ;
    InterstitialAd mInterstitialAdLove5 ;
    InterstitialAd mInterstitialAdLove6 ;


    private String APP_PREFERENCES_ZVUK="zvuk";
    private String APP_PREFERENCES="mysettings";
    private float[] mestoX = new float[3];
    private float[] mestoY = new float[3];

    private int zvuk;


    private float shir, vis;
    private Rect mDisplaySize = new Rect();


    private int[] kadr_dance={
            R.drawable.kadr_d2,
            R.drawable.kadr_d3,
            R.drawable.kadr_d4,
            R.drawable.kadr_d5
    };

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


        Typeface font4= Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        // The size is in pixels and the rect starts at 0,0, so right and bottom equal the width
        // and height.
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(mDisplaySize);

        shir=mDisplaySize.right;
        vis=mDisplaySize.bottom;
        // Rasklad reads shir and vis, so it must run after they are set. setFont comes after it
        // and covers only views already in the layout.
        Rasklad();
        setFont(grupa, font4);

    }

    private void Rasklad(){
        ImageView ramka=findViewById(R.id.ramka);
        ramka.setLayoutParams(new RelativeLayout.LayoutParams((int)shir, (int)vis));
        ramka.setBackgroundResource(R.drawable.fon_ramka);
        Random random=new Random();
        ImageView ava=findViewById(R.id.girl);
        // Here shirR is the height and visR the width of the image. On a 1920 px tall screen that
        // is 960 tall by 800 wide, placed at X 140 and Y 480, which centres it.
        float shirR=vis/2;
        float visR=shirR/(float)1.2;
        ava.setLayoutParams(new RelativeLayout.LayoutParams((int)visR, (int)shirR));
        ava.setBackgroundResource(kadr_dance[random.nextInt(kadr_dance.length)]);
        ava.setY(vis/2-shirR/2);
        ava.setX(shir/2-visR/2);
        ava.setAlpha((float)0.7);
        // The image starts at 0.7 alpha and fades out over 20 seconds while its frame animation
        // keeps playing.
        ava.animate().alphaBy((float)0.7).alpha(0).setDuration(20000);
        // Each frame resource must be an animation-list drawable; any other drawable makes this
        // cast throw ClassCastException.
        AnimationDrawable animSmile=(AnimationDrawable) ava.getBackground();
        animSmile.start();

        ImageView becom1 = findViewById(R.id.star1);
        becom1.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        // Both coordinates are drawn from [0, shir). Random.nextInt throws
        // IllegalArgumentException if the width truncates to 0.
        int rand_i_y=random.nextInt((int)shir);
        int rand_i_x=random.nextInt((int)shir);
        becom1.setY(rand_i_y);
        becom1.setX(rand_i_x);
        AnimationDrawable beff=(AnimationDrawable) becom1.getBackground();
        beff.start();

        ImageView becom2 = findViewById(R.id.star2);
        becom2.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        becom2.setY(rand_i_y);
        becom2.setX(rand_i_x);
        AnimationDrawable beff2=(AnimationDrawable) becom2.getBackground();
        beff2.start();

        ImageView becom3 = findViewById(R.id.star3);
        becom3.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        becom3.setY(rand_i_y);
        becom3.setX(rand_i_x);
        AnimationDrawable beff3=(AnimationDrawable) becom3.getBackground();
        beff3.start();

        ImageView becom4 = findViewById(R.id.star4);
        becom4.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        becom4.setY(rand_i_y);
        becom4.setX(rand_i_x);
        AnimationDrawable beff4=(AnimationDrawable) becom4.getBackground();
        beff4.start();

        ImageView becom5 = findViewById(R.id.star5);
        becom5.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        becom5.setY(rand_i_y);
        becom5.setX(rand_i_x);
        AnimationDrawable beff5=(AnimationDrawable) becom5.getBackground();
        beff5.start();

        ImageView becom6 = findViewById(R.id.star6);
        becom6.setBackgroundResource(kadr_star[random.nextInt(kadr_star.length)]);
        rand_i_y=random.nextInt((int)shir);
        rand_i_x=random.nextInt((int)shir);
        becom6.setY(rand_i_y);
        becom6.setX(rand_i_x);
        AnimationDrawable beff6=(AnimationDrawable) becom6.getBackground();
        beff6.start();

        float razmer_but=shir/4;

        ImageView img5=findViewById(R.id.but1);
        ImageView img6=findViewById(R.id.but2);
        ImageView img7=findViewById(R.id.but3);
        ImageView img8=findViewById(R.id.but4);
        ImageView img9=findViewById(R.id.but5);
        ImageView img10=findViewById(R.id.but6);

        TextView tv5=findViewById(R.id.r1_i);
        TextView tv6=findViewById(R.id.r2_i);
        TextView tv7=findViewById(R.id.r3_i);
        TextView tv8=findViewById(R.id.r4_i);
        TextView tv9=findViewById(R.id.r5_i);
        TextView tv10=findViewById(R.id.r6_i);

        img5.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        img6.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        img7.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        img8.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        img9.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));
        img10.setLayoutParams(new RelativeLayout.LayoutParams((int)razmer_but,(int)razmer_but));

        // The buttons sit on a 3x3 grid of slots, but only columns 0 and 2 are used. For a
        // 1080x1920 screen the columns are X = 135, 405 and 675, and the rows are Y = 285, 757.5
        // and 1230.
        mestoX[1]=shir/2-razmer_but/2;
        mestoX[0]=mestoX[1]-razmer_but;
        mestoX[2]=mestoX[1]+razmer_but;
        mestoY[0]=vis/2-razmer_but*(float)5/2;
        mestoY[1]=vis/2-razmer_but/4*3;
        mestoY[2]=vis/2+razmer_but;

        float pod=razmer_but/4;

        // The cast binds to razmer_but before the multiply, so this is integer math. With a 1080
        // px wide screen, razmer_but is 270, giving 270*3/2 = 405.
        tv5.setWidth((int)razmer_but*3/2);
        // Shifting the label left by pod centres it under its button. With pod 67.5, the label
        // starts at 135-67.5 = 67.5 and spans 405, so its centre is 270, the same as the button's
        // (135 + 135).
        tv5.setX(mestoX[0]-pod);
        tv5.setY(mestoY[0]+razmer_but);
        img5.setX(mestoX[0]);
        img5.setY(mestoY[0]);

        tv6.setWidth((int)razmer_but*3/2);
        tv6.setX(mestoX[2]-pod);
        tv6.setY(mestoY[0]+razmer_but);
        img6.setX(mestoX[2]);
        img6.setY(mestoY[0]);

        tv7.setWidth((int)razmer_but*3/2);
        tv7.setX(mestoX[0]-pod);
        tv7.setY(mestoY[1]+razmer_but);
        img7.setX(mestoX[0]);
        img7.setY(mestoY[1]);

        tv8.setWidth((int)razmer_but*3/2);
        tv8.setX(mestoX[2]-pod);
        tv8.setY(mestoY[1]+razmer_but);
        img8.setX(mestoX[2]);
        img8.setY(mestoY[1]);

        tv9.setWidth((int)razmer_but*3/2);
        tv9.setX(mestoX[0]-pod);
        tv9.setY(mestoY[2]+razmer_but);
        img9.setX(mestoX[0]);
        img9.setY(mestoY[2]);

        tv10.setWidth((int)razmer_but*3/2);
        tv10.setX(mestoX[2]-pod);
        tv10.setY(mestoY[2]+razmer_but);
        img10.setX(mestoX[2]);
        img10.setY(mestoY[2]);

    }

    public void onClick(View view) {
        //Обработчик нажатий на клавиу.
        switch (view.getId()) {
            // Each button sets exactly one ad flag and starts loading that ad before leaving. The
            // matching ad is shown in onResume when the user comes back.
            case R.id.but1:
                ad = true;
                ad4 = false;
                ad12 = false;
                adL4 = false;
                adL5 = false;
                adL6 = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent i = new Intent(this, Set.class);
                // Set is opened from three buttons, and this extra (1, 5 or 6) is the only thing
                // that tells those launches apart.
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
     * Recurses through nested groups. Button and EditText are TextView subclasses, so they get the
     * font too.
     */
    public void setFont(ViewGroup mContainer, Typeface font) {
        final int mCount = mContainer.getChildCount();

        // Loop through all of the children.
        for (int i = 0; i < mCount; ++i)
        {
            final View mChild = mContainer.getChildAt(i);
            if (mChild instanceof TextView)
            {
                // Установка шрифта на TextView
                ((TextView) mChild).setTypeface(font);
            } else if (mChild instanceof ViewGroup)
            {
                // рекурсивный вызов
                setFont((ViewGroup) mChild, font);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if(ad) mInterstitialAd.show();
        if(ad4 ) mInterstitialAd4.show();
        if(ad12)  mInterstitialAd12.show();
        if(adL4) mInterstitialAdLove4.show();
        if(adL5)mInterstitialAdLove5.show();
        if(adL6)mInterstitialAdLove6.show();

        SharedPreferences mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk=mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // A stored value of 0, or no stored value at all, is treated as 1, so only a stored value
        // other than 0 or 1 keeps the service from starting.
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
        // Both services are stopped only when zvuk is 1, which is the value onResume leaves unless
        // a different one is stored.
        if(zvuk==1) stopService(new Intent(this, MyService.class));
        if(zvuk==1) stopService(new Intent(this, MyService_dance.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
