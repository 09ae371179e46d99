/*
 * Shows four images, each a third of the screen width and height, and opens Love_4 with a fixed
 * number in the tuz extra for the tapped image: 0, 3, 18 or 21. onCreate reads the display
 * rectangle, sets the size in each image's RelativeLayout parameters and sets a font on the title.
 * onClick finishes this screen before starting Love_4. onResume and onUserLeaveHint start and stop
 * MyService from the stored sound setting.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Set_love_4 extends AppCompatActivity {
    /**
     * Filled by getRectSize in onCreate; only right and bottom are used, as width and height.
     */
    private Rect mDisplaySize = new Rect(); //размеры экрана
    private int zvuk ;
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES = "mysettings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_love_4);

        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        //прочитать размеры экрана
        int height = mDisplaySize.bottom/3;
        // Worked example: a 720 by 1280 display gives each image 240 wide and 426 high, because
        // integer division drops the remainder of 1280/3.
        int width = mDisplaySize.right/3;
        //найти по id
        ImageView tuz1 = findViewById(R.id.tuz1);
        ImageView tuz2 = findViewById(R.id.tuz2);
        ImageView tuz3 = findViewById(R.id.tuz3);
        ImageView tuz4 = findViewById(R.id.tuz4);

        //установить размеры
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tuz1.getLayoutParams();
        // The cast above requires each image's parent to be a RelativeLayout, or a
        // ClassCastException is thrown.
        params1.height = height;
        params1.width = width;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tuz2.getLayoutParams();
        params2.height = height;
        params2.width = width;
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tuz3.getLayoutParams();
        params3.height = height;
        params3.width = width;
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) tuz4.getLayoutParams();
        params4.height = height;
        params4.width = width;
        // нанести на экран (применить параметры лейаута)
        tuz4.setLayoutParams(params4);
        // Setting the parameters back, starting with tuz4 above, applies the new sizes; the calls
        // do not depend on each other's order.
        tuz3.setLayoutParams(params3);
        tuz2.setLayoutParams(params2);
        tuz1.setLayoutParams(params1);

        TextView txt=findViewById(R.id.r2_i); //найдём  по id  наш  TextView
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));//   выставить шрифт
        txt.setTypeface(tf);
    }
    public void onClick(View view) {
        switch (view.getId()) {
            // The tapped image decides the value: tuz1 sends 0, tuz2 3, tuz3 18, tuz4 21; Love_4
            // gets these exact numbers, not a 1 to 4 index.
            case R.id.tuz1://ткнулись в туз
                // Finishing first keeps this screen from returning on back from Love_4.
                finish();
                Intent intent_tuz4 = new Intent( this,  Love_4.class);
                intent_tuz4.putExtra("tuz",0);
                startActivity(intent_tuz4);
                break;
            case R.id.tuz2:
                finish();
                Intent intent_tuz5 = new Intent( this,  Love_4.class);
                intent_tuz5.putExtra("tuz",3);
                startActivity(intent_tuz5);
                break;
            case R.id.tuz3:
                finish();
                Intent intent_tuz6 = new Intent( this,  Love_4.class);
                intent_tuz6.putExtra("tuz",18);
                startActivity(intent_tuz6);
                break;
            case R.id.tuz4:
                finish();
                Intent intent_tuz7 = new Intent( this,  Love_4.class);
                intent_tuz7.putExtra("tuz",21);
                startActivity(intent_tuz7);
                break;
        }
    }
    //зупуск включения service звука
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences onSet = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // A missing key keeps zvuk's previous value, 0 on the first resume.
        if(onSet.contains(APP_PREFERENCES_ZVUK)) {  // Получаем настройку звука
            zvuk = onSet.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // No stored value or a stored 0 turns sound on; a stored value such as 2 keeps the service
        // off.
        if(zvuk==0){
            zvuk = 1;}

        if(zvuk==1) {//если вкл
            startService(new Intent(this, MyService.class));//вкключить сервис
        }
    }

    //для останова при неактивном приложении
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops the service only when onResume started it.
        if(zvuk==1) {//если вкл
            stopService(new Intent(this, MyService.class));//закрыть сервис
        }
    }

    //для останова при нажатии кнопки back
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
