package com.zaltedex.science_world.activity;

import android.content.Context;

import com.zaltedex.science_world.R;

/**
 * Says whether the ad banner's container is shown, from the setting show_ads in res/values.
 */
public class AdPolicy {
    private final Context context;

    public AdPolicy(Context context) {
        this.context = context;
    }

    public boolean shouldShowAds() {
        return context.getResources().getBoolean(R.bool.show_ads);
    }

    public boolean isAdEnabled() {
        return shouldShowAds();
    }
}
