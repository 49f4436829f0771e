/*
 * Opens each WeChat callback entry by package and class name, as WeChat would, and checks two
 * things. The package manager must resolve it to the expected entry class, and the activity must
 * finish as soon as it is created. The pay entry must also leave RESULT_CANCELED as its result
 * code.
 */
package uni.UNIE6D1202.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import io.belvoza.uniplugin.HostExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntriesTest {
    @Test
    public void entriesOpenedByWeChatClose() throws Exception {
        Activity signIn = HostExample.openAsWeChat("uni.UNIE6D1202.wxapi.WXEntryActivity");
        assertTrue(signIn instanceof WXEntryActivity);
        assertTrue(signIn.isFinishing());

        Activity pay = HostExample.openAsWeChat("uni.UNIE6D1202.wxapi.WXPayEntryActivity");
        assertTrue(pay instanceof WXPayEntryActivity);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
