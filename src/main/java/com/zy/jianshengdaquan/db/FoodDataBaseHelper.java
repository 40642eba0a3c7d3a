/*
 * Reads food articles from fitness_nutrition_db.db in the app's databases folder, opening the
 * existing file directly in read-write mode. SQLiteOpenHelper's onCreate and onUpgrade are left
 * empty. getNames opens the database, maps each row of the named table to a FoodEntity with name,
 * tip, icon_filename and content, then closes it.
 */
package com.zy.jianshengdaquan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zy.jianshengdaquan.entity.FoodEntity;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * fitness_nutrition_db.db
 */
public class FoodDataBaseHelper extends SQLiteOpenHelper {

	private static String DB_NAME = "fitness_nutrition_db.db";

	// 获取数据库实例
	public SQLiteDatabase getMyDataBase() {
		// Null before the first opendatabase, and a closed handle after getNames returns.
		return myDataBase;
	}

	public SQLiteDatabase myDataBase;
	private Context mycontext;

	public FoodDataBaseHelper(Context context) throws IOException, SQLException {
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
		// Throws an SQLiteException if the file is missing, since no create flag is passed.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	public List<FoodEntity> getNames(String tablename) throws SQLException {
		opendatabase();
		List<FoodEntity> names = new ArrayList<FoodEntity>();
		// The table name is concatenated into the SQL, so it must be a plain table name.
		Cursor cursor = myDataBase.rawQuery("select * from " + tablename, null);
		while (cursor.moveToNext()) {
			FoodEntity food = new FoodEntity();
			String name = cursor.getString(cursor.getColumnIndex("name"));
			food.setName(name);
			String tip = cursor.getString(cursor.getColumnIndex("tip"));
			food.setTip(tip);
			String iconFilename = cursor.getString(cursor.getColumnIndex("icon_filename"));
			food.setIcon_filename(iconFilename);
			String content = cursor.getString(cursor.getColumnIndex("content"));
			food.setContent(content);
			names.add(food);
		}
		cursor.close();
		// Closing here means every getNames call opens the database again.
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
