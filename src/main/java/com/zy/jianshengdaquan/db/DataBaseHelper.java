/*
 * Reads exercise records from exercises_data.db in the app's databases folder. It opens the file
 * directly in read-write mode rather than through SQLiteOpenHelper's create and upgrade path,
 * whose callbacks here are empty. The file must already exist. getNames opens the database, maps
 * each row of the given table to an ExecEntity and closes it again, so myDataBase is closed once
 * each call returns.
 */
package com.zy.jianshengdaquan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zy.jianshengdaquan.entity.ExecEntity;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * exercises_data.db
 */
public class DataBaseHelper extends SQLiteOpenHelper {


	private static String DB_NAME = "exercises_data.db";

	// 获取数据库实例
	public SQLiteDatabase getMyDataBase() {
		// Returns whatever opendatabase last set: null before the first open, and a closed handle
		// after getNames.
		return myDataBase;
	}

	public SQLiteDatabase myDataBase;
	private Context mycontext;

	public DataBaseHelper(Context context) throws IOException, SQLException {
		super(context, DB_NAME, null, 1);
		mycontext = context;
	}

	/**
	 * 以读写方式打开databases目录下的数据库。
	 * 
	 * @throws SQLException
	 */
	public void opendatabase() throws SQLException {
		String myPath = mycontext.getDatabasePath(DB_NAME).getPath();
		// Without CREATE_IF_NECESSARY, openDatabase throws an SQLiteException if the file is
		// missing.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Closes the directly opened handle as well as any handle the superclass opened.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	public List<ExecEntity> getNames(String tablename) throws SQLException {
		opendatabase();
		List<ExecEntity> names = new ArrayList<ExecEntity>();
		// The table name is concatenated into the SQL because a table name cannot be a bound
		// argument, so it must be a plain table name.
		Cursor cursor = myDataBase.rawQuery("select * from " + tablename, null);
		while (cursor.moveToNext()) {
			ExecEntity execEntity = new ExecEntity();
			String name = cursor.getString(cursor.getColumnIndex("name"));
			execEntity.setName(name);
			String ready = cursor.getString(cursor.getColumnIndex("ready"));
			execEntity.setReady(ready);
			String tips = cursor.getString(cursor.getColumnIndex("tips"));
			execEntity.setTips(tips);
			String produce = cursor.getString(cursor.getColumnIndex("procedure"));
			execEntity.setProduce(produce);
			String videourl = cursor.getString(cursor.getColumnIndex("code"));
			execEntity.setVideourl(videourl);
			// The picture URL is read from a column named pcode, unlike the pic column of the
			// collect table.
			String picurl = cursor.getString(cursor.getColumnIndex("pcode"));
			execEntity.setPicurl(picurl);
			names.add(execEntity);
		}
		cursor.close();
		// The database is closed before returning, so the next getNames reopens it.
		close();
		return names;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
