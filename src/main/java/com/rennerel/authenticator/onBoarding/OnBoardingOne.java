/*
 * First onboarding screen: onCreate inflates the layout, records a view event, then findView
 * applies the saved language direction and theme, binds the views and loads a dark or light
 * background through Glide. Tapping the continue text records a tap event and opens the second
 * onboarding screen.
 */
package com.rennerel.authenticator.onBoarding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

public class OnBoardingOne extends AppCompatActivity {
    private TextView continue_;
    private ImageView background_image;
    private CustomSharedPreference Pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_one);
        Utils.analytics(OnBoardingOne.this,"OB1_view");
        // Has to run before the listener is set, because continue_ stays null until findView
        // assigns it.
        findView();


        continue_.setOnClickListener(v -> {
            Utils.analytics(OnBoardingOne.this,"OB1_tap");
            Intent intent = new Intent(OnBoardingOne.this, OnBoardingTwo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

    }

    /**
     * Not calling super swallows every back press, so the user cannot leave this screen that way.
     */
    @Override
    public void onBackPressed() {

    }

    private void findView() {
        Pref=new CustomSharedPreference(this);
        // Only the stored value "ar" switches to right-to-left; any other value gets
        // left-to-right.
        if(Pref.getkeyvalue("Language").equals("ar")){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        continue_=findViewById(R.id.continue_o);
        background_image=findViewById(R.id.background_image);
        Utils.theme(this);
        try {
            // Dark background only when darkmode is exactly 1; a failure here is only logged and
            // does not stop the screen.
            Drawable drawable=Pref.getintkeyvalue("darkmode")==1? getResources().getDrawable(R.drawable.darkonboard): getResources().getDrawable(R.drawable.lightonboard);
            Glide.with(this).load(drawable).into(background_image);
        }
        catch (Exception e){
            Log.d("TAG", "findView: "+e.getMessage());
        }
    }
}
