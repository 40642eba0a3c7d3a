/*
 * Creates the collect.db SQLite database at version 1. It holds a collect table of saved items,
 * each row with an auto-increment _id and text columns name, code, ready, procedure, tips and pic.
 * DBManager reads and writes this table.
 */
package com.zy.jianshengdaquan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏表
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "collect.db";
	// 数据库版本号
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 数据库第一次被创建时onCreate会被调用
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order matters because DBManager inserts by position. Adding a column here shifts
		// its VALUES list.
		db.execSQL("CREATE TABLE IF NOT EXISTS collect(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, code VARCHAR, "
				+ "ready VARCHAR, procedure VARCHAR, tips VARCHAR" + ",pic VARCHAR)");
	}

	// 如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("ALTER TABLE collect ");
	}
}
