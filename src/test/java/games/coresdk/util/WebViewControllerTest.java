package games.coresdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordaro.gpclientsdk.UnityBridgeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityBridgeActivity.class).setup().get();
    }

    private ActivityController<WebViewController> open(Intent intent) {
        return Robolectric.buildActivity(WebViewController.class, intent).setup();
    }

    private static WebView webViewOf(Activity controller) {
        ViewGroup content = controller.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void loadsTheUrlWithAndWithoutHeadersAndDestroysTheViewOnLeaving() {
        WebViewController.loadURL(game, "https://example.com/a");
        WebView plain = webViewOf(open(shadowOf(game).getNextStartedActivity()).get());
        assertEquals("https://example.com/a", shadowOf(plain).getLastLoadedUrl());

        Bundle headers = new Bundle();
        headers.putString("X-Key", "v");
        WebViewController.loadURL(game, "https://example.com/b", headers);
        ActivityController<WebViewController> controller = open(shadowOf(game).getNextStartedActivity());
        WebView withHeaders = webViewOf(controller.get());
        assertEquals("https://example.com/b", shadowOf(withHeaders).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("X-Key", "v"), shadowOf(withHeaders).getLastAdditionalHttpHeaders());

        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(withHeaders).wasDestroyCalled());
    }

    @Test
    public void emptyUrlOrNoExtrasClosesIt() {
        WebViewController.loadURL(game, "");
        assertTrue(open(shadowOf(game).getNextStartedActivity()).get().isFinishing());
        assertTrue(open(new Intent(game, WebViewController.class)).get().isFinishing());
    }

    @Test
    public void customClientKeepsWebLinksAndHandsOthersOn() {
        WebViewController.loadURL(game, "https://example.com/a");
        WebViewController controller = open(shadowOf(game).getNextStartedActivity()).get();
        WebView webView = webViewOf(controller);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client instanceof WebViewCustomClient);

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent handedOn = shadowOf(controller).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
        assertEquals(Uri.parse("mailto:help@example.com"), handedOn.getData());
    }
}
