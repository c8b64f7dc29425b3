package com.nordaro.gpclientsdk;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class SdkActivity extends Activity {
    String path = "";

    String ccbToken = "";
    String ccbCoid = "";

    String codeResultToken = "";
    String codeResultCoid = "";
    String codeResultRrn = "";
    String codeResultRcode = "";

    ProgressBar progressBar;

    @Override
    public void onBackPressed()
    {
        // Do nothing, stop backward behavior
    }

    private void finishAndPassData() {
        codeResult(codeResultToken, codeResultCoid, codeResultRrn, codeResultRcode);
    }

    // JavaScript callback delivering the final transaction result.
    private class TransactionResult {
        Context mContext;

        /** Instantiate the interface and set the context */
        TransactionResult(Context c) {

            mContext = c;
        }

        @JavascriptInterface
        public void onTransactionResult (String token, String coid, String rrn, String rcode) {
            Log.i("onTransactionResult", "token = " + token + " coid = " + coid + " rrn = " + rrn + " rcode = " + rcode);
            codeResult(token, coid, rrn, rcode);
         }
    }

    private class InitTransactionResult {
        InitTransactionResult(Context c) {
         }
        @JavascriptInterface
        public void onInitTransactionResult (String token, String coid, String rrn, String rcode) {
            Log.i("onInitTransactionResult", "token = " + token + " coid = " + coid + " rrn = " + rrn + " rcode = " + rcode);
            if(!token.isEmpty()) codeResultToken = token;
            if(!coid.isEmpty()) codeResultCoid = coid;
            if(!rrn.isEmpty()) codeResultRrn = rrn;
            if(!rcode.isEmpty()) codeResultRcode = rcode;
        }
    }
    public void codeResult(String token, String coid, String rrn, String rcode) {
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("TOKEN", token);
            jsonResult.put("COID", coid);
            jsonResult.put("RRN", rrn);
            jsonResult.put("RCODE", rcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("SDKRESULT", jsonResult.toString());
        setResult(Config.SDK_RESULT_CODE, intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ccbToken = getIntent().getStringExtra("TOKEN");
        ccbCoid = getIntent().getStringExtra("COID");

        String QUERY_STR = "TOKEN="+ccbToken+"&COID="+ccbCoid;
        Log.i("GASHSDK", "token = " + ccbToken + " coid = " + ccbCoid);

        path = "https://stage-api.eg.gashplus.com/GPSv2/GPSPay/SDKPay";

        RelativeLayout parentLayout = new RelativeLayout(this);

        RelativeLayout.LayoutParams rlBar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        progressBar = new ProgressBar(this);

        rlBar.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RelativeLayout.LayoutParams wvParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        WebView webView = new WebView(this);
        wvParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RelativeLayout.LayoutParams rcskBar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);


        rcskBar.setMargins(20, 12, 12, 20);
        ImageView close = new ImageView(this);
        close.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndPassData();
            }
        });

        rcskBar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);


        parentLayout.addView(webView, wvParam);
        parentLayout.addView(progressBar, rlBar);
        parentLayout.addView(close, rcskBar);

        setContentView(parentLayout);

        if(Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            //Hide the status bar.
            int uiOp = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOp);
            ActionBar  actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new InitTransactionResult(this), "GPSDKInit");
        webView.addJavascriptInterface(new TransactionResult(this), "GPSDK");

         webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                progressBar.setVisibility(View.GONE);
                CookieSyncManager.getInstance().sync();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                view.loadData(" ", "text/html", "UTF-8");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                Log.e("onReceivedSslError", "error = " + error.getPrimaryError());

                handler.cancel();
            }
        });
        webView.postUrl(path, EncodingUtils.getBytes(QUERY_STR, "BASE64"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }
}
