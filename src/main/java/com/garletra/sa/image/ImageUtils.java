/*
 * Collects image helpers and sport-list helpers. The image path runs getPathFromUri →
 * scaleAndSaveImage → calculateInSampleSize for a reduced decode, then compressBitmap to bring the
 * JPEG under about 100 KB, then saveBitmap to write it under the external storage album folder and
 * return the new path. The remaining static methods stand alone: they compare times of day,
 * download a bitmap, map sport ids to names, icons and back, and flatten lists of areas and image
 * maps into arrays.
 */
package com.garletra.sa.image;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Area;
import com.garletra.app.ui.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 图片处理
 */
public class ImageUtils {
	/**
	 * 计算缩放比
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		// Uses the ratio of the shorter side. A 4000x3000 photo with target 1000x750 gives
		// round(3000/750)=4, and a 3000x4000 one with target 1000x1333 gives round(3000/1000)=3.
		// An image within both targets stays at 1.
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			if (width > height) {
				inSampleSize = Math.round((float) height/ (float) reqHeight);
			}				
			else{
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}				
		}
		return inSampleSize;
	}
	
	/**
	 * 比较日期大小
	 * @param date
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int compareDateTime(String date,String time1,String time2){
		// Returns 1 if time1 is later, -1 if earlier and 0 if equal; both are parsed on the same
		// date, so "09:30" against "10:00" gives -1. A parse failure is printed and also yields 0.
		int flag=0;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			
			Date d1=sdf.parse(date+" "+time1);
			Date d2=sdf.parse(date+" "+time2);
			long t1=d1.getTime();
			long t2=d2.getTime();
			if(t1>t2){
				//时间点1大
				flag=1;
			}else if(t1<t2){
				//时间点2大
				flag=-1;
			}else{
				flag=0;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 图片进行压缩
	 * @param image
	 * @return
	 */
	private static Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        //质量压缩方法，先按80压缩，把压缩后的数据存放到baos中  
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // The first retry uses quality 90, then 80, 70 and so on, and each retry rewrites baos
        // from scratch. The check counts whole kilobytes, so the loop stops once the output is
        // below 103424 bytes (101 KB).
        int options = 100;  
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩  
        while ( baos.toByteArray().length / 1024>100) {        
              //每次都减少10
              options -= 10;
        	  //重置baos即让下一次的写入覆盖之前的内容
        	  baos.reset();
              //这里压缩options%，把压缩后的数据存放到baos中
              image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // Decoding the compressed bytes returns a new Bitmap that carries the JPEG loss; the input
        // bitmap is not changed.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}
	
	// 根据URL下载图片
	public static Bitmap downloadBitmap(String url) {
		// Stays null when the URL is malformed, the connection fails or the stream does not decode
		// as an image.
		Bitmap bitmap = null;
		URL mImageUrl;
		try {
			mImageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) mImageUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 根据Uri获取图片路径
	 * @param activity
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Activity activity,Uri uri){
		// Returns an empty string when the query gives no cursor or no rows; otherwise the result
		// is the path of the scaled copy, not of the original file.
		String imgPath = "";
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = activity.getContentResolver().query(uri,filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			if (!cursor.moveToFirst()) {
				cursor.close();
				return imgPath;
			}
			imgPath = cursor.getString(columnIndex);
			cursor.close();
			
			//进行缩放处理并保存到本地
			imgPath = ImageUtils.scaleAndSaveImage(imgPath);
		} 
		return imgPath;
	}
	
	/***
	 * 将bitmap 保存到本地
	 * @param bitmap
	 * @param fileName
	 */
	private static String saveBitmap(Bitmap bitmap,String fileName){
		// The target is <external storage>/SportsAssistant/album/<fileName>.jpg; an existing file
		// with that name is deleted first, so an equal name overwrites it.
		String filePath = Environment.getExternalStorageDirectory().getPath()+File.separator+"SportsAssistant/album/";
		File file = new File(filePath+File.separator+fileName+".jpg");
		if(file.exists()){
			file.delete();
		}
		
		File path = new File(filePath);
		if(!path.exists()){
			path.mkdirs();
		}
		
		try {
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
			// The bitmap is recycled after writing, so callers must not use it after this call.
			bitmap.recycle();
			// 收回图片
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The path is returned even when writing threw.
		return file.getPath();
	}
	
	/**
	 *  将图片地址集合转为字符串数组
	 * @param areas
	 */
	public static void setNames(List<Area> areas){
		String[] names = new String[areas.size()];
		for(int i=0 ; i<areas.size() ; i++){
			names[i] = areas.get(i).getArea();
		}
		// Replaces the shared AppConfig.areaNames array, with elements in the same order as the
		// list.
		AppConfig.areaNames = names;
	}
	
	/**
	 * 	根据运动类别编号来获取运动类别名称
	 * @param id
	 * @return
	 */
	public static String getSportName(String id){
		String sportName = "";
		// The id must parse as an integer, or NumberFormatException propagates; numbers outside
		// 1–9 give an empty string.
		switch(Integer.parseInt(id)){
		case 1:
			sportName = "网球";
			break;
		case 2:
			sportName = "羽毛球";
			break;
		case 3:
			sportName = "高尔夫";
			break;
		case 4:
			sportName = "足球";
			break;
		case 5:
			sportName = "篮球";
			break;
		case 6:
			sportName = "乒乓球";
			break;
		case 7:
			sportName = "台球";
			break;
		case 8:
			sportName = "排球";
			break;
		case 9:
			sportName = "其它";
			break;
			
		}
		
		return sportName;
	}
	/**
	 * 	根据照片集合获取照片路径集合
	 * @param imgs
	 * @return
	 */
	public static String[] getImageUrls(List<Map<String,String>> imgs){
		String[] images = new String[imgs.size()];
		for(int i=0 ; i<imgs.size() ; i++){
			// A map without an "img" key leaves null in that slot.
			images[i] = imgs.get(i).get("img");
		}
		return images;
	}
	
	/**
	 * 	根据运动类别名称获取运动类别编号
	 * @param name
	 * @return
	 */
	public static String sportNameToId(String name){
		// "全部" becomes an empty id; any name not listed is returned unchanged.
		if(name.equals("全部"))
			name = "";
		else if(name.equals("网球"))
			name = "1";
		else if(name.equals("羽毛球"))
			name = "2";
		else if(name.equals("高尔夫"))
			name = "3";
		else if(name.equals("足球"))
			name = "4";
		else if(name.equals("篮球"))
			name = "5";
		else if(name.equals("乒乓球"))
			name = "6";
		else if(name.equals("台球"))
			name = "7";
		else if(name.equals("排球"))
			name = "8";
		else if(name.equals("其他"))
			name = "9";
		
		return name;
	}
	
	/**
	 * Returns 0 for ids outside 1–9; a non-numeric id throws NumberFormatException.
	 */
	public static int getSportIcon(String sport_id){
		int icon = 0;
		switch(Integer.parseInt(sport_id)){
		case 1:
			icon = R.drawable.wang_img;
			break;
		case 2:
			icon = R.drawable.yu_img;
			break;
		case 3:
			icon = R.drawable.gao_img;
			break;
		case 4:
			icon = R.drawable.zu_img;
			break;
		case 5:
			icon = R.drawable.lan_img;
			break;
		case 6:
			icon = R.drawable.pp_img;
			break;
		case 7:
			icon = R.drawable.zhuo_img;
			break;
		case 8:
			icon = R.drawable.pai_img;
			break;
		case 9:
			icon = R.drawable.other_img;
			break;
		default:
			break;
		}
		
		return icon;
	}
	
	/**
	 * 	图片等比例缩放并保存到本地
	 * @param imgPath
	 * @return
	 */
	public static String scaleAndSaveImage(String imgPath){
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the dimensions into outWidth and outHeight without
		// allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);

		// 计算图片缩放比例
		final int REQUIRED_WIDTH = 1000;
		// Keeps the aspect ratio at a fixed width of 1000: a 4000x3000 image gives 1000*3000/4000
		// = 750.
		final int REQUIRED_HEIGHT = REQUIRED_WIDTH * options.outHeight
				/ options.outWidth;
		options.inSampleSize = calculateInSampleSize(options, REQUIRED_WIDTH,
				REQUIRED_HEIGHT);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);

		// Scales to exactly 1000 pixels wide, so narrower images are enlarged.
		bmp = Bitmap.createScaledBitmap(bmp, REQUIRED_WIDTH, REQUIRED_HEIGHT, false);
		// 进行二次处理
		bmp = compressBitmap(bmp);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

		// The timestamp has one-second resolution, so two saves in the same second share a name
		// and saveBitmap deletes the earlier file.
		String fileName = sdf.format(new Date());
		String filePath = saveBitmap(bmp,fileName);
		return filePath;
	}
	
}
