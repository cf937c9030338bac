package com.dallafen.drmtx.net.response;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID; changing the fields alters the computed default.
 */
public class GuardianshipRecordResponse implements Serializable {

    /**
     * id : 32443627806
     * patientId : 4
     * averageBpm : 138
     * dataType : 02
     * fetalMovementCount : 3
     * audioFile : /mnt/dfs/0/group1/M00/00/0B/rBC4kWINEOaAdR99AAFscwM-38w155.webm
     * fetalFile : /mnt/dfs/0/group1/M00/00/0B/rBC4kWINEOSAOFKzAAADYi7ui40145.png
     * audioDuration : 59
     * fetalMovementStatus : 1
     * complicationsStatus : 1
     * complicationsDetails : 便秘
     * fetalMovementDetails : 11111111
     * highRiskColor : 红色
     * recordTime : 2022-02-16 14:03:14
     * fetalStatus : 1
     * medicalAdvice : 213
     * monitorType : è·³å•å¹¿
     * hospitalInOut : 1
     * medicalTip : null
     * createTime : 2022-02-16 14:04:17
     * updateTime : 2022-03-05 14:18:31
     */

    public String id;
    public String fName;
    public int patientId;
    public String averageBpm;
    public String dataType;
    public String fetalMovementCount;
    public String audioFile;
    public String fetalFile;
    public String audioDuration;
    public String fetalMovementStatus;
    public String complicationsStatus;
    public String complicationsDetails;
    public String fetalMovementDetails;
    public String highRiskColor;
    public String recordTime;
    public int fetalStatus;
    public String medicalAdvice;
    public String monitorType;
    public String medicalTip;
    public String createTime;
    public String updateTime;
    public int hospitalInOut;//0线上 1线下
    /**
     * Not in the server sample; this holds the local database row id.
     */
    public long localId;    //本地数据库id
}
