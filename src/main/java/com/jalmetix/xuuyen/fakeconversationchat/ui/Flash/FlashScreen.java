/*
 * Splash screen that prepares local data and then routes the user. onCreated sets the window flag,
 * initialises the interstitial and reward ad helpers, and synchronously copies bundled asset files
 * when e_3.png is missing. After 1.5 s it creates the database table, resets daily counters on a
 * new day, and wipes stored data if the device language changed. It also clears the Video
 * directory when the video-call service is idle, then opens ListChatActivity on first run or Home
 * otherwise. onPause cancels that pending work, and onDestroy records that the first run is over.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Flash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.xuuyen.fakeconversationchat.Ads.InterstitialUtils;
import com.jalmetix.xuuyen.fakeconversationchat.Ads.RewardUtils;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.Service.ScheduleVideoCallService;
import com.jalmetix.xuuyen.fakeconversationchat.base.BaseActivity;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Home.Home;
import com.jalmetix.xuuyen.fakeconversationchat.ui.ListConversation.ListChatActivity;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.jalmetix.xuuyen.fakeconversationchat.utils.SqlManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

public class FlashScreen extends BaseActivity {
    android.os.Handler handler;
    Window window;
    boolean isFirtTime;

    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = true;
    final public String path = "/data/data/com.jalmetix.xuuyen.fakeconversationchat/databases/", Name = "stickes";

    String defaultLanguage;


    @Override
    protected void onCreated() {
        Log.d("ttt", "onCreated FlashScreen");

        window = getWindow();
        changeStatusBarColor();

        InterstitialUtils.getInstance().init(this);
        RewardUtils.getInstance().init(this);

        handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All four steps run in one pass. deleteDateData already calls startActivity and
                // finish, but deleteVideoData still runs afterwards in the same runnable.
                checkConverationFileExists();
                setToday();
                deleteDateData();
                deleteVideoData();
            }
        }, 1500);

        // The copy runs on the main thread right now, so it finishes before the delayed runnable
        // fires.
        File f = new File(getFilesDir().getPath() + "/e_3.png"); //check data file install on phone
        if (!f.exists()) {
            copyAssets();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every pending post, so leaving the splash before 1.5 s cancels the setup and
        // navigation.
        handler.removeCallbacksAndMessages(null);
    }

    private void setToday() {
        Calendar calendar = Calendar.getInstance();
        // Compares day-of-year with the stored value. For example, stored 45 and today 46 resets
        // maxCall to 5, maxVideo to 5, maxNoti to 10 and adsClickToday to 0, then stores 46.
        int today = calendar.get(Calendar.DAY_OF_YEAR);

        if (today != (int) PrefManager.getInstance().get("toDay", Integer.class)) {

            PrefManager.getInstance().put("toDay", today);
            PrefManager.getInstance().put("maxCall", 5);
            PrefManager.getInstance().put("maxVideo", 5);
            PrefManager.getInstance().put("maxNoti", 10);
            PrefManager.getInstance().put("adsClickToday", 0);
        }

    }


    public void changeStatusBarColor() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_flash_screen;
    }

    private void deleteVideoData() {

        // Files under Video are kept while ScheduleVideoCallService is running.
        if (!isMyServiceRunning(ScheduleVideoCallService.class)) {
            File dir = new File(getFilesDir() + "/Video");
            if (dir.exists()) {
                deleteRecursive(dir);
                Log.d("hhh", "xoas ok");
            } else {
                Log.d("hhh", "khong tin tai");
            }
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    private void deleteDateData() {
        defaultLanguage = PrefManager.getInstance().get("language", String.class);
        // An empty stored language counts as "en". With "en" stored and a device language of "vi",
        // all SQL values are deleted, and "vi" is then saved.
        if (defaultLanguage.isEmpty()) {
            defaultLanguage = "en";
        }

        String deviceLanguage = Locale.getDefault().getLanguage();
        if (!defaultLanguage.equals(deviceLanguage)) {
            SqlManage sqlManage = new SqlManage();
            sqlManage.deleteAllValues();
        }
        PrefManager.getInstance().put("language", Locale.getDefault().getLanguage());
        // A stored "landau" of 0 means first run; onDestroy sets it to 1, so later launches go to
        // Home.
        isFirtTime = PrefManager.getInstance().get("landau", Integer.class) == 0;
        Log.d("ttt", "deleteDateData FlashScreen");

        if (isFirtTime) {
            toListChats();
        } else {
            toHome();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("ttt", "onStop FlashScreen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefManager.getInstance().put("landau", 1);
        Log.d("ttt", "onDestroy FlashScreen");
    }

    private void checkConverationFileExists() {
        SqlManage sqlManage = new SqlManage();
        sqlManage.createTable();
    }

    private void toHome() {
        Intent intent = new Intent(FlashScreen.this, Home.class);
        startActivity(intent);
        finish();
    }

    private void toListChats() {
        Intent intent = new Intent(FlashScreen.this, ListChatActivity.class);
        startActivity(intent);
        finish();
    }

    public void changeLanguage(String language) {
        // An empty code is ignored. Otherwise the default locale and the base context
        // configuration are both updated.
        if (language.equalsIgnoreCase("")) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void getDeFaultLanguage() {

    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every running service the ActivityManager
        // reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void copyAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.d("hhh", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            // Only root asset names whose second character is '_' are copied, such as "e_3.png".
            // Each goes into internal files storage under the same name.
            if (filename.charAt(1) == '_') {
                File outFile = new File(getFilesDir().getPath(), filename);
                try (InputStream in = assetManager.open(filename);
                     OutputStream out = new FileOutputStream(outFile)) {
                    copyFile(in, out);
                    out.flush();
                } catch (IOException e) {
                    Log.d("hhh", "Failed to copy asset file: " + filename, e);
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Reads 1 KB at a time until read returns -1, writing only the bytes actually read. A
        // 2500-byte file goes out as 1024, 1024 and 452.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    protected void darkTheme() {

    }

    @Override
    protected void lightTheme() {

    }
}
