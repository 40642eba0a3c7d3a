/*
 * Prepares shared services when the application process starts: it builds the HTTP service and the
 * Volley client on top of it, keeps the application context in a static field, configures the
 * image loader, and copies two bundled SQLite catalogues out of assets. The public static fields
 * and getContext are filled only by onCreate, so they are null until it has run. A catalogue file
 * that already exists is left untouched, so later launches skip the copy.
 */
package com.zy.jianshengdaquan;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zy.jianshengdaquan.http.HttpService;
import com.zy.jianshengdaquan.http.VolleyHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyApplication extends Application {
    private static Context context;
    public static HttpService httpService;
    public static VolleyHttpClient volleyHttpClient;
    public static DisplayImageOptions options;
    public static DiscCacheAware cache;
    @Override
    public void onCreate() {
        super.onCreate();
        httpService = HttpService.newInstance(getApplicationContext());
		// The Volley client wraps the HttpService created just above, so these two steps must stay
		// in this order.
		volleyHttpClient = VolleyHttpClient.newInstance(httpService);
		// getContext returns this stored application context and returns null for any caller that
		// runs before onCreate.
		context = getApplicationContext();
        setupUIL();
        copyDatabase("exercises_data.db");
        copyDatabase("fitness_nutrition_db.db");
    }

    /**
     * Places a catalogue shipped in assets into the databases directory, where DataBaseHelper and
     * FoodDataBaseHelper open it, unless it is there already.
     */
    private void copyDatabase(String name) {
        File file = getDatabasePath(name);
        if (file.exists()) {
            return;
        }
        // On a first launch the databases directory may not exist yet, and FileOutputStream would
        // fail without it.
        file.getParentFile().mkdirs();
        try {
            InputStream in = getAssets().open(name);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
            // bytes is written as read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }
    private void setupUIL() {
        // Image files are cached in a "bb/cache" folder under the app's own cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "bb/cache");
        // A corner radius of 1 pixel, so images look almost square.
        BitmapDisplayer simple = new RoundedBitmapDisplayer(1);
        options=new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.imgbg)
                .showImageForEmptyUri(R.drawable.imgbg)
                .showImageOnFail(R.drawable.imgbg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(simple)
                .build();
        // The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes.
        cache= new TotalSizeLimitedDiscCache(cacheDir, 50 * 1024 * 1024);
        // Three loader threads at one step below normal priority; one size per image in memory; a
        // 2 * 1024 * 1024 byte memory cache; hash-code file names; and the options above as
        // defaults.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
         .threadPoolSize(3)
         .threadPriority(Thread.NORM_PRIORITY-1)
         .denyCacheImageMultipleSizesInMemory()
         .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
         .discCache(cache)
         .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
         .defaultDisplayImageOptions(options)
         .build();
        
        // ImageLoader must be initialised here before any screen asks it to display an image.
        ImageLoader.getInstance().init(config);
        }
    
}
