/*
 * Second onboarding screen: fifteen icons pop in and then keep drifting until the user taps
 * continue and moves on to the biometric login screen. onCreate calls findView first, which
 * applies theme and language direction, binds every icon and the continue text, and gives each
 * icon its drawable. Only then can Animation run, since it reads those fields. Animation gives
 * every icon the same pop-in and then hands it to that icon's own drift method. Each drift method
 * moves its icon to a small random offset and queues itself again when the move ends, so drifting
 * never stops on its own.
 */
package com.rennerel.authenticator.onBoarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.activities.BiometricLoginActivity;

import java.util.Random;

public class OnBoardingTwo extends AppCompatActivity {
    // Offsets in pixels used to make the icons drift around
    private float[] randomNum = {-8,-7,-6,-5,-4,-3,3,4,5,6,7,8};
    /**
     * Fifteen icon views, each bound in findView and animated separately, first in Animation and
     * then in its own drift method.
     */
    private ImageView facebook,crypto_com,binance,paypal,windows,coinbase,google,snapchat,amazon,
            instagram,tweeter,discord,sony_playstation_network,robin_hood,zoom;
    private TextView continue_b;
    /**
     * Built in findView, so it is null until findView has run.
     */
    private CustomSharedPreference Pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_two);

        // Must come first: Pref, the icons and continue_b are all null until findView assigns
        // them, and the steps below use them.
        findView();

        if(Pref.getCustomRatingValue("OnBoardSecond").equals("1")){
        }

        Utils.analytics(OnBoardingTwo.this,"OB2_view");


        Animation();

        // Each tap records an event and starts the login screen; nothing here stops a second tap
        // from starting it again.
        continue_b.setOnClickListener(v -> {
            Utils.analytics(OnBoardingTwo.this,"OB2_tap");
            Intent intent = new Intent(OnBoardingTwo.this, BiometricLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    /**
     * Not calling super swallows every back press, so onboarding cannot be left backwards from
     * here.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * All fifteen icons run the same timing at once: a 150 ms wait, 400 ms growing to 1.15, then
     * 400 ms shrinking to 1.0. The overshoot gives a bounce, and drifting starts about 950 ms
     * after this call. The end action of the first step queues the second, and the end action of
     * the second starts the drift loop.
     */
    private void Animation() {
        // Scale 0 hides the icon at once, so it never shows at full size before its pop-in begins.
        facebook.setScaleX(0);
        facebook.setScaleY(0);
        facebook.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            facebook.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::faceBookAnimation);
        });

        crypto_com.setScaleX(0);
        crypto_com.setScaleY(0);
        crypto_com.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            crypto_com.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::crypto_comAnimation);
        });

        binance.setScaleX(0);
        binance.setScaleY(0);
        binance.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            binance.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::binanceAnimation);
        });

        paypal.setScaleX(0);
        paypal.setScaleY(0);
        paypal.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            paypal.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::paypalAnimation);
        });

        windows.setScaleX(0);
        windows.setScaleY(0);
        windows.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            windows.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::windowsAnimation);
        });

        coinbase.setScaleX(0);
        coinbase.setScaleY(0);
        coinbase.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            coinbase.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::coinbaseAnimation);
        });

        sony_playstation_network.setScaleX(0);
        sony_playstation_network.setScaleY(0);
        sony_playstation_network.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            sony_playstation_network.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::sony_playstation_networkAnimation);
        });

        google.setScaleX(0);
        google.setScaleY(0);
        google.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            google.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::googleAnimation);
        });

        snapchat.setScaleX(0);
        snapchat.setScaleY(0);
        snapchat.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            snapchat.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::snapchatAnimation);
        });

        tweeter.setScaleX(0);
        tweeter.setScaleY(0);
        tweeter.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            tweeter.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::tweeterAnimation);
        });

        instagram.setScaleX(0);
        instagram.setScaleY(0);
        instagram.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            instagram.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::instagramAnimation);
        });

        robin_hood.setScaleX(0);
        robin_hood.setScaleY(0);
        robin_hood.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            robin_hood.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::robin_hoodAnimation);
        });

        zoom.setScaleX(0);
        zoom.setScaleY(0);
        zoom.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            zoom.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::zoomAnimation);
        });

        amazon.setScaleX(0);
        amazon.setScaleY(0);
        amazon.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            amazon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::amazonAnimation);
        });

        discord.setScaleX(0);
        discord.setScaleY(0);
        discord.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400).setStartDelay(150).withEndAction(() -> {
            discord.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).withEndAction(this::discordAnimation);
        });
    }

    /**
     * Draws an index from 0 to 11 for each axis. For example, indices 2 and 9 give (-6, 6), which
     * eases the icon to 6 px left of and 6 px below its layout position over 1000 ms.
     */
    private void discordAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        // X and Y are drawn separately, so any of the 12 × 12 = 144 offset pairs can come up.
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        // Translation is absolute, not added to the last move, so the icon never strays more than
        // 8 px from its resting spot. The end action calls this method again, which makes an
        // endless loop with no stop condition.
        discord.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::discordAnimation);
    }

    /**
     * Same drift loop as above. Because the offsets skip -2 through 2, each move lands at least 3
     * px from the resting position on both axes.
     */
    private void amazonAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        amazon.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::amazonAnimation);
    }

    /**
     * A new Random is made for every pick. Only the offsets differ between icons: every loop has
     * the same 1000 ms period and starts together after the pop-in, so the moves stay roughly in
     * step.
     */
    private void zoomAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        zoom.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::zoomAnimation);
    }

    /**
     * Same loop; the chain continues only through the end action, so it ends only when no further
     * end action fires.
     */
    private void robin_hoodAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        robin_hood.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::robin_hoodAnimation);
    }

    private void instagramAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        instagram.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::instagramAnimation);
    }

    private void tweeterAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        tweeter.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::tweeterAnimation);
    }

    private void snapchatAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        snapchat.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::snapchatAnimation);
    }

    private void googleAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        google.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::googleAnimation);
    }

    /**
     * Same pattern for this icon. Its pop-in ends on the same schedule as the others, so its first
     * move starts with theirs.
     */
    private void sony_playstation_networkAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        sony_playstation_network.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::sony_playstation_networkAnimation);
    }

    private void coinbaseAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        coinbase.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::coinbaseAnimation);
    }

    private void windowsAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        windows.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::windowsAnimation);
    }

    private void paypalAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        paypal.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::paypalAnimation);
    }

    private void binanceAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        binance.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::binanceAnimation);
    }

    private void crypto_comAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        crypto_com.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::crypto_comAnimation);
    }

    /**
     * Same drift loop, started by the first end-action chain in Animation.
     */
    private void faceBookAnimation() {
        float randomX =randomNum[new Random().nextInt(randomNum.length)];
        float randomY = randomNum[ new Random().nextInt(randomNum.length)];
        facebook.animate().translationX(randomX).translationY(randomY).setDuration(1000).withEndAction(this::faceBookAnimation);
    }

    /**
     * The theme is applied before the views are looked up. Pref has to exist before the language
     * check, which reads it.
     */
    private void findView() {
        Utils.theme(this);
        Pref=new CustomSharedPreference(this);
        // Only the stored value "ar" gives right-to-left; anything else gives left-to-right.
        if(Pref.getkeyvalue("Language").equals("ar")){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Every field that Animation and the drift methods use is assigned here, so these lookups
        // must finish before Animation runs.
        facebook = findViewById(R.id.facebook);
        crypto_com = findViewById(R.id.crypto_com);
        binance = findViewById(R.id.binance);
        paypal = findViewById(R.id.paypal);
        windows = findViewById(R.id.windows);
        coinbase = findViewById(R.id.coinbase);
        sony_playstation_network = findViewById(R.id.sony_playstation_network);
        google = findViewById(R.id.google);
        snapchat = findViewById(R.id.snapchat);
        tweeter = findViewById(R.id.tweeter);
        instagram = findViewById(R.id.instagram);
        robin_hood = findViewById(R.id.robin_hood);
        zoom = findViewById(R.id.zoom);
        amazon = findViewById(R.id.amazon);
        discord = findViewById(R.id.discord);
        continue_b = findViewById(R.id.continue_b);

        // If any call in this block throws, the icons after it get no drawable from here, and the
        // failure is neither logged nor reported.
        try {
            facebook.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.facebook));
            crypto_com.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.crypto_com));
            binance.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.binance));
            paypal.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.paypal));
            windows.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.windows));
            coinbase.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.coinbase));
            sony_playstation_network.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.sony_playstation_network));
            google.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.google));
            snapchat.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.snapchat));
            tweeter.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.twitter));
            instagram.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.instagram));
            robin_hood.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.robinhood));
            zoom.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.tesla));
            amazon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.onefivefive));
            discord.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.discord));
        }
        catch (Exception ignored){
        }
    }
}
