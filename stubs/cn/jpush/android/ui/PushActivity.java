// Stand-in for the JPush SDK's rich-push Activity (only its class is referenced).
package cn.jpush.android.ui;

import android.app.Activity;

public class PushActivity extends Activity
{
}
