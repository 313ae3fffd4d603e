/*
 * Room row for one queued upload, holding the request body and its upload type. Both are set
 * together through setData or one at a time through the setters, and Room assigns the id on
 * insert.
 */
package com.valvodor.remote.deviceroom;

import androidx.room.PrimaryKey;

/**
 * One queued upload: the request body that could not be sent and the upload type it was meant
 * for, kept in Record_Action_TABLE until it is posted again.
 */
public class RecordActionItem {
    /**
     * Left at 0 before insert so that Room generates the key, since autoGenerate treats 0 as
     * unset.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    private String requestData;
    private String uploadType;

    public RecordActionItem() {
    }

    public void setData(String requestData, String uploadType) {
        this.requestData = requestData;
        this.uploadType = uploadType;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
