package com.cyvavel.barcodeadmin;

import com.cyvavel.barcodeadmin.IScanCallBack;
import com.cyvavel.barcodeadmin.entity.IScanSetting;

interface IScanAIDL {
    void init(IScanCallBack iCallBack);
    void openPower();
    void scan();
    void stop();
    void closePower();
    void setBarcodeSetting(in IScanSetting setting);
    int getScannerModel();
}
