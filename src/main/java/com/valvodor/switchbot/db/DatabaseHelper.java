package com.valvodor.switchbot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * This starts as a bare file name. init() replaces it with an absolute path under the app's
     * files directory.
     */
    public static String DATABASE_PATH = "DEVICEDATA.db";    //数据库路径
    private static final int VERSION = 3;                       //数据库版本
    public static final String TABLE_device_info = "device_info";
    public static final String DATABASE_NAME = "DEVICEDATA.db";
    private static SQLiteDatabase sqliteDatabase;

    public static DatabaseHelper mDatabaseHelper;
    /**
     * Only the application context is kept, because it is held in a static field.
     */
    private static Context mContext;

    /**
     * 获取数据库管理类
     *
     * @return
     */
    public static DatabaseHelper getDatabaseHelper() {
        // init() must run first so that mContext is set. The helper is created once and then
        // reused.
        if (mDatabaseHelper == null) {
            mDatabaseHelper = new DatabaseHelper(mContext);
        }
        return mDatabaseHelper;
    }

    public static SQLiteDatabase getSQLiteDatabase() {
        // Opened once with getReadableDatabase and cached for later calls.
        if (sqliteDatabase == null) {
            sqliteDatabase = getDatabaseHelper().getReadableDatabase();
        }
        return sqliteDatabase;
    }

    //必须通过super调用父类的构造函数
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name argument is ignored. The path is always DATABASE_PATH as it stands when the
        // helper is constructed, so init() must run before the first construction.
        super(context, DATABASE_PATH, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    public DatabaseHelper(Context context) {
        this(context, DATABASE_PATH, VERSION);
    }

    public static void init(Context context) {
        init(context, DATABASE_PATH);
    }

    /**
     * 在Application中进行初始化
     *
     * @param context
     * @param databaseName
     */
    public static void init(Context context, String databaseName) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        mContext = context.getApplicationContext();
        File filesDir = mContext.getFilesDir();
        File databasePath = new File(filesDir, DATABASE_NAME);
        DATABASE_PATH = databasePath.getAbsolutePath();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA automatic_index = off;");//自动索引问题，需要额外配置一个SQLite来关闭索引
        }
    }

    // 数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
    }

    /**
     * pubTopic 发布主题
     * subTopic 订阅主题
     * stateMode 设备的状态模式,0:单模式,1:双模式
     *
     * @param db db
     */

    private void createUserTable(SQLiteDatabase db) {
        // Rows are keyed by useName, useID and deviceMac together, so the same MAC can appear once
        // for each user.
        db.execSQL("CREATE TABLE " + DatabaseHelper.TABLE_device_info
                + "('useName' VARCHAR(30)  NOT NULL ,"
                + "'useID' VARCHAR(30) DEFAULT '',"
                + "'deviceMac' VARCHAR(20),"
                + "'wifiMac' VARCHAR(20) NOT NULL DEFAULT 'FFFFFF',"
                + "'deviceName' VARCHAR(20) NOT NULL ,"
                + "'stateMode' VARCHAR(1) NOT NULL DEFAULT '0',"
                + "'pubTopic' VARCHAR(20)  DEFAULT '',"
                + "'subTopic' VARCHAR(20)  DEFAULT '',"
                + "'deviceType' VARCHAR(10) NOT NULL ,"
                + "'encryptedState' VARCHAR(1) NOT NULL DEFAULT '0',"
                + "'password' VARCHAR(1) DEFAULT '',"
                + "'uploadState' VARCHAR(1) DEFAULT '0',"
                + "'platforms' VARCHAR(30) DEFAULT '',"
                + "'parentDevice' VARCHAR(10) DEFAULT '',"
                + "PRIMARY KEY (useName,useID,deviceMac));");
    }

    /**
     * Adds the columns introduced after the old version, falling through each step.
     *
     * @param db         SQLiteDatabase
     * @param oldVersion int
     * @param newVersion int
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases fall through: version 1 gets both columns, and version 2 gets only
        // parentDevice. Other old versions change nothing. Version 3 matches the table built by
        // createUserTable.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE " + TABLE_device_info + " ADD COLUMN platforms VARCHAR(30) DEFAULT ''");
            case 2:
                db.execSQL("ALTER TABLE " + TABLE_device_info + " ADD COLUMN parentDevice VARCHAR(10) DEFAULT ''");
                break;
        }
    }

}
