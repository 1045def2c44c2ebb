/*
 * Creates and upgrades the local SQLite database that holds the message, user and template tables.
 * Android calls onCreate when the database file does not exist yet. It calls onUpgrade when the
 * stored version is lower than the one passed to the super constructor. DatabaseManager builds one
 * helper per instance and opens all its connections through it.
 */
package com.garletra.sa.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自定义继承自SQLiteOpenHelper的帮助类，用于初始化数据库对象。
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    //定义创建表的SQL语句
	private final String createMessageSql = "create table message (id integer primary key autoincrement,requestId varchar(255),"
			+ "senduserid varchar(255),receiveuserid varchar(255),receiveusername varchar(255),"
			+ "sendusername varchar(255),type varchar(255),clubid varchar(255),circleid varchar(255),msg text ,sendtime text,sstate varchar(16),isRead varchar(16),meid varchar(16))";
	/**
	 * The version number passed here decides whether onUpgrade runs. Only the branch for version 6
	 * exists, so any other target version leaves the existing tables as they are.
	 */
	public DatabaseHelper(Context context ) {
		//sports_assistant.db 为数据库名称, 数据库版本为 6
		super(context, "sports_assistant.db", null, 6);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The message schema string is shared with the upgrade path, so new installs and upgraded
		// ones end up with the same columns, including meid.
		db.execSQL(createMessageSql);
		db.execSQL("create table user (id integer primary key autoincrement, userid varchar(255),username varchar(255))");
		db.execSQL("create table template(id integer primary key autoincrement,name text,phone varchar(255),date varchar(255),"
				+ "stime varchar(255),etime varchar(255),number varchar(255),content text,type varchar(8),"
				+ "money varchar(255),area varchar(255),address varchar(255),platform varchar(255),platformId varchar(8),clubId varchar(8))");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//重建message表, 迁移旧数据, meid 置为 '0'
		if(newVersion==6){
			db.execSQL("alter TABLE message RENAME TO test_temp");
			db.execSQL(createMessageSql);
			// Copies every old row into the rebuilt table. Leaving out id lets autoincrement
			// assign new ids, and every migrated row gets the literal '0' for meid. The SELECT
			// needs the old table to already have all the other listed columns.
			db.execSQL("INSERT INTO message (requestId, senduserid,receiveuserid,"
					+ "receiveusername,sendusername,type,clubid,circleid,msg,sendtime,sstate,isRead,meid) SELECT requestId, "
					+ "senduserid,receiveuserid,receiveusername,sendusername,type,clubid," +
					"circleid, msg," +
					"sendtime,sstate,isRead,'0' FROM test_temp");
			// The temporary table is dropped only after the copy, so the rows exist in message
			// before the old table goes away.
			db.execSQL("drop table test_temp");
		}
	}
}
