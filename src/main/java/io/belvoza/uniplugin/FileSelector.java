/*
 * Lets JavaScript open a file picker and get back the absolute paths of the chosen files.
 * selectFile stores the callback and starts FilePickerActivity with REQUEST_CODE; onActivityResult
 * matches that code, turns each returned Uri into a File path and passes the JSON array to the
 * stored callback.
 */
package io.belvoza.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.util.List;

public class FileSelector extends UniModule {
    String TAG = "TestModule";
    public static int REQUEST_CODE = 1000;
    /**
     * Holds only the latest selectFile callback, so a second call before a result replaces the
     * first.
     */
    private UniJSCallback mCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unrelated result goes to super, and the stored callback is not invoked.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<Uri> files = Utils.getSelectedFilesFromResult(data);
            JSONArray paths = new JSONArray();
            for (Uri uri : files) {
                File file = Utils.getFileForUri(uri);
                paths.add(file.getAbsolutePath());
            }

            if (mCallback != null) {
                mCallback.invoke(paths);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void selectFile(JSONObject options, UniJSCallback callback) {
        Boolean multiple = options.getBoolean("multiple");
        // A missing "multiple" option defaults to single selection.
        if (multiple == null) multiple = false;

        mCallback = callback;

        // Without an Activity context no picker starts and the callback is never called.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent i = new Intent(mUniSDKInstance.getContext(), FilePickerActivity.class);

            // Pick files only, without creating directories.
            i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, multiple);
            i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
            i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);

            // Start browsing at the external storage root.
            i.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory().getPath());

            ((Activity)mUniSDKInstance.getContext()).startActivityForResult(i, REQUEST_CODE);
        }
    }
}
