package com.rennerel.authenticator.application;

import android.app.Application;

import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.database.GuideModel;

import java.util.ArrayList;

/**
 * Holds the guide list. MainActivity fetches the guides only on the first launch, so the list is
 * also saved and read back from the preferences on later launches.
 */
public class App extends Application {

    private ArrayList<GuideModel> guideModelArrayList = new ArrayList<>();

    public ArrayList<GuideModel> getGuideModelArrayList() {
        if (guideModelArrayList.isEmpty()) {
            guideModelArrayList = new CustomSharedPreference(this).getGuideArrayValue();
        }
        return guideModelArrayList;
    }

    public void setGuideModelArrayList(ArrayList<GuideModel> guideModelArrayList) {
        this.guideModelArrayList = guideModelArrayList;
        new CustomSharedPreference(this).setGuideArrayValue(guideModelArrayList);
    }
}
