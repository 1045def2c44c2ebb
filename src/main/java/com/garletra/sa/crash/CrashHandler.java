/*
 * Installs itself as the process-wide default uncaught-exception handler. init records the context
 * and the handler that was in place before. Each crash is logged with the package and thread name,
 * then passed on to that earlier handler when there was one.
 */
package com.garletra.sa.crash;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理: 记录崩溃日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping itself keeps a repeated init from chaining the handler to itself, which would
		// recurse on every crash.
		if (current != this) {
			defaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("程序崩溃", context.getPackageName() + " 线程" + thread.getName() + "异常退出", ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
