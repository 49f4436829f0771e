package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Stand-in for the uni-app runtime's plugin module base class: the runtime sets the page's
 * instance and hands the page Activity's results on to the module.
 */
public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime's own handling: nothing here.
    }
}
