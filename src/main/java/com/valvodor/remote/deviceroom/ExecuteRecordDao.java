package com.valvodor.remote.deviceroom;

import java.util.List;

/**
 * Query contract for execution-log rows. Most lookups are scoped by sml_id, and the time-range
 * queries take start and end timestamps in the same unit as ExecuteRecordItem.timeStamp.
 */
public interface ExecuteRecordDao {

    void insertExecuteRecord(ExecuteRecordItem... executeRecordItems);


    void deleteExecuteRecord(ExecuteRecordItem... executeRecordItems);


    void deleteExecuteRecord(String... id);

    void updateExecuteRecord(ExecuteRecordItem... executeRecordItems);


    List<ExecuteRecordItem> getScenesByTimestamp(String sml_id, long timestamp );


    List<ExecuteRecordItem> getScenesByEndTimestamp(String sml_id, long startTimestamp, long endTimestamp );


    List<ExecuteRecordItem> getScenesActionByScene(String sml_id, String uuid);


    List<ExecuteRecordItem> getDeviceByTimestamp(String sml_id, long timestamp );


    /**
     * The parameter order differs from getScenesByEndTimestamp: the device ID comes first and
     * sml_id comes last.
     */
    List<ExecuteRecordItem> getDeviceByIdAndTimestamp(String device_id, long startTimestamp, long endTimestamp, String sml_id );


    List<ExecuteRecordItem> getDeviceByHubIdAndTimestamp(String hub_id, long startTimestamp, long endTimestamp);


    void clearExecuteRecord();
}
