/*
 * Records a star rating on the activity when a button is tapped, then reveals a companion button.
 * Each instance is fixed at construction to one activity, one button and one action index. onClick
 * turns the index into a rating, writes it to the activity's ratingStars field, asks the activity
 * to redraw through updateRatingStars, and only then makes the button visible. A failure at any
 * step is logged through ErrorLog under a tag for that star, and the click is otherwise dropped.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/**
 * Sets the star rating, one of five states, from the action index. Indexes 0 to 3 give states 1 to 4, and
 * any other index gives state 5.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final LanguageTranslatorFast_Activity activity;
    public final Button button;
    /**
     * Read on every click and never changed, so a given listener always sets the same rating.
     */
    public final int action;

    /**
     * No argument is checked here. A null activity makes every click fail at the field write and
     * log the error. A null button fails only after the rating is already stored and redrawn.
     */
    public ButtonClickListener(LanguageTranslatorFast_Activity activity, Button button, int action) {
        this.action = action;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        LanguageTranslatorFast_Activity activity = this.activity;
        // Held as a View because only setVisibility is needed from it.
        View button = this.button;
        switch (action) {
            case 0:
                AppUpdateManager appstate = LanguageTranslatorFast_Activity.appManager;               
                try {
                    // The field is written before updateRatingStars, so the activity already holds
                    // the new state when it reacts. The number passed always equals the value
                    // stored.
                    activity.ratingStars = 1;
                    activity.updateRatingStars(1);
                    // Runs last, so if updateRatingStars throws, the button keeps its earlier
                    // visibility while ratingStars already holds the new value.
                    button.setVisibility(View.VISIBLE);
                } catch (Exception e1) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btEst1", Log.getStackTraceString(e1));
                }
                break;
            case 1:
                AppUpdateManager appstate1 = LanguageTranslatorFast_Activity.appManager;                     
                try {
                    activity.ratingStars = 2;
                    activity.updateRatingStars(2);
                    button.setVisibility(View.VISIBLE);
                } catch (Exception e2) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btEst2", Log.getStackTraceString(e2));
                }
                break;
            case 2:
                AppUpdateManager appstate2 = LanguageTranslatorFast_Activity.appManager;                     
                try {
                    activity.ratingStars = 3;
                    activity.updateRatingStars(3);
                    button.setVisibility(View.VISIBLE);
                } catch (Exception e3) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btEst3", Log.getStackTraceString(e3));
                }
                break;
            case 3:
                AppUpdateManager appstate3 = LanguageTranslatorFast_Activity.appManager;                      
                try {
                    activity.ratingStars = 4;
                    activity.updateRatingStars(4);
                    button.setVisibility(View.VISIBLE);
                } catch (Exception e4) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btEst4", Log.getStackTraceString(e4));
                }
                break;
            // Negative indexes land here too, so an action of -1 also stores 5.
            default:
                AppUpdateManager appstate4 = LanguageTranslatorFast_Activity.appManager;                
                try {
                    activity.ratingStars = 5;
                    activity.updateRatingStars(5);
                    button.setVisibility(View.VISIBLE);
                } catch (Exception e5) {
                    ErrorLog.log("Error_LanguageTranslatorFast:DialogAutoPublic->btEst5", Log.getStackTraceString(e5));
                }
                break;
        }
    }
}
