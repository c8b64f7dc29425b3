package com.nordaro.gpclientsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanretia.erolabs.Launch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeActivityTest {

    @Test
    public void launcherOpensBridgeShowsToastAndLoadsLibraryAfter15s() throws Exception {
        Activity activity = Launch.start();
        assertTrue(activity instanceof UnityBridgeActivity);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        // System.loadLibrary runs here; an UnsatisfiedLinkError would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void paymentPageResultReachesTheGameOnlyWithResultCodeOne() throws Exception {
        UnityBridgeActivity bridge = (UnityBridgeActivity) Launch.start();
        bridge.onInvokeSDK("tok", "co1");
        ShadowActivity.IntentForResult started = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(Config.SDK_RESULT_CODE, started.requestCode);
        assertEquals(SdkActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("tok", started.intent.getStringExtra("TOKEN"));
        assertEquals("co1", started.intent.getStringExtra("COID"));

        SdkActivity sdk = Robolectric.buildActivity(SdkActivity.class, started.intent).setup().get();
        sdk.codeResult("tok", "co1", "rrn", "00");
        ShadowActivity page = shadowOf(sdk);
        shadowOf(bridge).receiveResult(started.intent, Activity.RESULT_CANCELED, page.getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").isEmpty());

        shadowOf(bridge).receiveResult(started.intent, page.getResultCode(), page.getResultIntent());
        String json = page.getResultIntent().getStringExtra("SDKRESULT");
        assertEquals("Main Camera.getSdkMessage(" + json + ")", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
