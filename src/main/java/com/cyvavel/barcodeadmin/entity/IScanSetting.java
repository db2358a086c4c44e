/*
 * Holds every barcode-scanner option as a public int, int array or string field with a default,
 * and carries the whole set between processes as an Android Parcel. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so any added, removed or reordered
 * field must change in both places together; otherwise every later value lands in the wrong field.
 * The framework rebuilds an instance on the receiving side through CREATOR. getPrefix and
 * getSuffix hand the affix text over as raw bytes.
 */
package com.cyvavel.barcodeadmin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class IScanSetting implements Parcelable {
    /**
     * 条码输出格式 0=系统默认  1=UTF-8  2=GBK  3=GB2312
     */
    public int mOutCodeCharSet = 0;
    /**
     * 提示音 0为关闭提示音  1为蜂鸣声
     */
    public int mTone = 1;
    /**
     * 音量 0-10
     */
    public int mVolume = 5;
    /**
     * 是否震动 0否 1是
     */
    public int mVibrator = 0;
    /**
     * LED扫描灯 0否 1是
     */
    public int mLedIndicator = 0;
    /**
     * 侧边扫描键  0=不使能  1=使能
     */
    public int mEnableScanKey = 1;
    /**
     * 光线强度 0=正常 1=偏暗 2=偏亮
     */
    public int mLightIntensity = 0;
    /**
     * 免提扫描  0=禁止  1=使能
     */
    public int mHandsFree = 0;
    /**
     * 手持模式  0=手动扫码  1=手动扫码  2=连续扫码
     */
    public int mMobileMode = 0;
    /**
     * 连续扫描模式 扫码\输出间隔 MS
     */
    public int mContinueScan = 0;
    /**
     * 扫描引擎默认设置  0=不使能  1=扫码引擎默认值设置
     */
    public int mDefaultSetting = 0;
    /**
     * 配置结果输出方式   0=EditText方式 1=键盘模式  2=广播模式
     */
    public int mOutBroadcast = 0;
    /**
     * 输出格式  0=标准可视字符  1=十六进制字符
     */
    public int mOutType = 0;
    /**
     * 分隔符/Enter输出 { }  自动分隔符{0=逗号   1=TAB }  自动Enter{0=不加   1=加}
     */
    public int [] mOutAutoAdd = {0,0};
    /**
     * 键入字符间隔时间 MS
     */
    public int mOutCharInterval = 0;
    /**
     * 前缀字符是否使能 0=不使能  1=使能
     */
    public int mPrefix = 0;
    /**
     * 后缀字符是否使能 0=不使能  1=使能
     */
    public int mSuffix = 0;
    /**
     * 前缀字符内容
     */
    public String mPrefixContext = "";
    /**
     * 后缀字符内容
     */
    public String mSuffixContext = "";
    /**
     * 数组处理格式  0=无 1=字符串1-200 0-9 2=字符串1-200 a-z 3=字符串1-200 A-Z
     */
    public int mAdvancedFormat = 0;
    /**
     * 0=连续扫描  1=按压触发  2=脉冲触发  3=感应触发
     */
    public int mTriggerMethod = 1;
    /**
     * 单次触发时间
     */
    public int mTriggerTimeOut = 6000;

    /**
     * Uses String.getBytes() with no charset, so the bytes follow the platform default charset,
     * whatever mOutCodeCharSet holds. A null mPrefixContext, which reading a parcel that carried
     * null can produce, throws NullPointerException here.
     */
    public byte [] getPrefix (){
        return mPrefixContext.getBytes();
    }

    /**
     * Same as getPrefix for the suffix; with the empty default the result is a zero-length array.
     */
    public byte [] getSuffix (){
        return mSuffixContext.getBytes();
    }

    /**
     * Leaves every field at its declared default, for example tone 1, volume 5, trigger method 1
     * and trigger timeout 6000.
     */
    public IScanSetting (){}

    /**
     * Reads the values in the same order that writeToParcel writes them; the parcel has no field
     * names, so position alone decides which value goes to which field.
     */
    protected IScanSetting(Parcel in) {
        mOutCodeCharSet = in.readInt();
        mTone = in.readInt();
        mVolume = in.readInt();
        mVibrator = in.readInt();
        mLedIndicator = in.readInt();
        mEnableScanKey = in.readInt();
        mLightIntensity = in.readInt();
        mHandsFree = in.readInt();
        mMobileMode = in.readInt();
        mContinueScan = in.readInt();
        mDefaultSetting = in.readInt();
        mOutBroadcast = in.readInt();
        mOutType = in.readInt();
        // readIntArray fills the existing two-element array in place, and it throws a
        // RuntimeException if the parcel holds an array of another length.
        in.readIntArray(mOutAutoAdd);
        mOutCharInterval = in.readInt();
        mPrefix = in.readInt();
        mSuffix = in.readInt();
        // readString returns null when the sender wrote null, so the affix strings can be null
        // after unparceling even though they default to "".
        mPrefixContext = in.readString();
        mSuffixContext = in.readString();
        mAdvancedFormat = in.readInt();
        mTriggerMethod = in.readInt();
        mTriggerTimeOut = in.readInt();
    }

    /**
     * Used by the framework whenever a parcelled IScanSetting is received. newArray only allocates
     * slots, each of which is null.
     */
    public static final Creator<IScanSetting> CREATOR = new Creator<IScanSetting>() {
        @Override
        public IScanSetting createFromParcel(Parcel in) {
            return new IScanSetting(in);
        }

        @Override
        public IScanSetting[] newArray(int size) {
            return new IScanSetting[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOutCodeCharSet);
        dest.writeInt(mTone);
        dest.writeInt(mVolume);
        dest.writeInt(mVibrator);
        dest.writeInt(mLedIndicator);
        dest.writeInt(mEnableScanKey);
        dest.writeInt(mLightIntensity);
        dest.writeInt(mHandsFree);
        dest.writeInt(mMobileMode);
        dest.writeInt(mContinueScan);
        dest.writeInt(mDefaultSetting);
        dest.writeInt(mOutBroadcast);
        dest.writeInt(mOutType);
        // writeIntArray writes the length and then the elements; the reader checks that length
        // against its own array.
        dest.writeIntArray(mOutAutoAdd);
        dest.writeInt(mOutCharInterval);
        dest.writeInt(mPrefix);
        dest.writeInt(mSuffix);
        dest.writeString(mPrefixContext);
        dest.writeString(mSuffixContext);
        dest.writeInt(mAdvancedFormat);
        dest.writeInt(mTriggerMethod);
        dest.writeInt(mTriggerTimeOut);
    }

    /**
     * A return of 0 says that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints mOutAutoAdd through Arrays.toString, so the log shows its elements, for example [0,
     * 1], rather than the array's identity.
     */
    @Override
    public String toString() {
        return "IScanSetting{" +
                "mOutCodeCharSet=" + mOutCodeCharSet +
                ", mTips=" + mTone +
                ", mVibrator=" + mVibrator +
                ", mEnableScanKey=" + mEnableScanKey +
                ", mmContinueScan=" + mContinueScan +
                ", mOutBroadcast=" + mOutBroadcast +
                ", mHandsFree=" + mHandsFree +
                ", mOutType=" + mOutType +
                ", mOutAutoAdd=" + Arrays.toString(mOutAutoAdd) +
                ", mOutCharInterval=" + mOutCharInterval +
                ", mPrefix=" + mPrefix +
                ", mSuffix=" + mSuffix +
                ", mPrefixContext='" + mPrefixContext + '\'' +
                ", mSuffixContext='" + mSuffixContext + '\'' +
                ", mAdvancedFormat=" + mAdvancedFormat +
                ", mTriggerMethod=" + mTriggerMethod +
                ", mTriggerTimeOut=" + mTriggerTimeOut +
                '}';
    }
}
