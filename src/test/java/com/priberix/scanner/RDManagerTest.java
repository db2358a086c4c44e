package com.priberix.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cyvavel.barcodeadmin.IScanCallBack;
import com.cyvavel.barcodeadmin.ScannerService;
import com.cyvavel.barcodeadmin.entity.IScanSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RDManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Results are kept in arrival order, and the assertions compare the whole list, so order and
     * duplicates both count.
     */
    private final IScanCallBack callBack = new IScanCallBack.Stub() {
        @Override
        public void onScanResult(String result) {
            results.add(result);
        }
    };
    /**
     * This is replaced on every bind, and tests read its setting field and call present on it.
     */
    private ScannerService service;

    /** The host's part: registers the stand-in for the bind intent, then binds and connects. */
    private RDManager bind(int engineCode) {
        service = new ScannerService(engineCode);
        Intent intent = new Intent("com.cyvavel.barcodeadmin.IScanInterface")
                .setPackage("com.cyvavel.barcodeadmin");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.cyvavel.barcodeadmin", "ScannerService"), service);
        RDManager manager = RDManager.getInstance();
        // Binding only starts here; nothing is connected until connect runs.
        manager.bindScannerService(app, callBack);
        return manager;
    }

    private static void connect() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unbind() {
        // In the engine-model test this follows an unbind the loop already did, so a second unbind
        // runs here.
        RDManager.getInstance().unbindScannerService(app);
    }

    @Test
    public void bindRegistersCallbackOnceConnectedAndDropsEarlierCommands() throws Exception {
        RDManager manager = bind(201);
        manager.powerOn();
        manager.doScan();
        connect();
        service.present("early");
        manager.powerOn();
        manager.doScan();
        // Only this barcode, read after a post-connect doScan, is expected.
        service.present("4006381333931");
        assertEquals(Arrays.asList("4006381333931"), results);
    }

    @Test
    public void scansReturnEachBarcodeInOrderAndNoneAfterPowerOff() throws Exception {
        RDManager manager = bind(201);
        connect();
        manager.powerOn();
        manager.doScan();
        service.present("first");
        manager.doScan();
        service.present("second");
        // This doScan arms a third read, but powerOff maps to closePower, which disarms, so the
        // next present is dropped.
        manager.doScan();
        manager.powerOff();
        service.present("after power off");
        assertEquals(Arrays.asList("first", "second"), results);
    }

    @Test
    public void cancelScanStopsAStartedScan() throws Exception {
        RDManager manager = bind(201);
        connect();
        manager.powerOn();
        manager.doScan();
        // cancelScan is expected to reach stop, which disarms the armed read.
        manager.cancelScan();
        service.present("cancelled");
        assertEquals(new ArrayList<String>(), results);
    }

    @Test
    public void settingHandsEveryFieldToTheService() throws Exception {
        RDManager manager = bind(201);
        connect();
        IScanSetting sent = new IScanSetting();
        int value = 7;
        // Each int field gets a distinct value (7, 8, 9, ...), so a field that is swapped or lost
        // while parceling shows up as a mismatch.
        for (Field field : IScanSetting.class.getDeclaredFields()) {
            if (field.getType() == int.class) {
                field.setInt(sent, value++);
            }
        }
        // These are set by hand because the loop above fills only int fields.
        sent.mOutAutoAdd = new int[] {1, 1};
        sent.mPrefixContext = "PRE-";
        sent.mSuffixContext = "-SUF";
        manager.setting(sent);
        // int[] fields are compared by content because the service holds rebuilt arrays, and
        // static fields are skipped because they carry no per-object state.
        for (Field field : IScanSetting.class.getDeclaredFields()) {
            if (field.getType() == int[].class) {
                assertArrayEquals(field.getName(), (int[]) field.get(sent),
                        (int[]) field.get(service.setting));
            } else if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(sent), field.get(service.setting));
            }
        }
    }

    @Test
    public void engineModelNamesEachCodeAndNoneOtherwise() {
        // Codes 100 and 999 both expect "None", alongside the named models.
        int[] codes = {100, 101, 102, 103, 200, 201, 202, 999};
        String[] names = {"None", "SE955", "SE965", "SE966", "SE4500", "SE4710", "SE4750", "None"};
        for (int i = 0; i < codes.length; i++) {
            RDManager manager = bind(codes[i]);
            // Before connect the model is expected to read "None" whatever the code.
            assertEquals("None", manager.getEngineModel());
            connect();
            assertEquals(names[i], manager.getEngineModel());
            manager.unbindScannerService(app);
        }
    }

    @Test
    public void unbindDisconnectsDropsLaterCommandsAndResetsTheSingleton() throws Exception {
        RDManager manager = bind(202);
        connect();
        // Unbinding with null is expected to leave the connection up, which the next assertion
        // checks.
        manager.unbindScannerService(null);
        assertEquals("SE4750", manager.getEngineModel());
        manager.unbindScannerService(app);
        // After the real unbind, these commands are expected to reach nothing: no result, no
        // setting and a model of "None".
        manager.powerOn();
        manager.doScan();
        service.present("after unbind");
        manager.setting(new IScanSetting());
        assertEquals(new ArrayList<String>(), results);
        assertNull(service.setting);
        assertEquals("None", manager.getEngineModel());
        assertNotSame(manager, RDManager.getInstance());
    }
}
