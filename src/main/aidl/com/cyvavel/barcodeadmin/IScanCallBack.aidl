package com.cyvavel.barcodeadmin;

interface IScanCallBack {
    void onScanResult(String result);
}
