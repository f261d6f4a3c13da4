package com.lantabex.pic.strongbox;

import android.app.Application;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application. It makes the vault's folders in the app's private storage and points RxHttp at
 * the config server.
 */
public class App extends Application {

    /**
     * The config server's address is read from this system property; without it the server on
     * this machine is used.
     */
    private static final String CONFIG_URL_PROPERTY = "strongbox.config.url";
    private static final String DEFAULT_CONFIG_URL = "http://localhost:8089/";

    private static App context;

    private String imgPath;
    private String videoPath;
    private String audioPath;
    private String cacheTempPath;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        imgPath = makeDir(new File(getFilesDir(), "img"));
        videoPath = makeDir(new File(getFilesDir(), "video"));
        audioPath = makeDir(new File(getFilesDir(), "audio"));
        // Ends with a separator, since callers append a file name to it directly.
        cacheTempPath = makeDir(new File(getCacheDir(), "temp")) + File.separator;
        RxHttp.setBaseUrl(System.getProperty(CONFIG_URL_PROPERTY, DEFAULT_CONFIG_URL));
    }

    private static String makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static App getContext() {
        return context;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getCacheTempPath() {
        return cacheTempPath;
    }
}
