/*
 * Puts a bound scanner service behind a process-wide singleton. bindScannerService stores the
 * callback and binds by package and action. When the connection arrives, the binder becomes the
 * IScanAIDL proxy and the stored callback is registered through init. While the proxy is null
 * (before connection, after a disconnect or after unbinding), each command skips the remote call,
 * and getEngineModel then returns "None". A RemoteException is only printed. Unbinding also clears
 * the singleton, so the next getInstance creates a new manager that must bind again.
 */
package com.priberix.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyvavel.barcodeadmin.IScanAIDL;
import com.cyvavel.barcodeadmin.IScanCallBack;
import com.cyvavel.barcodeadmin.entity.IScanSetting;

public class RDManager {

    /**
     * Kept from bindScannerService so it can be registered once the connection completes.
     */
    private IScanCallBack iCallBack;
    /**
     * Null until onServiceConnected runs and again after a disconnect or unbind; every command
     * checks it before calling.
     */
    private IScanAIDL iScanAIDL;
    /**
     * Set to true as soon as a bind is requested, before the outcome is known, and again on
     * connect. unbindScannerService unbinds only while it is true.
     */
    private boolean isBound = false;

    private static RDManager rdManager = null;
    private RDManager() {
    }

    /**
     * Double-checked locking: the outer check avoids the lock once an instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static RDManager getInstance() {
        if (rdManager == null) {
            synchronized (RDManager.class) {
                 if (rdManager == null) {
                     rdManager = new RDManager();
                 }
            }
        }

        return rdManager;
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the local object when the service runs in the same process, and
            // a proxy otherwise.
            iScanAIDL = IScanAIDL.Stub.asInterface(service);
            // Must come after the assignment above, because init skips the registration while
            // iScanAIDL is null.
            init(iCallBack);
            isBound = true;
            Log.i("RDManager", "Scanner Service Connected!");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays in place. If the service restarts, onServiceConnected runs again
            // and registers the stored callback again.
            Log.e("RDManager", "Scanner Service Disconnected!");
            iScanAIDL = null;
        }
    };

    /**
     * A true result means only that the bind request was accepted. Commands issued before
     * onServiceConnected are skipped silently.
     */
    public boolean bindScannerService(Context context, IScanCallBack iCallBack) {
        this.iCallBack = iCallBack;
        Intent intent = new Intent();
        intent.setPackage("com.cyvavel.barcodeadmin");
        intent.setAction("com.cyvavel.barcodeadmin.IScanInterface");
        isBound = true;
        return context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void unbindScannerService(Context context) {
        Log.e("RDManager", "isBound" + isBound);
        if (context == null) {
            Log.e("RDManager", "context is null");
        } else if (conn == null) {
            Log.e("RDManager", "conn is null");
        } else if (isBound) {
            Log.e("RDManager", "Scanner Service Disconnected!");
            context.unbindService(conn);
            iScanAIDL = null;
            // Detaches this instance; later getInstance calls build a new manager with no proxy
            // and no callback.
            rdManager = null;
            isBound = false;
        }
    }

    /**
     * 初始化Service
     * @param iCallBack
     */
    public void init(IScanCallBack iCallBack) {
        try {
            if(iScanAIDL != null) {
                iScanAIDL.init(iCallBack);
            }
        } catch (RemoteException e) {
            // A failed registration is only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 开启对应扫描引擎电源
     */
    public void powerOn() {
        if(iScanAIDL != null) {
            try {
                iScanAIDL.openPower();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送扫描指令
     */
    public void doScan() {
        if(iScanAIDL != null) {
            try {
                iScanAIDL.scan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Only doScan logs a null proxy; the other commands skip the call silently.
            Log.d("RDManager", "iScanAIDL is null");
        }
    }

    /**
     * 发送停止扫描指令
     */
    public void cancelScan() {
        if(iScanAIDL != null) {
            try {
                iScanAIDL.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭对应扫码引擎电源
     */
    public void powerOff() {
        if(iScanAIDL != null) {
            try {
                iScanAIDL.closePower();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setting(IScanSetting serviceSetting) {
        if(iScanAIDL != null) {
            try {
                // The setting object travels through its writeToParcel and is rebuilt on the
                // service side through CREATOR.
                iScanAIDL.setBarcodeSetting(serviceSetting);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the service's numeric model code to a name; for example, 201 gives "SE4710". Code 100,
     * any unlisted code, a null proxy or a RemoteException all leave the result at "None".
     */
    public String getEngineModel() {
        String model = "None";
        if(iScanAIDL != null) {
            try {
                switch (iScanAIDL.getScannerModel()) {
                    case 100:
                        model = "None";
                        break;
                    case 101:
                        model = "SE955";
                        break;
                    case 102:
                        model = "SE965";
                        break;
                    case 103:
                        model = "SE966";
                        break;
                    case 200:
                        model = "SE4500";
                        break;
                    case 201:
                        model = "SE4710";
                        break;
                    case 202:
                        model = "SE4750";
                        break;
                }
            } catch (RemoteException e) {

            }
        }
        return model;
    }

}
