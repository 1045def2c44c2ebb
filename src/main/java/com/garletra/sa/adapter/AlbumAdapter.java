/*
 * Feeds an AdapterView with album sections, each row showing the section title and an image taken
 * from the section's first item. Rows are recycled through an AlbumHolder kept in the view tag.
 * Images load asynchronously through TaggedImageLoader, and AlbumImageCallback applies each result
 * only if the ImageView's tag still matches. The tag is set to the requested picture path just
 * before each load, so a late result for a recycled row is dropped.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletra.sa.model.OptionItem;
import com.garletra.sa.model.Section;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoadCallback;
import app.image.TaggedImageLoader;

public class AlbumAdapter extends BaseAdapter{
	
	private Context context=null;
	private TaggedImageLoader imageLoader=null;
	private List items = null;
	private ImageLoadCallback callback=new AlbumImageCallback(this);
	
	public AlbumAdapter(Context context){
		this.context = context;
		this.imageLoader = new TaggedImageLoader();
		this.items = new ArrayList<Object>();
	}
	
	@SuppressWarnings("unchecked")
	public void addItems(List elements){
		if(elements!=null){
			this.items.addAll(elements);
			this.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder;
		if(convertView == null){
			holder = new AlbumHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.album_item, parent, false);
			holder.image=(ImageView) convertView.findViewById(R.id.album_img);
			holder.name=(TextView) convertView.findViewById(R.id.album_name);

			// Sets the image to 120 by 120 scaled units once, at first inflation; recycled rows
			// keep these params.
			holder.image.setLayoutParams(new LinearLayout.LayoutParams(App.scaleSize(120),
					App.scaleSize(120)));
			convertView.setTag(holder);
		}else{
			holder = (AlbumHolder)convertView.getTag();
		}
		
		holder.name.setText(((Section)items.get(position)).getTitle());
		String thumbnailPath=null,picturePath=null;
		Section s=(Section)items.get(position);
		// Only sections with at least one item get an image; the first item supplies both the
		// thumbnail and the full picture path.
		if(s.items.size()>0){
			thumbnailPath = ((OptionItem)s.items.get(0)).getThumbnailPath();
			picturePath = ((OptionItem)s.items.get(0)).getImagePath();
			
			//输入标签
			holder.image.setTag(picturePath);
			
			//开始装载
			imageLoader.loadImage(
					holder.image,
					thumbnailPath, 
					picturePath,
					callback
					);					
		}else{
			// Clears any bitmap left over from the row's previous use when this section has no
			// items.
			holder.image.setImageBitmap(null);
		}
		
		return convertView;
	}

}
