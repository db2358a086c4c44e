package com.priberix.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cyvavel.barcodeadmin.IScanCallBack;
import com.cyvavel.barcodeadmin.ScannerService;
import com.cyvavel.barcodeadmin.entity.IScanSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the scanner service as an app does, with Robolectric as the Android host and the
 * stand-in ScannerService as the scanner:
 * mvn -q test -Dtest=ScanExample -Dbarcodes=4006381333931,HELLO -Dmodel=201
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    @Test
    public void run() throws Exception {
        // The host's part: the scanner service app answers the intent that bindScannerService sends.
        Application app = RuntimeEnvironment.getApplication();
        // The model code is what getEngineModel reports later as a name; with the default 201,
        // RDManagerTest expects SE4710.
        ScannerService service = new ScannerService(Integer.parseInt(System.getProperty("model", "201")));
        // Robolectric keys the registered service by this intent, so the action and package must
        // match what bindScannerService sends.
        Intent intent = new Intent("com.cyvavel.barcodeadmin.IScanInterface")
                .setPackage("com.cyvavel.barcodeadmin");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.cyvavel.barcodeadmin", "ScannerService"), service);

        // The app's part.
        RDManager manager = RDManager.getInstance();
        manager.bindScannerService(app, new IScanCallBack.Stub() {
            @Override
            public void onScanResult(String result) {
                System.out.println("scanned: " + result);
            }
        });
        // Robolectric delivers the service connection through the main looper, so until this idle
        // runs RDManager is not connected.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("engine model: " + manager.getEngineModel());
        manager.powerOn();
        IScanSetting setting = new IScanSetting();
        setting.mOutAutoAdd = new int[] {1, 1};
        setting.mSuffix = 1;
        setting.mSuffixContext = ";";
        manager.setting(setting);
        for (String barcode : System.getProperty("barcodes", "4006381333931").split(",")) {
            manager.doScan();
            service.present(barcode);
        }
        manager.cancelScan();
        manager.powerOff();
        manager.unbindScannerService(app);
        // The service holds the setting rebuilt from a Parcel, because queryLocalInterface answers
        // null, not the object built above.
        System.out.println("service settings: " + service.setting);
    }
}
