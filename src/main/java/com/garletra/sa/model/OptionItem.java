/*
 * Holds one image option with a full path, a thumbnail path, an id and a checked flag, and is
 * Serializable. checked starts false and changes only through setChecked. imageId can be set but
 * has no getter.
 */
package com.garletra.sa.model;

import java.io.Serializable;

public class OptionItem implements Serializable{
    private String imagePath;
    private String thumbnailPath;
    private String imageId;
    private boolean checked=false;
	public String getImagePath() {
		return imagePath;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getThumbnailPath() {
		return thumbnailPath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
	public boolean isChecked() {
		return checked;
	}
    
}
