package com.valvodor.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

/**
 * Parcelable value type. Lists of it are stored as JSON in a timer row's timerDetailList column.
 */
public class TimerDetail implements Parcelable {

    public static final Creator<TimerDetail> CREATOR = new Creator<TimerDetail>() {
        @Override
        public TimerDetail createFromParcel(Parcel in) {
            return new TimerDetail(in);
        }

        @Override
        public TimerDetail[] newArray(int size) {
            return new TimerDetail[size];
        }
    };
    /**
     * Gson maps these private fields by name, so renaming one changes its JSON key, and rows
     * already stored lose that value when read back.
     */
    private String command;
    private String remoteID;
    private String type;
    private String name;
    private String des;
    private int delay;
    private int index;
    private int sortIndex;

    public TimerDetail() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, then delay, index and
     * sortIndex. Any mismatch shifts values into the wrong fields.
     */
    private TimerDetail(Parcel in) {
        command = in.readString();
        remoteID = in.readString();
        type = in.readString();
        name = in.readString();
        des = in.readString();
        delay = in.readInt();
        index = in.readInt();
        sortIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(command);
        dest.writeString(remoteID);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(des);
        dest.writeInt(delay);
        dest.writeInt(index);
        dest.writeInt(sortIndex);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimerDetail)) return false;
        TimerDetail that = (TimerDetail) o;
        // Compares all eight fields. Objects.equal treats two null strings as equal. Keep this in
        // step with hashCode.
        return getDelay() == that.getDelay() &&
                getIndex() == that.getIndex() &&
                getSortIndex() == that.getSortIndex()&&
                Objects.equal(getCommand(), that.getCommand()) &&
                Objects.equal(getRemoteID(), that.getRemoteID()) &&
                Objects.equal(getType(), that.getType()) &&
                Objects.equal(getName(), that.getName()) &&
                Objects.equal(getDes(), that.getDes());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getCommand(), getRemoteID(), getType(), getName(), getDes(), getDelay(), getIndex(), getSortIndex());
    }

    @Override
    public String toString() {
        // sortIndex is not printed, so details differing only in it look the same here.
        return "TimerDetail{" +
                "command='" + command + '\'' +
                ", remoteID='" + remoteID + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", delay=" + delay +
                ", index=" + index +
                '}';
    }
}
