package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the uni-app runtime's JavaScript callback: the runtime passes the value to the page.
 */
public interface UniJSCallback {
    void invoke(Object data);
}
