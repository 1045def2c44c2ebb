// Stand-in for the Baidu Map SDK v2.4 engine message registry: handlers registered per message type.
package com.baidu.platform.comjni.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineMessageRegistry
{
	private static final Map<Integer, List<Handler>> handlers = new HashMap<Integer, List<Handler>>();

	public static synchronized void register(int what, Handler handler)
	{
		List<Handler> list = handlers.get(what);
		if (list == null)
			handlers.put(what, list = new ArrayList<Handler>());
		if (handler != null && !list.contains(handler))
			list.add(handler);
	}

	public static synchronized void unregister(int what, Handler handler)
	{
		List<Handler> list = handlers.get(what);
		if (list != null)
			list.remove(handler);
	}

	public static synchronized void dispatch(int what, int arg1, int arg2)
	{
		List<Handler> list = handlers.get(what);
		if (list != null)
			for (Handler h : list)
				Message.obtain(h, what, arg1, arg2).sendToTarget();
	}
}
