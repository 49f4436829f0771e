package io.dcloud.feature.uniapp;

import android.content.Context;

/**
 * Stand-in for the uni-app runtime's page instance: it holds the page's context.
 */
public class UniSDKInstance {
    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
