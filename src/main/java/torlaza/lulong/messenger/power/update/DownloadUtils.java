/*
 * Gathers helpers for the app update flow. It builds the local path for a downloaded APK from its
 * URL, clears old APKs from the download folder, starts the system installer on a file, and reads
 * version data from the package manager. Paths are built as external storage root, then the
 * powerdownload folder, then the last URL segment. The version readers swallow every exception and
 * fall back to null or -1 instead of throwing.
 */
package torlaza.lulong.messenger.power.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import torlaza.lulong.messenger.power.net.ServerSetting;

public class DownloadUtils {

    /**
     * Update check endpoint, passed through ServerSetting.apply before use.
     */
    public static final String UPDATE_VERSION_HOST = ServerSetting.apply("http://203.0.113.10/request/update/version?");

    public static String DOWLOAD_URL;

    /**
     * Folder under the external storage root that holds downloaded APKs.
     */
    public static String GURADTS_DOWNLOAD_DIR = "powerdownload";


    public static String getDownloadPathWithName(String url, Context context) {
        String pathName = getDefaultDownloadPath(url, context) + "/" + getDownloadFilename(url);
        return pathName;
    }


    public static String getDefaultDownloadPath(String url, Context context) {
        String path = null;
        // Returns null and shows a toast when external storage is not mounted; otherwise it
        // creates the folder on first use.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdcardDir.getPath() + "/" + GURADTS_DOWNLOAD_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            Log.w("jdoe", "guardt dir is directory " + file.isDirectory());
            path = file.getPath();
            Log.w("jdoe", "common util get default download path  " + path);
        } else {
            Toast.makeText(context, "外部存储卡未挂载", Toast.LENGTH_SHORT).show();
        }
        return path;
    }


    /**
     * 删除folder文件夹下的所有文件
     *
     * @param folder String 文件夹路径
     */
    private static boolean deleteAllFiles(String folder) {
        File newFile = new File(folder);
        if (!newFile.exists()) {
            return false;
        }
        if (!newFile.isDirectory()) {
            return false;
        }
        String[] tempList = newFile.list();
        File temp = null;
        // Only plain files are removed; subfolders and their contents stay.
        for (int i = 0; i < tempList.length; i++) {
            //可以看到  路径是会根据操作系统的不同而不同的
            if (folder.endsWith(File.separator)) {
                // Joins without an extra separator when folder already ends with one; the else
                // branch adds it.
                temp = new File(folder + tempList[i]);
            } else {
                temp = new File(folder + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                boolean delete = temp.delete();
                Log.w("jdoe", "delete file " + delete);
            }
        }
        return true;
    }


    /**
     * 删除folder文件夹下的所有文件,除了特殊的文件以外
     *
     * @param folder String 文件夹路径
     */
    public static boolean deleteAllFilesExceptSpecialFile(String folder, String specialfileName) {
        File newFile = new File(folder);
        if (!newFile.exists()) {
            return false;
        }
        if (!newFile.isDirectory()) {
            return false;
        }
        String[] tempList = newFile.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            //可以看到  路径是会根据操作系统的不同而不同的
            if (folder.endsWith(File.separator)) {
                temp = new File(folder + tempList[i]);
            } else {
                temp = new File(folder + File.separator + tempList[i]);
            }
            Log.i("jdoe", "list [i] " + tempList[i] + " special file " + specialfileName);
            //这里判断了扩展名  且不等于当前下载的文件
            if (temp.isFile() && tempList[i].endsWith(".apk") && !tempList[i].equalsIgnoreCase(specialfileName)) {
                // Reached only for names ending in lowercase ".apk" that differ, ignoring case,
                // from specialfileName. E.g. keeping "app2.apk" in a folder with app1.apk,
                // APP2.apk and notes.txt deletes only app1.apk.
                boolean delete = temp.delete();
                Log.w("jdoe", "delete file " + delete);
            }
        }
        return true;
    }

    public static String getDownloadFilename(String url) {
        String name = "/defaultName.apk";
        if (url != null) {
            int pos = url.lastIndexOf("/");
            if (pos > 0) {
                name = url.substring(pos + 1);
            }
        }
        return name;
    }


    public static void installApk(Context context, String filePath) {
        Log.e("jdoe", "install file   " + filePath + " exist " + new File(filePath).exists());
        try {
            Intent intent = new Intent();
            // From API 24 the file is shared through a FileProvider content URI with temporary
            // read permission, and the authority string must match the provider the app declares.
            // Earlier versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Granting Temporary Permissions to a URI
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(context, "torlaza.lulong.messenger.power.provider", new File(filePath)),
                        "application/vnd.android.package-archive");
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context in
                // this branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as a provider that cannot map the path, is logged and shown as a
            // toast rather than thrown.
            Log.e("jdoe", "install file error  " + e);
            Toast.makeText(context, "下载文件未找到" + filePath, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        String version = null;
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Stays null when the lookup throws.
            version = packInfo.versionName;
        } catch (Exception e1) {
        }
        return version;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Same lookup for any installed package; returns null when that package is not found.
     */
    public static String getVersionName(Context context, String pakageName) {
        // 获取packagemanager的实例
        String version = null;
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            // 获取指定包名的版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    pakageName, 0);
            version = packInfo.versionName;
        } catch (Exception e1) {
        }
        return version;
    }

    /**
     * -1 signals that the version code could not be read.
     */
    public static int getVersionCode(Context context) {
        // 获取packagemanager的实例
        int version = -1;
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (Exception e1) {
        }
        return version;
    }


}
