/*
 * Push message type with a JSON payload field. Its static a copies the shared d fields into a new
 * b_2, and both instance overrides do nothing, the boolean one returning false.
 */
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

public final class a_2 extends d
{
  public JSONObject a;

  public static d a(a_2 pushMessage)
  {
	  // The copy is a b_2 rather than an a_2, so the JSON field a is not carried over.
	  d copy = new b_2();
	  copy.m_2 = pushMessage.m_2;
	  copy.l_2 = pushMessage.l_2;
	  copy.h_2 = pushMessage.h_2;
	  copy.i = pushMessage.i;
	  copy.j = pushMessage.j;
	  copy.k_2 = pushMessage.k_2;
	  copy.c = pushMessage.c;
	  copy.d = pushMessage.d;
	  copy.S = pushMessage.S;
	  copy.U = pushMessage.U;
	  copy.a(pushMessage.f());
    return copy;
  }

  @Override
  protected final boolean a(Context context, JSONObject extras)
  {
    return false;
  }

  @Override
  public final void a(Context context)
  {
  }
}
