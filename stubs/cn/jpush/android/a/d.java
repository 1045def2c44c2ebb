// Stand-in for the JPush SDK's (obfuscated) push entity base class that a_2 and b_2 extend.
// Field types are not visible from the callers (they are only copied), so plain String/int/boolean are used.
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;

public abstract class d implements Serializable
{
	String m_2;
	String l_2;
	String h_2;
	String i;
	String j;
	String k_2;
	String c;
	int d;
	boolean S;
	boolean U;
	private String value;

	public String f()
	{
		return value;
	}

	public void a(String value)
	{
		this.value = value;
	}

	protected abstract boolean a(Context context, JSONObject extras);

	public abstract void a(Context context);
}
