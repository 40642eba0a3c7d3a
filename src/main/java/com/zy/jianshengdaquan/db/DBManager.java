/*
 * Shares one DBHelper-backed database across the app through a lazily created static instance. It
 * offers insert, delete by name and two queries on the collect table. Each method fetches the
 * writable database from the helper again before use, so a later call reopens it after closeDB.
 * ExecEntity fields map to columns: videourl to code, produce to procedure and picurl to pic.
 */
package com.zy.jianshengdaquan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.jianshengdaquan.entity.ExecEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *  收藏管理
 *
 */
public class DBManager {
	private  DBHelper helper;
	private SQLiteDatabase db;
	private static DBManager dbManager;

	/**
	 * Not synchronized. The helper built from the first context passed is kept for the life of the
	 * instance.
	 */
	public static DBManager getInstance(Context context) {
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	public DBManager(Context context) {
		helper = new DBHelper(context);
		// 因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0,
		// mFactory);
		// 所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
		db = helper.getWritableDatabase();
	}

	/**
	 * add entity
	 * 
	 * @param entity
	 */
	public void add(ExecEntity entity) {
		db = helper.getWritableDatabase();
		db.beginTransaction(); // 开始事务
		try { 
			// The leading null lets AUTOINCREMENT assign _id. The six values go in column order:
			// name, code, ready, procedure, tips, pic.
			db.execSQL(
					"INSERT INTO collect VALUES(null, ?, ?, ?,?,?,?)",
					new Object[] { entity.getName(),entity.getVideourl(),
							entity.getReady(), entity.getProduce(), entity.getTips(),entity.getPicurl()});
			// Without this mark, endTransaction rolls the insert back, so an exception from
			// execSQL leaves no row.
			db.setTransactionSuccessful(); // 设置事务成功完成
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * delete by name
	 * 
	 * @param name
	 */
	public void delete(String name) {
		db = helper.getWritableDatabase();
		// Removes every row with that name, duplicates included.
		db.delete("collect", "name = ?", new String[] { name });
	}

	/**
	 * Builds one ExecEntity per row with all six text fields. An empty table yields an empty list.
	 */
	public List<ExecEntity> query() {
		db = helper.getWritableDatabase();
		ArrayList<ExecEntity> entities = new ArrayList<ExecEntity>();
		Cursor c = queryTheCursor();
		while (c.moveToNext()) {
			ExecEntity entity = new ExecEntity();
			entity.setName(c.getString(c.getColumnIndex("name")));
			entity.setVideourl(c.getString(c.getColumnIndex("code")));
			entity.setReady(c.getString(c.getColumnIndex("ready")));
			entity.setProduce(c.getString(c.getColumnIndex("procedure")));
			entity.setTips(c.getString(c.getColumnIndex("tips")));
			entity.setPicurl(c.getString(c.getColumnIndex("pic")));
			entities.add(entity);
		}
		c.close();
		return entities;
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor queryTheCursor() {
		db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM collect", null);
		return c;
	}

	/**
	 * Only name is set on each result. An empty list means no saved row has that name.
	 */
	public List<ExecEntity> query(String name) {
		db = helper.getWritableDatabase();
		ArrayList<ExecEntity> entities = new ArrayList<ExecEntity>();
		// String.valueOf turns a null name into "null", so a null argument matches rows literally
		// named "null".
		Cursor c = db.rawQuery("SELECT * FROM collect where name = ?",
				new String[] { String.valueOf(name) });
		while (c.moveToNext()) {
			ExecEntity entity = new ExecEntity();
			entity.setName(c.getString(c.getColumnIndex("name")));
			entities.add(entity);
		}
		c.close();
		return entities;
	}

	public void closeDB() {
		db.close();
	}
}
