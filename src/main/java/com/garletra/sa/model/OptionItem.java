package com.garletra.sa.model;

import java.io.Serializable;

public class OptionItem implements Serializable{
    private String label;
    private String value;
    private String key;
    private boolean checked=false;
	public String getLabel() {
		return label;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getValue() {
		return value;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isChecked() {
		return checked;
	}
    
}
