package io.belvoza.uniplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The example start: does the uni-app runtime's part for FileSelector.selectFile with the
 * options in -Doptions, the file picker's part for the files in -Dpicked, and WeChat's part for
 * the two callback entries. The README gives the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void selectFile() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FileSelector module = new FileSelector();
        module.mUniSDKInstance = new UniSDKInstance(page);
        module.selectFile(JSON.parseObject(System.getProperty("options", "{}")),
                data -> System.out.println("callback: " + data));

        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        System.out.println("started: " + started.intent.getComponent().getClassName() + " " + started.intent.getExtras());
        String picked = System.getProperty("picked", "");
        // Comma-separated, so "-Dpicked=/sdcard/a.pdf,/sdcard/b.txt" gives two paths. Nothing
        // picked is answered as RESULT_CANCELED with null data, as when the user backs out.
        List<String> paths = picked.isEmpty() ? List.of() : Arrays.asList(picked.split(","));
        module.onActivityResult(started.requestCode, paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                pickerResult(page, started.intent, paths));
    }

    @Test
    public void weChat() throws ClassNotFoundException {
        for (String entry : new String[] {"WXEntryActivity", "WXPayEntryActivity"}) {
            Activity activity = openAsWeChat("uni.UNIE6D1202.wxapi." + entry);
            System.out.println(entry + ": closed " + activity.isFinishing() + ", result code " + shadowOf(activity).getResultCode());
        }
    }

    /** The result as FilePickerActivity returns it for these paths; none when the user backed out. */
    static Intent pickerResult(Activity page, Intent started, List<String> paths) {
        if (paths.isEmpty()) {
            return null;
        }
        ArrayList<String> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(new Uri.Builder().scheme("content").authority(page.getPackageName() + ".provider")
                    .path("/root" + path).build().toString());
        }
        // The reply follows the request. A multiple pick returns all URIs in the PATHS extra.
        // Otherwise only the first URI is returned, as data, and any further paths are dropped.
        if (started.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
            return new Intent().putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                    .putStringArrayListExtra("nononsense.intent.PATHS", uris);
        }
        return new Intent().setData(Uri.parse(uris.get(0)));
    }

    /** Opens a callback entry as WeChat does: by the app's package and the entry's class. */
    public static Activity openAsWeChat(String className) throws ClassNotFoundException {
        Intent intent = new Intent().setClassName("uni.UNIE6D1202", className);
        // Goes through the package manager so the entry must be declared in the manifest under
        // this package. Without that declaration resolveActivity gives null.
        String resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() runs creation through resume, so anything the entry does when opened has
        // happened on return.
        return Robolectric.buildActivity(Class.forName(resolved).asSubclass(Activity.class), intent).setup().get();
    }
}
