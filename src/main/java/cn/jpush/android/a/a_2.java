package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

public final class a_2 extends d
{
  public JSONObject a;

  public static d a(a_2 pushMessage)
  {
	  d jsonPushMessage = new b_2();
	  jsonPushMessage.m_2 = pushMessage.m_2;
	  jsonPushMessage.l_2 = pushMessage.l_2;
	  jsonPushMessage.h_2 = pushMessage.h_2;
	  jsonPushMessage.i = pushMessage.i;
	  jsonPushMessage.j = pushMessage.j;
	  jsonPushMessage.k_2 = pushMessage.k_2;
	  jsonPushMessage.c = pushMessage.c;
	  jsonPushMessage.d = pushMessage.d;
	  jsonPushMessage.S = pushMessage.S;
	  jsonPushMessage.U = pushMessage.U;
	  jsonPushMessage.a(pushMessage.f());
    return jsonPushMessage;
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
