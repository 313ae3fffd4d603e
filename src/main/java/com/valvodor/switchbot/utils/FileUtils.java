package com.valvodor.switchbot.utils;

import android.content.Context;
import android.os.Environment;

import com.valvodor.switchbot.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 包名
     */
    public final static String pacageName = "WoHand";

    public static File getExternalFilesDir(Context context, String name){
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File file = context.getExternalFilesDir(name);
        if (file != null) return file;
        return context.getFilesDir();
    }

    /** 获取文件的可读字节数，文件不存在时创建该文件并返回0 */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static long getFileSizes(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                // At open, available() on a regular file gives its length.
                size = fis.available();//获取文件大小
            }
            return size;
        } else {
            // A missing file is created empty and reported as size 0.
            f.createNewFile();
        }
        return size;
    }

    //将文件或文件夹从source复制到target
    public static void copy(String source, String target, boolean mFolder) throws Exception {
        if (mFolder) {
            File s = new File(source);
            File f;
            String[] file_list;
            // Creates any missing parents. The result is ignored when the folder already exists.
            new File(target).mkdirs(); //create target folder if not exists
            // source must be an existing directory; list() returns null otherwise.
            file_list = s.list();
            for (String s1 : file_list) {
                // Avoids a doubled separator when source already ends with one.
                if (source.endsWith(File.separator)) {
                    f = new File(source + s1);
                } else {
                    f = new File(source + File.separator + s1);
                }
                if (f.isFile()) { //如果是文件
                    FileInputStream in;
                    FileOutputStream out;
                    in = new FileInputStream(f);
                    // Existing files in target are overwritten.
                    out = new FileOutputStream(target + "/" + f.getName());
                    byte[] buf = new byte[1024]; //缓冲池每次存1024个字节
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                    out.close();
                    in.close();
                }
                if (f.isDirectory()) {//如果是文件夹
                    copy(source + "/" + s1, target + "/" + s1, true);
                }
            }
        } else {
            // In file mode, a missing source does nothing and raises no error.
            if (new File(source).exists()) {
                InputStream inputStream = new FileInputStream(source);
                File toFile = new File(target);
                File parent = toFile.getParentFile();
                // target must have a parent path, or getParentFile returns null. mkdirs returns
                // false when the parent already exists, which is fine.
                boolean ret =parent.mkdirs();
                ret = toFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(toFile);
                byte[] buffer = new byte[1024];

                int readNum;

                while ((readNum = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readNum);
                }
                inputStream.close();
                outputStream.close();
            }
        }
    }

    //将文件或文件夹从source移动到target
    public static boolean move( String source, String target, boolean mFolder) throws Exception {
        copy(source, target, mFolder);
        // The source is deleted only after the copy returns; if copy throws, the source is kept.
        return mFolder ? delDir(source, true) : delFile(source);
    }

    //删除单个文件，参数为文件路径名
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean delFile(String filePathName){
        return new File(filePathName).delete();
    }

    public static boolean delDir(String dirPathname, boolean containSelf){
        if (containSelf) {
            File dirFile = new File(dirPathname);
            if (dirFile.isFile()) { //删除文件
                return dirFile.delete();
            }
            if (dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                if (files.length == 0) { //删除空目录
                    return dirFile.delete();
                } else {
                    //如果有子目录和子文件
                    int count = dirFile.listFiles().length;
                    File[] files1 = dirFile.listFiles();
                    for (int i = 0; i < count; i++) {
                        if (files1[i].isDirectory()) {
                            // Subfolders are emptied first, because File.delete fails on a
                            // non-empty directory.
                            delDir(files1[i].getAbsolutePath(), true);
                        }
                        files1[i].delete();
                    }
                    return dirFile.delete();
                }
            }
            return false;
        } else {
            // Without containSelf only the path itself is deleted, which File.delete does only for
            // a file or an empty directory.
            return new File(dirPathname).delete();
        }
    }

    public static boolean deleteFile(File file) {
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                return file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[]
                for (File value : files) {//遍历目录下所有的文件
                    // Children go first, since a directory must be empty before delete succeeds.
                    deleteFile(value);//把每个文件用这个方法进行迭代
                }
            }
            return file.delete();//删除文件夹
        }
        return false;
    }

    /** 获取sdcard的根目录 */
    public static String getExterRootFile() {
        String mounted = "mounted";
        String dirName = pacageName;
        String state = Environment.getExternalStorageState();
        File mobileStorage;
        // Only non-removable, mounted external storage is used. Otherwise the internal files dir
        // is returned without the WoHand subfolder.
        if (!Environment.isExternalStorageRemovable() && state.equals(mounted)) {
            mobileStorage = Environment.getExternalStorageDirectory();
        } else {//没有sd卡
            mobileStorage = BaseApplication.getContext().getFilesDir();
            return mobileStorage.getAbsolutePath();
        }
        File dirFile = new File(mobileStorage,dirName);
        // mkdir creates one level only; the parent storage directory must exist.
        if (!dirFile.exists())dirFile.mkdir();
        return dirFile.getAbsolutePath();
    }

    //获得保存日志的目录的完整路径名，不存在时创建
    public static String getExterLogFile() {
        File logDir = new File(getExterRootFile(),"log");
        // The log folder sits under the root chosen above, so it may be in internal storage.
        if (!logDir.exists()) logDir.mkdir();
        return logDir.getAbsolutePath();
    }

}
