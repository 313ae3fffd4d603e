package com.valvodor.remote.deviceroom;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.room.DbConstance;
import com.valvodor.remote.utils.Utils;

/**
 * Last known state of an air-conditioner remote (parentID is the remote's id), saved when its
 * screen stops and read back when the server has no newer state.
 */
@Entity(tableName = DbConstance.Reomote_Device_Air_TABLE)
public class RemoteAirItem {
    /**
     * With autoGenerate, inserting a row whose id is 0 assigns a fresh id. Saving a new item
     * therefore adds a row rather than replacing the earlier one for the same parentID.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public long id;
    private String parentID;
    private String createTime;
    private int temperature;
    private int rate;
    /**
     * Field names become column names, so diretion and diretionAuto must keep this spelling or the
     * table changes.
     */
    private int diretion;
    private int diretionAuto;
    private int mode;
    private int power;

    public RemoteAirItem() {
    }

    /**
     * Copies the current state of air into this row for the remote remoteId, stamped with the
     * current time.
     */
    public void setData(AIR air, String remoteId) {
        // air must not be null. Every field is copied at once, so a saved row never mixes two
        // states.
        this.parentID = remoteId;
        // The time of the copy, not of the database write.
        this.createTime = Utils.getFormatTime();
        this.temperature = air.mTemperature;
        this.rate = air.mWindRate;
        this.diretion = air.mWindDirection;
        this.diretionAuto = air.mAutomaticWindDirection;
        this.mode = air.mMode;
        this.power = air.mPower;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getDiretion() {
        return diretion;
    }

    public void setDiretion(int diretion) {
        this.diretion = diretion;
    }

    public int getDiretionAuto() {
        return diretionAuto;
    }

    public void setDiretionAuto(int diretionAuto) {
        this.diretionAuto = diretionAuto;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
