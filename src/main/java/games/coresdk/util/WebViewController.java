package games.coresdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class WebViewController extends Activity
{
    private static final String EXTRA_HEADERS = "games.coresdk.util.WebViewController.EXTRA_HEADERS";
    private static final String EXTRA_URL = "games.coresdk.util.WebViewController.EXTRA_URL";
    private static String TAG = "WebViewController";

    private Activity activity;
    private WebView webView;
    private FrameLayout layout;
    private boolean urlLoaded;

    public WebViewController()
    {
        layout = null;
    }

    private void destroyImpl() {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(activity).sync();
        }

        webView.stopLoading();
        layout.removeView(webView);
        webView.destroy();
        webView = null;
    }

    private void handleResumeIntent(Intent intent)
    {
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            finish();
            return;
        }

        final String url = bundle.getString(EXTRA_URL);
        final Bundle headers = bundle.getBundle(EXTRA_HEADERS);
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }

        activity.runOnUiThread(new Runnable() {
            public void run() {
                launchImpl(url, headers);
            }
        });
    }

    private void initImpl()
    {
        webView = new WebView(activity);

        if (Build.VERSION.SDK_INT >= 19) {
            boolean debug = false;

            try {
                String packageName = activity.getPackageName();
                int flags = activity.getPackageManager().getApplicationInfo(packageName, 0).flags;
                debug = (0 != (flags & ApplicationInfo.FLAG_DEBUGGABLE));

                if (debug) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            } catch (Exception e) {
                // Failures while enabling remote debugging are ignored
            }
        }

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setWebViewClient(new WebViewCustomClient(activity));

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        if (this.layout == null) {
            this.layout = new FrameLayout(activity);
            activity.addContentView(this.layout, new ViewGroup.LayoutParams(-1, -1));
            this.layout.setFocusable(true);
            this.layout.setFocusableInTouchMode(true);
        }

        this.layout.addView(webView, new FrameLayout.LayoutParams(-1, -1, Gravity.NO_GRAVITY));
    }

    private void launchImpl(String url, Bundle headers)
    {
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            Map<String, String> headersMap = new HashMap<String, String>();
            for (String key : headers.keySet()) {
                headersMap.put(key, headers.getString(key));
            }
            webView.loadUrl(url, headersMap);
        }
        this.urlLoaded = true;
    }

    public static void loadURL(Context context, String url)
    {
        Intent intent = new Intent(context, WebViewController.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void loadURL(Context context, String url, Bundle headers)
    {
        Intent intent = new Intent(context, WebViewController.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HEADERS, headers);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        urlLoaded = false;

        activity = this;
        Runnable runnable = new Runnable() {
            public void run() {
                initImpl();
            }
        };
        activity.runOnUiThread(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable runnable = new Runnable() {
            public void run() {
                destroyImpl();
            }
        };

        activity.runOnUiThread(runnable);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!urlLoaded) {
            handleResumeIntent(getIntent());
        }
    }
}
