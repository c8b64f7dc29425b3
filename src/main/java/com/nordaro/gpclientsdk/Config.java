package com.nordaro.gpclientsdk;

public class Config {
    public static final int SDK_RESULT_CODE = 1;
    public static final String ENV = "1";
}
