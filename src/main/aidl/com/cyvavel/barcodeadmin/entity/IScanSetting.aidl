package com.cyvavel.barcodeadmin.entity;

parcelable IScanSetting;
