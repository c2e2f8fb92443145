/*
 * A process-wide singleton that spaces interstitial ads more than 60 seconds apart. canShowInter
 * measures the time since the last recorded show. getDiffTime reports the seconds left, based on
 * that measurement.
 */
package com.jalmetix.xuuyen.fakeconversationchat.UnityAds;

import java.util.Date;

public class UnityController {
    static UnityController instance = null;

    public static UnityController getInstance(){
        if (instance == null){
            instance = new UnityController();
        }
        return instance;
    }

    long lastInter = 0;
    public void setLastShowInter(){
        lastInter = new Date().getTime();
    }
    long diffTime = 0;
    public long getDiffTime(){
        // Valid only after canShowInter has refreshed diffTime. For example, a gap of 45,000 ms
        // returns 15.
        return (60 - diffTime/1000);
    }
    public boolean canShowInter(){
        long currentTime = new Date().getTime();
        diffTime = currentTime - lastInter;
        if (diffTime > 60000){
            return true;
        }
        return false;
    }

}
