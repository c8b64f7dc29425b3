package com.nordaro.gpclientsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {

    private SdkActivity sdk;
    private ViewGroup page;
    private WebView webView;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkActivity.class);
        intent.putExtra("TOKEN", "tok");
        intent.putExtra("COID", "co1");
        sdk = Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
        page = (ViewGroup) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0);
        webView = (WebView) page.getChildAt(0);
    }

    private void callPage(String name, String method, String... values) throws Exception {
        Object callback = shadowOf(webView).getJavascriptInterface(name);
        Method call = callback.getClass().getMethod(method, String.class, String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(callback, (Object[]) values);
    }

    private void assertResult(String token, String coid, String rrn, String rcode) throws Exception {
        ShadowActivity shadow = shadowOf(sdk);
        assertTrue(sdk.isFinishing());
        assertEquals(Config.SDK_RESULT_CODE, shadow.getResultCode());
        JSONObject result = new JSONObject(shadow.getResultIntent().getStringExtra("SDKRESULT"));
        assertEquals(token, result.getString("TOKEN"));
        assertEquals(coid, result.getString("COID"));
        assertEquals(rrn, result.getString("RRN"));
        assertEquals(rcode, result.getString("RCODE"));
    }

    @Test
    public void pageIsFullScreenWithCallbacksAndSpinnerGoesWhenFinished() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("GPSDKInit"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("GPSDK"));
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue((sdk.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertFalse(sdk.getActionBar() != null && sdk.getActionBar().isShowing());

        assertEquals(View.VISIBLE, sdk.progressBar.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://pay.example/");
        assertEquals(View.GONE, sdk.progressBar.getVisibility());

        sdk.onBackPressed();
        assertFalse(sdk.isFinishing());
    }

    @Test
    public void transactionResultEndsWithTheFourFields() throws Exception {
        callPage("GPSDK", "onTransactionResult", "tok", "co1", "rrn", "00");
        assertResult("tok", "co1", "rrn", "00");
    }

    @Test
    public void closeReturnsTheNonEmptyValuesKept() throws Exception {
        callPage("GPSDKInit", "onInitTransactionResult", "tok", "co1", "rrn", "00");
        callPage("GPSDKInit", "onInitTransactionResult", "", "co2", "", "");
        page.getChildAt(2).performClick();
        assertResult("tok", "co2", "rrn", "00");
    }

    @Test
    public void sslErrorCancelsAndLoadErrorShowsBlankPage() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        client.onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://pay.example/"));
        assertTrue(cancelled[0]);

        client.onReceivedError(webView, -2, "offline", "https://pay.example/");
        assertEquals(" ", shadowOf(webView).getLastLoadData().data);
    }
}
