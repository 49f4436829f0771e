package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's AppCompatActivity, so that FilePickerActivity loads.
 */
public class AppCompatActivity extends Activity {
}
