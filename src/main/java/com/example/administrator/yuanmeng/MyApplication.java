/*
 * Holds app-wide login and session state in static fields that activities read and write directly.
 * On start it initializes Fresco, the list of tracked activities and the Universal Image Loader
 * singleton. onCreate must run before addActivity or either removal method, because it creates the
 * list they use.
 */
package com.example.administrator.yuanmeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.administrator.yuanmeng.bean.HomeCate;
import com.example.administrator.yuanmeng.bean.NewsBean;
import com.example.administrator.yuanmeng.bean.UserInfoBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {


    /**
     * Static fields live as long as the process, so a login set here carries across activities
     * until cancelShared resets it or the process ends.
     */
    public static boolean isLogIn;
    public static int isCompany;
    public static String userName;
    public static String agemtsId;
    public static String face;
    public static int width;
    public static UserInfoBean users;
    public static int selIcon;
    public static List<NewsBean> newsList;

    public static String city="";
    public static List<HomeCate> homeCates;
    public static boolean isLogIn() {
        return isLogIn;
    }

    public static void setIsLogIn(boolean isLogIn) {
        MyApplication.isLogIn = isLogIn;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        MyApplication.userName = userName;
    }

    public static String getAgemtsId() {
        return agemtsId;
    }

    public static void setAgemtsId(String agemtsId) {
        MyApplication.agemtsId = agemtsId;
    }

    public static String getFace() {
        return face;
    }

    public static void setFace(String face) {
        MyApplication.face = face;
    }

    public static int getSelIcon() {
        return selIcon;
    }

    public static void setSelIcon(int selIcon) {
        MyApplication.selIcon = selIcon;
    }

    /**
     * Starts as "" rather than null because callers test it with equals(""); setting it to null
     * would make those calls throw.
     */
    public static String userId = "";

    public static String getUserId_2() {
        return userId;
    }

    public static void setUserId(String userId) {
        MyApplication.userId = userId;
    }

    public static int getIsCompany() {
        return isCompany;
    }

    public static void setIsCompany(int isCompany) {
        MyApplication.isCompany = isCompany;
    }




    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        mlist = new ArrayList<Activity>();
        MyConfig();
    }

    /**
     * ImageLoader 配置
     */
    private void MyConfig() {

        // Cached images go to an "imageloader/Cache" directory obtained from
        // StorageUtils.getOwnCacheDirectory.
        Context context = getApplicationContext().getApplicationContext();
        File cacheDir = StorageUtils
                .getOwnCacheDirectory(context, "imageloader/Cache");

        // Decoded images kept in memory are capped at 100 by 100 pixels. Loading runs on 5 threads
        // at priority 3 (NORM_PRIORITY 5 minus 2), and LIFO makes the newest request load first.
        // The downloader waits 5000 ms to connect and 30000 ms to read.
        @SuppressWarnings("deprecation")
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(100, 100)
                .threadPoolSize(5)                            //线程池数量
                .threadPriority(Thread.NORM_PRIORITY - 2)   //加载线程优先级
                .denyCacheImageMultipleSizesInMemory()      //防止在内存缓存中存储多份图片
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //用MD5为缓存文件生成文件名
                .memoryCache(new UsingFreqLimitedMemoryCache(1024 * 1024)) //内存缓存
                .memoryCacheSize(2 * 1024 * 1024) //设置内存缓存大小
                .diskCacheSize(50 * 1024 * 1024)    //设置硬盘缓存的最大大小
                .tasksProcessingOrder(QueueProcessingType.LIFO)//线程处理顺序
                .diskCache(new UnlimitedDiskCache(cacheDir))   //设置硬盘缓存目录
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) //连接和读取超时
                .writeDebugLogs().build(); //输出调试日志

        ImageLoader.getInstance().init(config);

    }

    // Activity管理
    private List<Activity> mlist;

    /**
     * Adding an activity that is already in the list does nothing, so repeated calls keep a single
     * entry.
     */
    public void addActivity(Activity activity) {
        if (!mlist.contains(activity)) {
            mlist.add(activity);
        }
    }

    /**
     * Finishes the activity only if it is tracked; an untracked one is left running.
     */
    public void removeActivity(Activity activity) {
        if (mlist.contains(activity)) {
            mlist.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity but leaves their entries in the list.
     */
    public void removeAllActivity() {
        for (Activity activity : mlist) {
            activity.finish();
        }
    }


}
