/*
 * Shows four images, each sized to a third of the screen width and height, and opens But6 with a
 * number from 1 to 4 that tells which image was tapped. onCreate reads the display rectangle,
 * writes that size into each image's RelativeLayout parameters and sets a font on the title.
 * onClick finishes this screen before starting But6. onResume and onUserLeaveHint start and stop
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

public class Set_2 extends AppCompatActivity {
    /**
     * Filled by getRectSize in onCreate; only its right and bottom edges are used, as the full
     * width and height.
     */
    private Rect mDisplaySize = new Rect(); //размеры экрана
    private int zvuk;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_2);

        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        //прочитать размеры экрана
        int height = mDisplaySize.bottom/3;
        // Worked example: a 1080 by 1920 display gives each image 360 wide and 640 high, and
        // integer division drops any remainder.
        int width = mDisplaySize.right/3;
        //найти по id
        ImageView tuz1 = findViewById(R.id.tuz1);
        ImageView tuz2 = findViewById(R.id.tuz2);
        ImageView tuz3 = findViewById(R.id.tuz3);
        ImageView tuz4 = findViewById(R.id.tuz4);

        //установить размеры
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tuz1.getLayoutParams();
        // The cast above needs each image's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException.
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
        // Each setLayoutParams call, tuz4 included, requests a new layout so the new sizes take
        // effect; the four calls are independent of each other.
        tuz3.setLayoutParams(params3);
        tuz2.setLayoutParams(params2);
        tuz1.setLayoutParams(params1);

        TextView txt=findViewById(R.id.r2_i); //найдём  по id  наш  TextView
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));//   выставить шрифт
        txt.setTypeface(tf);
    }
    public void onClick(View view) {
        switch (view.getId()) {  //обработчик нажатий на кнопки
            case R.id.tuz1:
                // Finishing first removes this screen, so going back from But6 does not return
                // here.
                finish();
                Intent intent_tuz1 = new Intent(this,  But6.class);
                // The tuz extra is 1 to 4, matching the number in the tapped image's id.
                intent_tuz1.putExtra("tuz",1);
                startActivity(intent_tuz1);
                break;
            case R.id.tuz2:
                finish();
                Intent intent_tuz2 = new Intent(this,  But6.class);
                intent_tuz2.putExtra("tuz",2);
                startActivity(intent_tuz2);
                break;
            case R.id.tuz3:
                finish();
                Intent intent_tuz3 = new Intent(this,  But6.class);
                intent_tuz3.putExtra("tuz",3);
                startActivity(intent_tuz3);
                break;
            case R.id.tuz4:
                finish();
                Intent intent_tuz4= new Intent(this,  But6.class);
                intent_tuz4.putExtra("tuz",4);
                startActivity(intent_tuz4);
                break;
        }
    }
    //зупуск включения service звука
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences onSet = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // If the key is missing, zvuk keeps its previous value, 0 on the first resume.
        if(onSet.contains(APP_PREFERENCES_ZVUK)) {  // Получаем настройку звука
            zvuk = onSet.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // A missing or stored 0 setting becomes 1 and starts the service; a stored value such as 2
        // keeps it off.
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
        // Stops the service only in the case where onResume started it.
        if(zvuk==1) {//если вкл
            stopService(new Intent(this, MyService.class));//закрыть сервис
        }
    }

    //для останова при нажатии кнопки back
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
    }


}
