/*
 * Checks FileSelector's round trip under Robolectric: selectFile should start the file picker for
 * a result from the page, and the picked paths should come back through onActivityResult into the
 * JavaScript callback. Each test builds the module with selectFile and reads the started intent
 * from the page's shadow. It then feeds onActivityResult a picker answer made by
 * HostExample.pickerResult and compares what the callback received.
 */
package io.belvoza.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.nononsenseapps.filepicker.FilePickerActivity;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {
    /**
     * Every value passed to the callback lands here; JUnit makes a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<Object> received = new ArrayList<>();

    /**
     * The instance is set before selectFile runs, because the test expects the picker to be
     * started from that instance's context.
     */
    private FileSelector selectFile(Context context, String options) {
        FileSelector module = new FileSelector();
        module.mUniSDKInstance = new UniSDKInstance(context);
        module.selectFile(JSON.parseObject(options), received::add);
        return module;
    }

    @Test
    public void severalFilesComeBackAsAbsolutePathsInOrder() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FileSelector module = selectFile(page, "{\"multiple\":true}");

        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The same request code must come back to onActivityResult, otherwise the result is
        // ignored (see the last test).
        assertEquals(FileSelector.REQUEST_CODE, started.requestCode);
        assertEquals(FilePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false));
        assertFalse(started.intent.getBooleanExtra("nononsense.intent.ALLOW_CREATE_DIR", true));
        assertEquals(0, started.intent.getIntExtra("nononsense.intent.MODE", -1));
        assertEquals(Environment.getExternalStorageDirectory().getPath(),
                started.intent.getStringExtra("nononsense.intent.START_PATH"));

        // The paths are deliberately not in sorted order, so the assertion below checks that the
        // picker's order is kept.
        List<String> paths = List.of("/sdcard/Download/b.txt", "/sdcard/a.pdf");
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, HostExample.pickerResult(page, started.intent, paths));
        // The callback is invoked once, with the whole list as its single value.
        assertEquals(List.of(paths), received);
    }

    @Test
    public void oneFileWhenMultipleIsMissing() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FileSelector module = selectFile(page, "{}");

        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // A default of true means this passes only if the extra is explicitly set to false, not
        // merely absent.
        assertFalse(started.intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", true));
        module.onActivityResult(started.requestCode, Activity.RESULT_OK,
                HostExample.pickerResult(page, started.intent, List.of("/sdcard/a.pdf")));
        // Even a single pick arrives as a one-element list.
        assertEquals(List.of(List.of("/sdcard/a.pdf")), received);
    }

    @Test
    public void leavesOtherResultsAndContextsAlone() {
        Application app = RuntimeEnvironment.getApplication();
        selectFile(app, "{}");
        // An Application context is not an Activity, so no picker should be started.
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FileSelector module = selectFile(page, "{}");
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // A cancelled result with null data must not invoke the callback, and neither must an OK
        // result carrying another request code.
        module.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        module.onActivityResult(started.requestCode + 1, Activity.RESULT_OK,
                HostExample.pickerResult(page, started.intent, List.of("/sdcard/a.pdf")));
        assertTrue(received.isEmpty());
    }
}
