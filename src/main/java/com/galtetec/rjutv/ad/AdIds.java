/*
 * Holds process-wide ad settings in static fields and getters that return fixed unit ids, a config
 * key and a splash code id. The mutable flags and counters are shared by every class that reads or
 * writes them.
 */
package com.galtetec.rjutv.ad;

public class AdIds {
    public static boolean adShowing;
    public static int adState = 1;
    public static String getAdUnitId1(){
        String adUnitId="YOUR_AD_ID_1";
        return adUnitId;
    }
    public static String getAdUnitId2(){
        String adUnitId="YOUR_AD_ID_2";
        return adUnitId;
    }
    public static String getAdUnitId3(){
        String adUnitId="YOUR_AD_ID_3";
        return adUnitId;
    }
    public static String getAdUnitId4(){
        String adUnitId="YOUR_AD_ID_4";
        return adUnitId;
    }
    public static String getAdUnitId5(){
        String adUnitId="YOUR_AD_ID_5";
        return adUnitId;
    }
    public static String getConfigKey(){
        String configKey="YOUR_CONFIG_KEY";
        return configKey;
    }
    public static String getSplashCodeId(){
        String codeId="YOUR_SPLASH_CODE_ID";
        return codeId;
    }

    public static int loadCount =0 ;

    public static int retryCount = 0;
    /**
     * Not final, so any code can change the limit at runtime.
     */
    public static int maxRetries = 5;
}
