package com.valvodor.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Time item.
 * <p>
 * 定时事件
 *
 */

public class WoTimerItem implements Parcelable, Comparable<WoTimerItem> {
    public String userName;

    public String timerID;

    public String fixedDate;

    public String createTime;

    public String hubMac;

    public String sn;

    public int utcTime;

    @SerializedName("timerDetail")
    public List<TimerDetail> timerDetailList;

    public List<Integer> repeatDay;

    /**
     * These two flags are carried through parceling but are not part of equality.
     */
    public boolean isDeleteStatus = false;
    public boolean isChoseDelete = false;

    public boolean able;

    public WoTimerItem() {
    }

    /**
     * Field order must match writeToParcel exactly.
     */
    private WoTimerItem(Parcel in) {
        userName = in.readString();
        timerID = in.readString();
        fixedDate = in.readString();
        createTime = in.readString();
        hubMac = in.readString();
        sn = in.readString();
        utcTime = in.readInt();
        timerDetailList = in.createTypedArrayList(TimerDetail.CREATOR);
        repeatDay = in.readArrayList(Integer.class.getClassLoader());
        able = in.readByte() != 0;
        isDeleteStatus = in.readByte() != 0;
        isChoseDelete = in.readByte() != 0;
    }

    public static final Creator<WoTimerItem> CREATOR = new Creator<WoTimerItem>() {
        @Override
        public WoTimerItem createFromParcel(Parcel in) {
            return new WoTimerItem(in);
        }

        @Override
        public WoTimerItem[] newArray(int size) {
            return new WoTimerItem[size];
        }
    };

    public List<TimerDetail> getTimerDetailList() {
        return timerDetailList;
    }

    public void setTimerDetailList(List<TimerDetail> timerDetailList) {
        this.timerDetailList = timerDetailList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimerID() {
        return timerID;
    }

    public void setTimerID(String timerID) {
        this.timerID = timerID;
    }

    public String getFixedDate() {
        return fixedDate;
    }

    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHubMac() {
        return hubMac;
    }

    public void setHubMac(String hubMac) {
        this.hubMac = hubMac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public List<Integer> getRepeatDay() {
        return repeatDay;
    }

    /**
     * Takes an ArrayList though the field and getter use List.
     */
    public void setRepeatDay(ArrayList<Integer> repeatDay) {
        this.repeatDay = repeatDay;
    }

    /**
     * Equality and hashCode rest on timerID only; a null timerID on this object throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof WoTimerItem)) {
            return false;
        }
        WoTimerItem w = (WoTimerItem) obj;
        return this.getTimerID().equals(w.getTimerID());
    }

    @Override
    public int hashCode() {
        return this.getTimerID().hashCode();
    }

    @Override
    public String toString() {
        return "WoTimerItem{" +
                "userName='" + userName + '\'' +
                ", timerID='" + timerID + '\'' +
                ", fixedDate='" + fixedDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", hubMac='" + hubMac + '\'' +
                ", mSn='" + sn + '\'' +
                ", utcTime=" + utcTime +
                ", timerDetailList=" + timerDetailList +
                ", repeatDay=" + repeatDay +
                ", isDeleteStatus=" + isDeleteStatus +
                ", isChoseDelete=" + isChoseDelete +
                ", able=" + able +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(timerID);
        dest.writeString(fixedDate);
        dest.writeString(createTime);
        dest.writeString(hubMac);
        dest.writeString(sn);
        dest.writeInt(utcTime);
        dest.writeTypedList(timerDetailList);
        dest.writeList(repeatDay);
        // Booleans are written as one byte each, 1 for true and 0 for false, in the order the
        // constructor reads them.
        dest.writeByte((byte) (able ? 1 : 0));
        dest.writeByte((byte) (isDeleteStatus ? 1 : 0));
        dest.writeByte((byte) (isChoseDelete ? 1 : 0));
    }

    /**
     * Orders by local time of day. utcTime plus the zone offset is shifted by a day and reduced
     * modulo 86400, so with utcTime 3600 and offset -7200 the result is (3600 - 7200 + 86400) %
     * 86400 = 82800. Assumes |utcTime + offset| is below 86400, or a negative remainder can
     * result.
     */
    @Override
    public int compareTo(WoTimerItem o) {
        int timeOffset = WoUtils.getTimeZoneOffSecond();
        int systemRealTime = (this.utcTime + timeOffset + 86400) % 86400;
        int otherRealTime = (o.utcTime + timeOffset + 86400) % 86400;
        return Integer.compare(systemRealTime, otherRealTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
