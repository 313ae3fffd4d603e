package com.weldaza.remote.deviceroom;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * timerID is the primary key, so rows with the same timerID replace or delete one another in
 * TimerDao_Impl.
 */
@Entity(primaryKeys = "timerID", tableName = "WeldaZa_Timer_TABLE")
public class WoTimerItem implements Parcelable {

    @ColumnInfo
    public String userName;
    @ColumnInfo
    @NonNull
    public String timerID;
    @ColumnInfo
    public String fixedDate;
    @ColumnInfo
    public String createTime;
    @ColumnInfo
    public String hubMac;
    @ColumnInfo
    public String sn;
    @ColumnInfo
    public int utcTime;
    /**
     * Gson reads and writes this field under the JSON name "timerDetail", while Room still uses
     * the column name timerDetailList.
     */
    @SerializedName("timerDetail")
    @TypeConverters(TimerDetailConvert.class)
    @ColumnInfo
    public List<TimerDetail> timerDetailList;
    @TypeConverters(RepeatDayConvert.class)
    @ColumnInfo
    public List<Integer> repeatDay;
    /**
     * Ignored by Room, so these selection flags reset to false on every load from the database.
     * They do survive a Parcel round trip.
     */
    @Ignore
    public boolean isDeleteStatus = false;
    @Ignore
    public boolean isChoseDelete = false;
    @ColumnInfo
    public boolean able;


    public WoTimerItem() {

    }

    /**
     * The reads must match writeToParcel field for field and in the same order. repeatDay is
     * written and read as a list, so a null list comes back as null.
     */
    private WoTimerItem(Parcel in) {
        userName = in.readString();
        timerID = in.readString();
        fixedDate = in.readString();
        createTime = in.readString();
        hubMac = in.readString();
        sn = in.readString();
        utcTime = in.readInt();
        // A null list written with writeTypedList comes back as null here.
        timerDetailList = in.createTypedArrayList(TimerDetail.CREATOR);
        repeatDay = in.readArrayList(Integer.class.getClassLoader());
        able = in.readByte() != 0;
        isDeleteStatus = in.readByte() != 0;
        isChoseDelete = in.readByte()!=0;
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
     * Takes ArrayList even though the getter and field use List.
     */
    public void setRepeatDay(ArrayList<Integer> repeatDay) {
        this.repeatDay = repeatDay;
    }

    /**
     * Identity is timerID only, matching the table's primary key. Two items with the same timerID
     * are equal even when every other field differs.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof WoTimerItem))
            return false;
        return getTimerID().equals(((WoTimerItem) object).getTimerID());
    }


    @Override
    public int hashCode() {
        return getTimerID().hashCode();
    }

    @Override
    public String toString() {
        return "WoTimerItem{" +
                "userName='" + userName + '\'' +
                ", timerID='" + timerID + '\'' +
                ", fixedDate='" + fixedDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", hubMac='" + hubMac + '\'' +
                ", sn='" + sn + '\'' +
                ", utcTime=" + utcTime +
                ", timerDetailList=" + timerDetailList +
                ", repeatDay=" + repeatDay +
                ", isDeleteStatus=" + isDeleteStatus +
                ", isChoseDelete=" + isChoseDelete +
                ", able=" + able +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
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
        // The three flag bytes follow the order expected by the Parcel constructor: able, then
        // isDeleteStatus, then isChoseDelete.
        dest.writeByte((byte) (able ? 1 : 0));
        dest.writeByte((byte) (isDeleteStatus ? 1 : 0));
        dest.writeByte((byte) (isChoseDelete?1:0));
    }
}
