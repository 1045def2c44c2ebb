/*
 * Manages the native map engine's lifecycle and turns engine and authentication messages into
 * callbacks on one static MKGeneralListener. init sets up the engine and registers a handler built
 * around this manager for engine message types 2000 and 2010. When the engine initializes, init
 * starts it, registers a network broadcast receiver and runs a permission check. The check's
 * result comes back through onGetPermissionCheckResult, which posts a 2012 message to the same
 * handler. handleEngineMessage maps these messages to listener calls, and destroy stops the
 * engine, releases what init set up and clears the shared listener and context.
 */
package com.baidu.mapapi;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.utils.PermissionCheck;
import com.baidu.platform.comapi.common.AuthInfo;

/**
 * 百度地图SDK全局管理类<br>
 * 使用地图SDK前必须调用该类的init方法初始化，不再使用时应该调用destroy方法终止地图引擎<br>
 * 可以通过getContext方法获取初始化该类实例时使用的Context
 */
public class BMapManager implements PermissionCheck.PermissionCheckResultListener {
    /**
     * Created lazily by the first init and kept across later init calls; start assumes init has
     * already run.
     */
    private com.baidu.platform.comapi.SdkEngine engine = null;
    private Handler handler = null;
    /**
     * Static, so every BMapManager instance shares one listener: each init replaces it and destroy
     * clears it for all of them.
     */
    static MKGeneralListener listener = null;
    private String appName = null;
    private Context context;
    /**
     * Makes the authentication network-error callback fire at most once per manager; nothing
     * resets it.
     */
    private boolean networkErrorReported = false;
    private NetworkChangeReceiver networkReceiver = null;
    /**
     * Records a successful registerReceiver, because Android's unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private boolean receiverRegistered = false;

    static {
        // A missing native library is only logged, so the class still loads.
        try { System.loadLibrary("BaiduMapSDK_v2_4_0"); } catch (UnsatisfiedLinkError e) { Log.w("baidumapsdk", "native map engine not available"); }
    }

    /**
     * 百度地图SDK全局管理类的构造方法
     * @param context application级别的Context
     */
    public BMapManager(Context context) {
        // The manager is meant to live as long as the process, so only an Application context,
        // which outlives every activity, is accepted.
        if(!(context instanceof Application))
            throw new IllegalArgumentException("BMapManager is a Globle object , context should be a Application context");
        this.context = context;
        this.networkReceiver = new NetworkChangeReceiver();
    }

    /**
     * Called from init only after engine.init succeeds; listens for connectivity and Wi-Fi state
     * broadcasts.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        if(context != null && networkReceiver != null) {
            context.registerReceiver(networkReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterNetworkReceiver() {
        if(receiverRegistered && networkReceiver != null && context != null)
            context.unregisterReceiver(networkReceiver);
        // The flag is cleared even when nothing was unregistered, so repeated calls do no harm.
        receiverRegistered = false;
    }

    /**
     * 终止地图引擎
     */
    public void destroy() {
        // The engine is stopped before the handler leaves the registry, and the native engine is
        // destroyed only after the permission check and the receiver are released.
        stop();
        if (handler != null) {
            com.baidu.platform.comjni.engine.EngineMessageRegistry.unregister(2000, handler);
            com.baidu.platform.comjni.engine.EngineMessageRegistry.unregister(2010, handler);
            handler = null;
        }
        PermissionCheck.destory();
        unregisterNetworkReceiver();
        if (engine != null)
            engine.destroy();
        // Clearing the static listener also silences callbacks for any other instance.
        listener = null;        
        networkReceiver = null;
        context = null;
    }

    /**
     * 获取初始化该类使用的Context
     * @return 初始化该类使用的Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 处理地图引擎消息与鉴权结果消息
     */
    public void handleEngineMessage(Message message) {
        // Every message is dropped until init has created the engine and SdkEngine reports itself
        // initialized.
        if (this.engine != null && com.baidu.platform.comapi.SdkEngine.initialized) {
            if (message.what == 2010) {
                // For a 2010 message, an arg2 of 1 or 4 runs the permission check again.
                switch (message.arg2) {
                    case 1:
                    case 4:
                        PermissionCheck.check();
                        break;
                    default:
                        break;
                }
            } else if (message.what == 2012) {
                // 鉴权结果
                if (listener != null)
                    listener.onGetPermissionState(message.arg2);
                // arg1 holds the result code that onGetPermissionCheckResult put into the message;
                // codes -200 and -300 are reported as network state 2, once only.
                switch (message.arg1) {
                    case -200:
                    case -300:
                        if(!networkErrorReported && listener != null) {
                            networkErrorReported = true;
                            listener.onGetNetworkState(2);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Any other message, such as type 2000, is mapped by arg2: 3 becomes network state
                // 3, and 2, 404 or 5 become network state 2.
                if (message.arg2 == 3 && listener != null)
                    listener.onGetNetworkState(3);
                if ((message.arg2 == 2 || message.arg2 == 404 || message.arg2 == 5) && listener != null)
                    listener.onGetNetworkState(2);
            }
        }
    }

    /**
     * 初始化百度地图SDK
     * @param appKey 您申请的baidu map sdk 密钥
     * @param listener 接收地图Callback的监听器
     */
    public boolean init(String appKey, MKGeneralListener listener) {
        try {
            // The app's display label is passed to the permission check; if the lookup fails, null
            // is passed instead.
            appName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.
                    loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            appName = null;
        }
        if (engine == null)
            engine = new com.baidu.platform.comapi.SdkEngine();
        // This writes the static field, so the newest init decides which listener every instance
        // calls.
        this.listener = listener;
        this.handler = new EngineMessageHandler(this);
        com.baidu.platform.comjni.engine.EngineMessageRegistry.register(2000, handler);
        com.baidu.platform.comjni.engine.EngineMessageRegistry.register(2010, handler);
        // If the engine fails to initialize, init returns false without starting the engine, the
        // receiver or the permission check.
        if (engine.init(context)) {
            registerNetworkReceiver();
            start();
            com.baidu.platform.comapi.common.AppInfo.init(context);
            if(networkReceiver != null)
                networkReceiver.init(context);
            PermissionCheck.init(context, appKey, appName, com.baidu.mapapi.utils.ClientIdentity.get(context));
            PermissionCheck.setPermissionCheckResultListener(this);
            // Returns the immediate result of check; the full result arrives later through
            // onGetPermissionCheckResult.
            return PermissionCheck.check();
        }
        return false;
    }

    /**
     * 接收鉴权结果的回调
     * @param result 鉴权结果
     */
    @Override
    public void onGetPermissionCheckResult(PermissionCheck.PermissionCheckResult result) {
        if (result != null) {
            if (this.handler != null)
                Message.obtain(this.handler, 2012, result.code, result.status, null).sendToTarget();
            switch (result.code) {
                case 0:
                    // On code 0, the uid and token are stored through string concatenation, so a
                    // null value is stored as the text "null".
                    AuthInfo.update("" + result.uid, "" + result.token);
                    break;
                case -1:
                    Log.e("baidumapsdk", "Authentication Error,status: " + result.status + " message: " + result.message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动地图引擎
     */
    public boolean start() {
        return engine.start();
    }

    /**
     * 停止地图引擎
     */
    public boolean stop() {
        // Returns false when init has never created an engine.
        return engine != null?engine.stop():false;
    }
}
