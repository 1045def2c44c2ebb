/*
 * Runs reads and writes on the message and user tables through a DatabaseHelper. Most methods open
 * a connection from the helper, store it in the shared database field, run their SQL and close it
 * in a finally block. Inserting and querying messages tag or filter rows by AppConfig.userId, so
 * that static value must be set before messages are written or read. Message rows are mapped into
 * MessageBean objects, and the user row into a HashMap keyed by column name.
 */
package com.garletra.sa.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.MessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {
    /**
     * Instance handed out by getInstance. The constructor is public too, so callers can also
     * create separate instances.
     */
    private static DatabaseManager manager;
    private Context context;
    private DatabaseHelper helper;
    /**
     * Reassigned at the start of each operation and closed at its end, so it only refers to the
     * connection of the call in progress.
     */
    private SQLiteDatabase database;
    
    public DatabaseManager(Context context){
        this.context = context;
        helper = new DatabaseHelper(this.context);
    }

	/**
	 * Creates the shared instance on the first call only. The context from that first call is
	 * kept, and contexts passed later are ignored.
	 */
	public static DatabaseManager getInstance(Context context) {
		if(manager ==null){
			manager = new DatabaseManager(context);
		}
		return manager;
	}
	
	/**
	 * 删除当前用户在user表中的记录
	 */
	public  void deleteUser(){
		try{
			database = helper.getWritableDatabase();
		// Deletes only the rows whose userid equals AppConfig.userId. Any exception is caught and
		// dropped without logging.
		database.execSQL("delete from user where userid=?", new Object[]{AppConfig.userId});
		}catch(Exception e){
			
		}finally{
			database.close();
		}
	}
	
	public  void markMessageRead(int id){
		 try {
			 	database = helper.getWritableDatabase();
			 	// The update runs inside a transaction. setTransactionSuccessful must be reached
			 	// before endTransaction in finally, or the update is rolled back.
			 	database.beginTransaction();
			 	database.execSQL("update message set isRead='1' where id=?", new Object[]{id});
				database.setTransactionSuccessful();
				Log.e("---->", "更新已读");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("已读失败", e.toString());
			}finally{
				if(database != null){
					database.endTransaction();
					database.close();
				}
			}
		
	}
	
	/**
	 * 通过消息type,清除消息表 ("0" 清除全部)
	 */
	public  void deleteMessagesByType(String type){
		try{
			database = helper.getWritableDatabase();
			// A type of "0" empties the whole table. Any other value is matched as a prefix, so
			// "2" deletes rows of type "2" and also "21". A null type throws inside the try, is
			// caught, and nothing is deleted.
			if(type.equals("0")){
				database.execSQL("delete from message");
			}else{
				database.execSQL("delete from message where type like ?", new Object[]{type + "%"});
			}
		}catch(Exception e){
			
		}finally{
			database.close();
		}
	}
	
	public  void insertUser(String userId, String userName){
		try{
			database = helper.getWritableDatabase();
		// Passing null for the first column lets SQLite assign the id. The two values fill userid
		// and username in table order.
		database.execSQL("insert into user values(null,?,?)", new String[]{userId, userName});
			Log.e("UserId", "插入数据库成功");
		}catch(Exception e){
			Log.e("UserId", "插入数据库失败");
			e.printStackTrace();
		}finally{
			database.close();
		}
	}
	
	  public  void updateMessageState(String state,String requestId,String senduserid) {
	        try {
	        	database = helper.getWritableDatabase();
	        	database.beginTransaction();
	        	// Changes sstate on every row that matches both requestId and senduserid, which
	        	// can be more than one row.
	        	database.execSQL("update message set sstate=? where requestId=? and senduserid=?", new String[]{state,requestId,senduserid});
				database.setTransactionSuccessful();
		        Log.e("state","更新成功");
	        }catch(Exception e){
	        	Log.e("state","更新失败");
	        	e.printStackTrace();
	        } 
	        finally {
	            database.endTransaction();
	            database.close();
	            }
	    } 
	
	/**
	 * 
	 * 插入一条消息
	 */
	public  void insertMessage(Map messageMap) {
		// Reads the map keys id, senduserid, receiveuserid, receiveusername, sendusername, type,
		// clubId, circleId, msg and sendtime. Each value is cast to String, so a value of another
		// type throws ClassCastException, which is caught and logged. The map's id is stored in
		// requestId, while the row's own id is generated by SQLite.
		try{
		database = helper.getWritableDatabase();
		// The thirteen placeholders fill the columns after id in declaration order. sstate and
		// isRead both start at "0", and meid gets the current AppConfig.userId.
		String sql = "insert into message values(null,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		database.execSQL(sql,
				new String[] { (String) messageMap.get("id"), (String) messageMap.get("senduserid"), (String) messageMap.get("receiveuserid"),
						(String) messageMap.get("receiveusername"), (String) messageMap.get("sendusername"),
						(String) messageMap.get("type"), (String) messageMap.get("clubId"),(String) messageMap.get("circleId"), (String) messageMap.get("msg"),
						(String) messageMap.get("sendtime"),"0" ,"0",AppConfig.userId});
		Log.e("DatabaseManager.class", "插入数据库成功");
		}catch(Exception e){
			e.printStackTrace();
			Log.e("DatabaseManager.class", "插入数据库失败");
		}
	}
	
	/**
	 * Returns only the current user's messages (meid equal to AppConfig.userId), highest id first.
	 * For types "21" and "11" it also filters on that exact type; any other value returns every
	 * type. Returns null if an exception is caught.
	 */
	public  List queryMessages(String type) {
		 database = helper.getReadableDatabase();
		Cursor cursor = null;
		try {
			if(type.equals("21")){
				cursor = database.rawQuery("select * from message where meid=? and type =? ORDER BY id desc", new String[]{String.valueOf(AppConfig.userId), type});
			}else if(type.equals("11")){
				cursor = database.rawQuery("select * from message where meid=? and type =? ORDER BY id desc", new String[]{String.valueOf(AppConfig.userId), type});
			}else{
				cursor = database.rawQuery("select * from message where meid=? ORDER BY id desc", new String[]{String.valueOf(AppConfig.userId)});
			}
		if (cursor != null) {
			List list = new ArrayList();
			while (cursor.moveToNext()) {
				MessageBean message = new MessageBean();
				message.setId(cursor.getString(cursor.getColumnIndex("id")));
				message.setRequestId(cursor.getString(cursor.getColumnIndex("requestId")));
				message.setSenderId(cursor.getString(cursor.getColumnIndex("senduserid")));
				message.setSenderName(cursor.getString(cursor.getColumnIndex("sendusername")));
				message.setReceiverId(cursor.getString(cursor.getColumnIndex("receiveuserid")));
				message.setReceiverName(cursor.getString(cursor.getColumnIndex("receiveusername")));
				message.setType(cursor.getString(cursor.getColumnIndex("type")));
				message.setMessage(cursor.getString(cursor.getColumnIndex("msg")));
				message.setState(cursor.getString(cursor.getColumnIndex("sstate")));
				message.setClubId(cursor.getString(cursor.getColumnIndex("clubid")));
				message.setCircleId(cursor.getString(cursor.getColumnIndex("circleid")));
				message.setRead(cursor.getString(cursor.getColumnIndex("isRead")));
				message.setSendTime(cursor.getString(cursor.getColumnIndex("sendtime")));
				list.add(message);
			}
			// Returning from inside the try still runs the finally block, so the cursor and the
			// database are closed before the caller gets the list.
			return list;
		}
		} catch (Exception e) {
			Log.e("查询消息异常", e.toString());
		}finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}
		return null;
	}
	
	/**
	 * Reads the first row of the user table without any filter and returns its userid and
	 * username. Returns null when the table is empty or the query throws.
	 */
	public  Map queryUser() {
		 database = helper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from user", null);
			Map rs = new HashMap();		 
			if(cursor!=null && cursor.moveToFirst()){
					rs.put("userid", cursor.getString(cursor.getColumnIndex("userid")));
					rs.put("username", cursor.getString(cursor.getColumnIndex("username")));
					return rs;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}
		return null;
	}
	
	public  void updateUser(String userId, String userName){
		 try {
			 	database = helper.getWritableDatabase();
			 	database.beginTransaction();
			 	// With no where clause, every row in user is overwritten with the same two values.
			 	database.execSQL("update user set userid=?, username=?", new Object[]{userId, userName});
				database.setTransactionSuccessful();
		        Log.e("UserId","更新成功");
	        }catch(Exception e){
	        	Log.e("UserId","更新失败");
	        	e.printStackTrace();
	        } 
	        finally {
	            database.endTransaction();
	            database.close();
	            }
		
	}
}
