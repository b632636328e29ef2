/*
 * Shows a five-step full-screen story of do's and don'ts. Each step swaps its text and image and
 * fills its own progress bar from 0 to 100 over 5000 ms, then the next step begins. A step runs as
 * the end action of a ViewPropertyAnimator on the next bar, which serves only as a timer through
 * its start delay. The step methods nest these end actions, so one call plays from its step
 * through to the end. Tap handlers jump back or forward by cancelling the running fill and any
 * pending timers, then calling the method for the target story; finishing or leaving early stores
 * Show_in_app as Yes, logs an analytics event and closes the screen.
 */
package com.rennerel.authenticator.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.Utils;

/**
 * Nothing is read from savedInstanceState, so a recreated activity always starts again from story
 * one.
 */
public class AuthStoriesActivity extends AppCompatActivity {
    /**
     * Index of the story on screen: 0 until the first step's end action runs, then 1 to 5. Every
     * step's end action sets it, and the back handler lowers it before replaying an earlier story.
     */
    private int count=0;
    /**
     * Starts true and is written only by the touch listener, which sets it false after a press
     * longer than 500 ms.
     */
    private boolean isPausesBack=true;
    /**
     * Bars for stories 1 to 5. Each bar's animate() also carries a timer: the end action queued on
     * bar N is the step that shows story N.
     */
    private ProgressBar progress_1,progress_2,progress_3,progress_4,progress_5;
    private ImageView image_do,image_dont,cancel;
    private TextView do_text,do_text_two,dont_text,dont_text_two;
    private CardView card_do;
    private View view_1,view_2;
    /**
     * Fill of the bar for the story now showing, replaced by every step. Handlers cancel or pause
     * only this one, so earlier bars keep whatever value they already reached unless a handler
     * sets them.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Created in findView, so findView must run before any step or tap writes Show_in_app.
     */
    private CustomSharedPreference Pref;
    /**
     * Time in ms of the latest ACTION_DOWN, read on ACTION_UP to measure how long the press
     * lasted.
     */
    private  long then=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_auth_stories);
        // findView has to run first, because StoryImplement and the tap handlers use the views and
        // Pref that it assigns.
        findView();
        // Only schedules story one; it appears after bar 1's timer animation ends, not at once.
        StoryImplement();
        ClickEvent();

    }

    // Stops every bar's timer, as cancel does, so no end action runs once the screen is gone.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(objectAnimator!=null)objectAnimator.cancel();
        progress_1.animate().cancel();
        progress_2.animate().cancel();
        progress_3.animate().cancel();
        progress_4.animate().cancel();
        progress_5.animate().cancel();
    }

    /**
     * Wires the three tap targets: view_1 steps back, view_2 steps forward and cancel closes. Each
     * first cancels objectAnimator, so the old bar stops filling before another story starts its
     * own fill.
     */
    private void ClickEvent() {
        // Back tap. The checks are separate ifs rather than else-ifs, so each branch lowers count
        // before the next check runs. With count 3, the third branch sets count to 2, and the
        // fourth and fifth checks then fail, so one tap moves back exactly one story.
        view_1.setOnClickListener(v -> {

            // On story 1 there is nothing earlier. Bars 1 and 2 are cleared, the story-2 step
            // still waiting on bar 2 is cancelled, and story 1 replays from the start.
            if(count==1){
                count=0;
                if(objectAnimator!=null)objectAnimator.cancel();
                if(progress_1.animate()!=null){
                    progress_1.animate().cancel();
                    progress_1.setProgress(0);
                }
                if(progress_2.animate()!=null){
                    progress_2.animate().cancel();
                    progress_2.setProgress(0);
                }
                StoryImplement();
            }if(count==2){
                count=1;
                if(objectAnimator!=null)objectAnimator.cancel();
                if(progress_2.animate()!=null){
                    progress_2.animate().cancel();
                    progress_2.setProgress(0);
                    progress_1.setProgress(0);
                }
                if(progress_3.animate()!=null){
                    progress_3.animate().cancel();
                    progress_3.setProgress(0);
                }
                StoryImplement();
            }if(count==3){
                // On story 3, bars 2 to 4 are cleared and the timers on bars 3 and 4 are
                // cancelled. FromStoryTwo then shows story 2 and queues the rest of the chain
                // again.
                count=2;
                if(objectAnimator!=null)objectAnimator.cancel();
                if(progress_3.animate()!=null){
                    progress_3.animate().cancel();
                    progress_2.setProgress(0);
                    progress_3.setProgress(0);
                }
                if(progress_4.animate()!=null){
                    progress_4.animate().cancel();
                    progress_4.setProgress(0);
                }
                FromStoryTwo();
            }if(count==4){
                // On story 4, bars 3 to 5 are cleared and FromStoryThree replays story 3 with its
                // remaining chain.
                count=3;
                if(objectAnimator!=null)objectAnimator.cancel();
                if(progress_4.animate()!=null){
                    progress_4.animate().cancel();
                    progress_3.setProgress(0);
                    progress_4.setProgress(0);
                }
                if(progress_5.animate()!=null){
                    progress_5.animate().cancel();
                    progress_5.setProgress(0);
                }
                FromStoryThree();
            }if(count==5){
                // On story 5 only bars 4 and 5 are cleared. Cancelling bar 5's animator also drops
                // the finish that story 5 queued on it, so the screen stays open while story 4
                // replays.
                count=4;
                if(objectAnimator!=null)objectAnimator.cancel();
                if(progress_5.animate()!=null) {
                    progress_5.animate().cancel();
                    progress_4.setProgress(0);
                    progress_5.setProgress(0);
                }
                FromStoryFour();
            }

        });
        // Forward tap. For story N it cancels the timer on bar N+1, sets bars 1 to N to 100 so
        // skipped bars look complete, and calls the method for story N+1. Because that method
        // resets the start delay to 0, the next story follows after the short timer animation
        // rather than the 5000 ms wait.
        view_2.setOnClickListener(v -> {
            switch (count){
                // On story 1, cancelling bar 2's animator removes the story-2 step still waiting
                // out its 5000 ms delay, so only FromStoryTwo's own step shows story 2 and story 2
                // is not shown twice.
                case 1:{
                    if(objectAnimator!=null)objectAnimator.cancel();
                    if(progress_2.animate()!=null) {
                        progress_2.animate().cancel();
                        progress_1.setProgress(100);
                    }
                    FromStoryTwo();
                    break;
                }
                case 2:{
                    if(objectAnimator!=null)objectAnimator.cancel();
                    if(progress_3.animate()!=null){
                        progress_3.animate().cancel();
                        progress_1.setProgress(100);
                        progress_2.setProgress(100);
                    }
                    FromStoryThree();
                    break;
                }
                case 3:{
                    if(objectAnimator!=null)objectAnimator.cancel();
                    if(progress_4.animate()!=null) {
                        progress_4.animate().cancel();
                        progress_1.setProgress(100);
                        progress_2.setProgress(100);
                        progress_3.setProgress(100);
                    }
                    FromStoryFour();
                    break;
                }
                case 4:{
                    if(objectAnimator!=null)objectAnimator.cancel();
                    if(progress_5.animate()!=null){
                        progress_5.animate().cancel();
                        progress_1.setProgress(100);
                        progress_2.setProgress(100);
                        progress_3.setProgress(100);
                        progress_4.setProgress(100);
                    }
                    FromStoryFive();
                    break;
                }
                // On the last story there is no next step. Bar 5 is filled and the pending finish
                // on bar 5 is cancelled. The preference write, the analytics event and finish,
                // which the automatic end would have done, then happen here directly.
                case 5:{
                    if(objectAnimator!=null)objectAnimator.cancel();
                    if(progress_5.animate()!=null) {
                        progress_5.animate().cancel();
                        progress_1.setProgress(100);
                        progress_2.setProgress(100);
                        progress_3.setProgress(100);
                        progress_4.setProgress(100);
                        progress_5.setProgress(100);
                    }
                    Pref.setkeyvalue("Show_in_app","Yes");
                    Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
                    finish();
                    break;
                }
            }
        });

        // Close tap. Cancelling the fill and all five bar animators removes any pending step or
        // finish before Show_in_app is stored and the activity closes.
        cancel.setOnClickListener(v -> {
            if(objectAnimator!=null)objectAnimator.cancel();
            if(progress_1.animate()!=null) progress_1.animate().cancel();
            if(progress_2.animate()!=null) progress_2.animate().cancel();
            if(progress_3.animate()!=null) progress_3.animate().cancel();
            if(progress_4.animate()!=null) progress_4.animate().cancel();
            if(progress_5.animate()!=null) progress_5.animate().cancel();
            Pref.setkeyvalue("Show_in_app","Yes");
            Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
            finish();
        });
    }

    /**
     * Pauses the current fill while a finger is down and resumes it on release. It relies on a
     * step having already set objectAnimator. It returns false, so the touch is not consumed and
     * click listeners still receive it.
     */
    View.OnTouchListener onTouchListener=(v, event) -> {
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN :
                objectAnimator.pause();
                then=System.currentTimeMillis();
                if((System.currentTimeMillis() -then) > 500){
                    isPausesBack=false;
                }
                break;
            case MotionEvent.ACTION_UP :
                objectAnimator.resume();

                // The press is timed from the last ACTION_DOWN. For example, down at t and up at
                // t+800 ms gives 800 > 500, so isPausesBack becomes false.
                if((System.currentTimeMillis() -then) > 500){
                    isPausesBack=false;
                }
                break;
        }
        return false;
    };
    /**
     * Story 5 on its own, the last step of every chain. It shows the fifth don't text and image,
     * fills bar 5, stores Show_in_app and logs Story_LastView as soon as the story appears, then
     * queues finish on bar 5.
     */
    private void FromStoryFive() {
        // setStartDelay(0) is needed because bar 5's ViewPropertyAnimator keeps the 5000 ms delay
        // set by any earlier chain. Without it, a forward tap would wait five seconds before story
        // 5 shows.
        progress_5.animate().translationY(0f).setStartDelay(0).withEndAction(() -> {
            count=5;
            card_do.setVisibility(View.GONE);
            dont_text.setVisibility(View.VISIBLE);
            dont_text_two.setVisibility(View.VISIBLE);
            image_dont.setVisibility(View.VISIBLE);
            dont_text.setText(getResources().getString(R.string.do_nt));
            dont_text_two.setText(getResources().getString(R.string.story_text_five_));
            try {
                // If loading the drawable fails, even with OutOfMemoryError, the previous image
                // stays and the step carries on.
                image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily));
            }catch (OutOfMemoryError | Exception ignored){
            }
            // Bar 5 goes from 0 to 100 in 5000 ms, one unit every 50 ms, the same pace as every
            // other story.
            objectAnimator=ObjectAnimator.ofInt(progress_5,"progress",0,100).setDuration(5000);
            objectAnimator.start();
            Pref.setkeyvalue("Show_in_app","Yes");
            Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
            // The finish is queued on bar 5's animator with a 5000 ms delay, so it fires shortly
            // after the fill reaches 100.
            progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(this::finish);

        });
    }
    /**
     * Story 4, then story 5. Story 4 runs on bar 4's timer with the delay reset to 0, and it then
     * queues story 5 on bar 5 with the same body as FromStoryFive's step.
     */
    private void FromStoryFour() {
        progress_4.animate().translationY(0f).setStartDelay(0).withEndAction(() -> {
            count=4;
            card_do.setVisibility(View.GONE);
            dont_text.setVisibility(View.VISIBLE);
            dont_text_two.setVisibility(View.VISIBLE);
            image_dont.setVisibility(View.VISIBLE);
            dont_text.setText(getResources().getString(R.string.do_nt));
            dont_text_two.setText(getResources().getString(R.string.story_text_four_));
            try {
                image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_app_without_removing_authenticator_app_from_service));
            }catch (OutOfMemoryError | Exception ignored){
            }
            objectAnimator=ObjectAnimator.ofInt(progress_4,"progress",0,100).setDuration(5000);
            objectAnimator.start();

            // Story 5 is queued 5000 ms later on bar 5. This delay stays on bar 5's animator,
            // which is why FromStoryFive resets it to 0.
            progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                count=5;
                card_do.setVisibility(View.GONE);
                dont_text.setVisibility(View.VISIBLE);
                dont_text_two.setVisibility(View.VISIBLE);
                image_dont.setVisibility(View.VISIBLE);
                dont_text.setText(getResources().getString(R.string.do_nt));
                dont_text_two.setText(getResources().getString(R.string.story_text_five_));
                try {
                    image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily));
                }catch (OutOfMemoryError | Exception ignored){
                }
                objectAnimator=ObjectAnimator.ofInt(progress_5,"progress",0,100).setDuration(5000);
                objectAnimator.start();
                Pref.setkeyvalue("Show_in_app","Yes");
                Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
                progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(this::finish);
            });

        });
    }

    /**
     * Story 3, followed by stories 4 and 5. Each is nested in the previous step's end action, so a
     * step is queued only once its predecessor is showing.
     */
    private void FromStoryThree() {
        progress_3.animate().translationY(0f).setStartDelay(0).withEndAction(() -> {
            count=3;
            card_do.setVisibility(View.GONE);
            dont_text.setVisibility(View.VISIBLE);
            dont_text_two.setVisibility(View.VISIBLE);
            image_dont.setVisibility(View.VISIBLE);
            dont_text.setText(getResources().getString(R.string.do_nt));
            dont_text_two.setText(getResources().getString(R.string.story_text_three_));
            try {
                image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_your_2fa_backup_code_with_anyone));
            }catch (OutOfMemoryError | Exception ignored){
            }
            objectAnimator=ObjectAnimator.ofInt(progress_3,"progress",0,100).setDuration(5000);
            objectAnimator.start();

            // Bar 4's timer carries a 5000 ms delay, so story 4 follows once bar 3 has had time to
            // fill.
            progress_4.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                count=4;
                card_do.setVisibility(View.GONE);
                dont_text.setVisibility(View.VISIBLE);
                dont_text_two.setVisibility(View.VISIBLE);
                image_dont.setVisibility(View.VISIBLE);
                dont_text.setText(getResources().getString(R.string.do_nt));
                dont_text_two.setText(getResources().getString(R.string.story_text_four_));
                try {
                    image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_app_without_removing_authenticator_app_from_service));
                }catch (OutOfMemoryError | Exception ignored){
                }
                objectAnimator=ObjectAnimator.ofInt(progress_4,"progress",0,100).setDuration(5000);
                objectAnimator.start();

                progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                    count=5;
                    card_do.setVisibility(View.GONE);
                    dont_text.setVisibility(View.VISIBLE);
                    dont_text_two.setVisibility(View.VISIBLE);
                    image_dont.setVisibility(View.VISIBLE);
                    dont_text.setText(getResources().getString(R.string.do_nt));
                    dont_text_two.setText(getResources().getString(R.string.story_text_five_));
                    try {
                        image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily));
                    }catch (OutOfMemoryError | Exception ignored){
                    }
                    objectAnimator=ObjectAnimator.ofInt(progress_5,"progress",0,100).setDuration(5000);
                    objectAnimator.start();
                    Pref.setkeyvalue("Show_in_app","Yes");
                    Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
                    progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(this::finish);
                });

            });

        });
    }

    /**
     * Stories 2 to 5. Story 2 uses the do card, so it shows card_do and hides the don't views used
     * by stories 3 to 5.
     */
    private void FromStoryTwo() {
        progress_2.animate().translationY(0f).setStartDelay(0).withEndAction(() -> {
            count=2;
            // Steps 1 and 2 must set these visibilities, because a back tap can reach them while a
            // don't story is showing.
            card_do.setVisibility(View.VISIBLE);
            dont_text.setVisibility(View.GONE);
            dont_text_two.setVisibility(View.GONE);
            image_dont.setVisibility(View.GONE);
            do_text.setText(getResources().getString(R.string.do_s));
            do_text_two.setText(getResources().getString(R.string.story_text_two_));
            try {
                image_do.setImageDrawable(getResources().getDrawable(R.drawable.ic_ensure_safety_of_account_bystoring_backup_codes));
            }catch (OutOfMemoryError | Exception ignored){
            }
            // Bar 2's fill starts from 0 here whether story 2 was reached by the chain, a forward
            // tap or a back tap.
            objectAnimator=ObjectAnimator.ofInt(progress_2,"progress",0,100).setDuration(5000);
            objectAnimator.start();

            // Each nested step is queued only when the step before it runs, so cancelling one
            // bar's pending animator also stops every later step.
            progress_3.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                count=3;
                card_do.setVisibility(View.GONE);
                dont_text.setVisibility(View.VISIBLE);
                dont_text_two.setVisibility(View.VISIBLE);
                image_dont.setVisibility(View.VISIBLE);
                dont_text.setText(getResources().getString(R.string.do_nt));
                dont_text_two.setText(getResources().getString(R.string.story_text_three_));
                try {
                    image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_your_2fa_backup_code_with_anyone));
                }catch (OutOfMemoryError | Exception ignored){
                }
                objectAnimator=ObjectAnimator.ofInt(progress_3,"progress",0,100).setDuration(5000);
                objectAnimator.start();

                progress_4.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                    count=4;
                    card_do.setVisibility(View.GONE);
                    dont_text.setVisibility(View.VISIBLE);
                    dont_text_two.setVisibility(View.VISIBLE);
                    image_dont.setVisibility(View.VISIBLE);
                    dont_text.setText(getResources().getString(R.string.do_nt));
                    dont_text_two.setText(getResources().getString(R.string.story_text_four_));
                    try {
                        image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_app_without_removing_authenticator_app_from_service));
                    }catch (OutOfMemoryError | Exception ignored){
                    }
                    objectAnimator=ObjectAnimator.ofInt(progress_4,"progress",0,100).setDuration(5000);
                    objectAnimator.start();

                    progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                        count=5;
                        card_do.setVisibility(View.GONE);
                        dont_text.setVisibility(View.VISIBLE);
                        dont_text_two.setVisibility(View.VISIBLE);
                        image_dont.setVisibility(View.VISIBLE);
                        dont_text.setText(getResources().getString(R.string.do_nt));
                        dont_text_two.setText(getResources().getString(R.string.story_text_five_));
                        try {
                            image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily));
                        }catch (OutOfMemoryError | Exception ignored){
                        }
                        objectAnimator=ObjectAnimator.ofInt(progress_5,"progress",0,100).setDuration(5000);
                        objectAnimator.start();
                        Pref.setkeyvalue("Show_in_app","Yes");
                        Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
                        progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(this::finish);
                    });

                });

            });
        });
    }

    /**
     * Story 1 and the full chain to the end. Bar 1's animator never gets a start delay in this
     * class, so story 1 appears after the default timer duration.
     */
    private void StoryImplement() {

        progress_1.animate().translationY(0f).withEndAction(() -> {
            count=1;
            card_do.setVisibility(View.VISIBLE);
            dont_text.setVisibility(View.GONE);
            dont_text_two.setVisibility(View.GONE);
            image_dont.setVisibility(View.GONE);
            do_text.setText(getResources().getString(R.string.do_s));
            do_text_two.setText(getResources().getString(R.string.story_text_one_));
            try {
                // A failed image load leaves image_do as it was; the text and the fill for story 1
                // still proceed.
                image_do.setImageDrawable(getResources().getDrawable(R.drawable.ic_set_up_2fa_for_services_after_checking_out_the_2fa_guide));
            }catch (OutOfMemoryError | Exception ignored){
            }
            // Each step reassigns objectAnimator before starting it, so the handlers always reach
            // the fill of the story now showing.
            objectAnimator=ObjectAnimator.ofInt(progress_1,"progress",0,100).setDuration(5000);
            objectAnimator.start();

            // Timeline: story 2 starts 5000 ms plus the timer animation's duration after story 1,
            // and each later story about as long after the one before. With no taps, the five
            // stories take a little over 25 seconds before finish runs.
            progress_2.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                count=2;
                card_do.setVisibility(View.VISIBLE);
                dont_text.setVisibility(View.GONE);
                dont_text_two.setVisibility(View.GONE);
                image_dont.setVisibility(View.GONE);
                do_text.setText(getResources().getString(R.string.do_s));
                do_text_two.setText(getResources().getString(R.string.story_text_two_));
                try {
                    image_do.setImageDrawable(getResources().getDrawable(R.drawable.ic_ensure_safety_of_account_bystoring_backup_codes));
                }catch (OutOfMemoryError | Exception ignored){
                }
                objectAnimator=ObjectAnimator.ofInt(progress_2,"progress",0,100).setDuration(5000);
                objectAnimator.start();

                progress_3.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                    count=3;
                    card_do.setVisibility(View.GONE);
                    dont_text.setVisibility(View.VISIBLE);
                    dont_text_two.setVisibility(View.VISIBLE);
                    image_dont.setVisibility(View.VISIBLE);
                    dont_text.setText(getResources().getString(R.string.do_nt));
                    dont_text_two.setText(getResources().getString(R.string.story_text_three_));
                    try {
                        image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_your_2fa_backup_code_with_anyone));
                    }catch (OutOfMemoryError | Exception ignored){
                    }
                    objectAnimator=ObjectAnimator.ofInt(progress_3,"progress",0,100).setDuration(5000);
                    objectAnimator.start();

                    progress_4.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                        count=4;
                        card_do.setVisibility(View.GONE);
                        dont_text.setVisibility(View.VISIBLE);
                        dont_text_two.setVisibility(View.VISIBLE);
                        image_dont.setVisibility(View.VISIBLE);
                        dont_text.setText(getResources().getString(R.string.do_nt));
                        dont_text_two.setText(getResources().getString(R.string.story_text_four_));
                        try {
                            image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_app_without_removing_authenticator_app_from_service));
                        }catch (OutOfMemoryError | Exception ignored){
                        }
                        objectAnimator=ObjectAnimator.ofInt(progress_4,"progress",0,100).setDuration(5000);
                        objectAnimator.start();

                        progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(() -> {
                            count=5;
                            card_do.setVisibility(View.GONE);
                            dont_text.setVisibility(View.VISIBLE);
                            dont_text_two.setVisibility(View.VISIBLE);
                            image_dont.setVisibility(View.VISIBLE);
                            dont_text.setText(getResources().getString(R.string.do_nt));
                            dont_text_two.setText(getResources().getString(R.string.story_text_five_));
                            try {
                                image_dont.setImageDrawable(getResources().getDrawable(R.drawable.ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily));
                            }catch (OutOfMemoryError | Exception ignored){
                            }
                            objectAnimator=ObjectAnimator.ofInt(progress_5,"progress",0,100).setDuration(5000);
                            objectAnimator.start();
                            // The preference and the analytics event are written when story 5
                            // appears, not when the screen closes, so they are recorded even if
                            // the user leaves during the last five seconds.
                            Pref.setkeyvalue("Show_in_app","Yes");
                            Utils.analytics(AuthStoriesActivity.this,"Story_LastView");
                            progress_5.animate().translationY(0f).setStartDelay(5000).withEndAction(this::finish);
                        });

                    });

                });
            });
        });


    }

    /**
     * Creates Pref and binds every view that the steps and handlers use. If an ID is missing from
     * activity_auth_stories, findViewById returns null and the first use throws.
     */
    private void findView() {
        Pref=new CustomSharedPreference(this);
        progress_1=findViewById(R.id.progress_1);
        progress_2=findViewById(R.id.progress_2);
        progress_3=findViewById(R.id.progress_3);
        progress_4=findViewById(R.id.progress_4);
        progress_5=findViewById(R.id.progress_5);
        image_do=findViewById(R.id.image_do);
        image_dont=findViewById(R.id.image_dont);
        do_text=findViewById(R.id.do_text);
        do_text_two=findViewById(R.id.do_text_two);
        dont_text=findViewById(R.id.dont_text);
        dont_text_two=findViewById(R.id.dont_text_two);
        card_do=findViewById(R.id.card_do);
        view_1=findViewById(R.id.view_1);
        view_2=findViewById(R.id.view_2);
        cancel=findViewById(R.id.cancel);
    }
}
