/*
 * Plain stand-in for the scanner service app on the handheld scanner, which these machines lack.
 * It keeps the callback, the power, one armed read and the settings it was sent, and hands the
 * barcode held in front of the scanner (present) back through the callback. No decoding,
 * formatting or other service logic.
 */
package com.cyvavel.barcodeadmin;

import android.os.IInterface;
import android.os.RemoteException;

import com.cyvavel.barcodeadmin.entity.IScanSetting;

public class ScannerService extends IScanAIDL.Stub {

    private final int scannerModel;
    private IScanCallBack iCallBack;
    private boolean powered = false;
    private boolean armed = false;
    public IScanSetting setting;

    public ScannerService(int scannerModel) {
        this.scannerModel = scannerModel;
    }

    /**
     * Answers null, as a service in another process does, so callers go through the proxy and
     * every call crosses a Parcel.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public void init(IScanCallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void openPower() {
        powered = true;
    }

    @Override
    public void scan() {
        armed = powered;
    }

    @Override
    public void stop() {
        armed = false;
    }

    @Override
    public void closePower() {
        powered = false;
        armed = false;
    }

    @Override
    public void setBarcodeSetting(IScanSetting setting) {
        this.setting = setting;
    }

    @Override
    public int getScannerModel() {
        return scannerModel;
    }

    /** The barcode held in front of the scanner: read once per scan, else dropped. */
    public void present(String barcode) throws RemoteException {
        if (armed && iCallBack != null) {
            armed = false;
            iCallBack.onScanResult(barcode);
        }
    }
}
