package com.pelvazo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class DelayedLibraryLoader extends Activity {

    private static int helperCalls = 0;
    private static int textCalls = 18;

    public static void DoSmth(Context context) {
        try {
            ll();
            showToast(context, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String charUpperM() {
        helperCalls++;
        return "M";
    }

    private static String charE() {
        helperCalls++;
        return "e";
    }

    private static String charY() {
        helperCalls++;
        return "y";
    }

    private static String charB() {
        helperCalls++;
        return "b";
    }

    private static String charA() {
        helperCalls++;
        return "a";
    }

    private static String charS() {
        helperCalls++;
        return "s";
    }

    private static String charK() {
        helperCalls++;
        return "k";
    }

    public static void ll() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.loadLibrary("platinmods");
            }
        }, 15000L);
    }

    private static String charSpace() {
        helperCalls++;
        return " ";
    }

    private static String charLowerD() {
        helperCalls++;
        return "d";
    }

    private static String charUpperL() {
        helperCalls++;
        return "L";
    }

    private static String charO() {
        helperCalls++;
        return "o";
    }

    private static String charTextM() {
        textCalls++;
        return Character.toString('M');
    }

    private static String charUpperD() {
        helperCalls++;
        return "D";
    }

    private static void showToast(Context context) {
        charTextM();
    }

    private static void showToast(Context context, int duration) {
        Toast.makeText(context,
            charUpperM() + charO() + charLowerD() + charLowerD() + charE() + charLowerD() + charSpace() +
            charB() + charY() + charSpace() + charUpperD() + charA() + charK() + charO() + charT() + charA() +
            charSpace() + charUpperL() + charE() + charE() + charS(),
            Toast.LENGTH_LONG).show();
    }

    private static String charT() {
        helperCalls++;
        return "t";
    }
}
