/*
 * Holds one download's record (url, save path, lengths, connection time and a state ordinal) plus
 * a progress listener that lives only in memory. Instances travel as a Parcelable. writeToParcel
 * writes the seven stored fields in a fixed order, and the Parcel constructor reads them back in
 * that same order through the all-fields constructor. The state is kept as an int, and
 * getState/setState convert it to and from DownState.
 */
package com.pelredor.car.expressside.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelredor.car.expressside.network.download.DownState;
import com.pelredor.car.expressside.network.download.listener.HttpProgressOnNextListener;

/**
 * 下载记录（greenDAO实体，表 DOWN_LOAD_INFO）；state 即 stateInt 的序号，listener 不入库
 */
public class DownLoadInfo implements Parcelable {

    private long id;
    private String savePath;
    private long countLength;
    private long readLength;
    private long connectionTime;
    /**
     * Ordinal of a DownState constant. It defaults to 0, so a new record reports the first
     * DownState constant.
     */
    private int stateInt;
    private String url;

    /**
     * Not written to the Parcel and marked transient for Java serialization. Any copy rebuilt from
     * a Parcel therefore has a null listener until setListener is called.
     */
    private transient HttpProgressOnNextListener listener;

    /**
     * Only url is set here; every other field keeps its default of 0 or null.
     */
    public DownLoadInfo(String url) {
        this.url = url;
    }

    public DownLoadInfo(long id, String savePath, long countLength, long readLength, long connectionTime,
                        int stateInt, String url) {
        this.id = id;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;
        this.connectionTime = connectionTime;
        this.stateInt = stateInt;
        this.url = url;
    }

    public DownLoadInfo() {
    }

    protected DownLoadInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Adding or moving a field in one place
        // without the other shifts every later value.
        this(in.readLong(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readInt(), in.readString());
    }

    public static final Creator<DownLoadInfo> CREATOR = new Creator<DownLoadInfo>() {
        @Override
        public DownLoadInfo createFromParcel(Parcel in) {
            return new DownLoadInfo(in);
        }

        @Override
        public DownLoadInfo[] newArray(int size) {
            return new DownLoadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, savePath, countLength, readLength, connectionTime, stateInt, url
        // must stay matched with the Parcel constructor's reads.
        dest.writeLong(id);
        dest.writeString(savePath);
        dest.writeLong(countLength);
        dest.writeLong(readLength);
        dest.writeLong(connectionTime);
        dest.writeInt(stateInt);
        dest.writeString(url);
    }

    public DownState getState() {
        // Indexes values() with the stored int, so 2 gives the third constant. A value outside the
        // enum's range throws ArrayIndexOutOfBoundsException, and reordering DownState changes
        // what stored ints mean.
        return DownState.values()[stateInt];
    }

    public void setState(DownState state) {
        this.stateInt = state.ordinal();
    }

    public HttpProgressOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpProgressOnNextListener listener) {
        this.listener = listener;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }

    public int getStateInt() {
        return stateInt;
    }

    public void setStateInt(int stateInt) {
        this.stateInt = stateInt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
