package com.nordaro.gpclientsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelvazo.DelayedLibraryLoader;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityBridgeActivity extends UnityPlayerActivity {

    Context mContext;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1) {
            String sdkResult = data.getStringExtra("SDKRESULT");
            Log.i("ActivityResult", "SDKRESULT = " + sdkResult);
            UnityPlayer.UnitySendMessage("Main Camera", "getSdkMessage", sdkResult);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = this;
        DelayedLibraryLoader.DoSmth(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("UnityTestActivity", "onResume BEGIN");
    }

    public void onInvokeSDK(String token, String coid) {
        Log.i("UnityTestActivity", "onInvokeSDK BEGIN token= " + token + " coid = " + coid);
        Intent intent = new Intent(mContext, SdkActivity.class);
        intent.putExtra("TOKEN", token);
        intent.putExtra("COID", coid);
        startActivityForResult(intent, Config.SDK_RESULT_CODE);
    }
}
