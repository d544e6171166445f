/*
 * Builds a list of the installed non-system apps other than this app, and keeps it across runs by
 * Java-serializing it to a private file named application_cache. saveAppCache queries the package
 * manager through getInstalledApps and overwrites the file. loadAppCache reads the file back and
 * falls back to an empty list. Each entry is an AppInfo holding the package name, the label and
 * the size of the app's public source file.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InstalledAppCache {

    private Context context;

    public InstalledAppCache(Context ctx) {
        context = ctx;
    }

    /**
     * Skips any entry with FLAG_SYSTEM set. The size is File.length of publicSourceDir, which is 0
     * when that file does not exist.
     */
    private List<AppInfo> getInstalledApps() {
        // Не добавляем себя самого
        String selfPackage = context.getApplicationContext().getPackageName();
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> rawAppsList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        List<AppInfo> appInfoList = new ArrayList<>();
        if (rawAppsList != null) {
            for (ApplicationInfo appInfo : rawAppsList) {
                String appPackageName = appInfo.packageName;
                if (appPackageName.equals(selfPackage) || ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)) {
                    continue;
                }

                String appName = appInfo.loadLabel(packageManager).toString();
                long appSize = new File(appInfo.publicSourceDir).length(); // в байтах
                appInfoList.add(new AppInfo(appPackageName, appName, appSize));
            }
        }
        Log.d("AppUninstall", "getApplicationList: " + appInfoList.toString());
        return appInfoList;
    }

    //Сериализация (сохраняем в файл)
    public void saveAppCache() throws IOException {
        // The cast holds because getInstalledApps returns an ArrayList, which is Serializable.
        ArrayList<AppInfo> userList = (ArrayList<AppInfo>) getInstalledApps();
        // Written once, an empty list too, so the cache never keeps apps that are gone.
        // MODE_PRIVATE truncates the file, so the write replaces the whole previous content.
        FileOutputStream fos = context.openFileOutput("application_cache", Context.MODE_PRIVATE);
        //Записываем список в файл
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(userList);
        oos.close();
        fos.close();
    }

    //Десериализация (читаем из файла)
    public List<AppInfo> loadAppCache() {
        // Starts empty, so a missing file on first run, a read error or an unknown class all
        // return no apps instead of throwing.
        List<AppInfo> appInfoList = new ArrayList<>();
        try (FileInputStream fis = context.openFileInput("application_cache");
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            Object object = ois.readObject();
            Log.d("AppUninstall", "getAppInCache: " + object.toString());
            // Unchecked cast: the element type is not verified, so this relies on the file having
            // been written by saveAppCache.
            appInfoList = (List<AppInfo>) object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return appInfoList;
    }

    /**
     * Stored through Java serialization, so changing these fields changes what saveAppCache writes
     * and what loadAppCache can read from an existing file.
     */
    public static class AppInfo implements Serializable {

        private final String packageName;
        private final String appName;
        private final long size; // size in bytes

        public AppInfo(String packageName, String appName, long size) {
            this.packageName = packageName;
            this.appName = appName;
            this.size = size;
        }

        public long getSize() {
            return size;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName2() {
            return packageName;
        }

    }

}
