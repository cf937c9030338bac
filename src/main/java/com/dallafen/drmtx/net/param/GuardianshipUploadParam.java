/*
 * Collects the fields sent with one monitoring record: audio and fetal file references, average
 * bpm, complication and fetal movement details and statuses, a risk colour, counts and a record
 * time. Nearly every field is a String, counts and statuses included; only hospitalInOut and
 * autoFetalMovementCount are int. The one method turns the object into text.
 */
package com.dallafen.drmtx.net.param;

public class GuardianshipUploadParam {
    public String audioDuration;//音频时长
    public String audioFile;//音频文件
    public String averageBpm;//平均bpm
    public String complicationsDetails;//妊娠合并症
    public String complicationsStatus;//妊娠合并症状态
    public String dataType;//	数据类型
    public String fetalFile;//胎动文件
    public String fetalMovementDetails;//胎动详情
    public String fetalMovementStatus;//胎动状态（胎动状态（正常0 异常1））
    public String highRiskColor;//高危颜色
    public String fetalMovementCount;//胎动总次数
    public int hospitalInOut;//就诊方式 0线上 1线下
    public int autoFetalMovementCount;//手动动态次数(需要转成String)
    public String recordTime;

    /**
     * Joins every field into one line labelled GuardianshipRecordParam. String fields are wrapped
     * in single quotes and the two ints are not, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "GuardianshipRecordParam{" +
                "audioDuration='" + audioDuration + '\'' +
                ", audioFile='" + audioFile + '\'' +
                ", averageBpm='" + averageBpm + '\'' +
                ", complicationsDetails='" + complicationsDetails + '\'' +
                ", complicationsStatus='" + complicationsStatus + '\'' +
                ", dataType='" + dataType + '\'' +
                ", fetalFile='" + fetalFile + '\'' +
                ", fetalMovementDetails='" + fetalMovementDetails + '\'' +
                ", fetalMovementStatus='" + fetalMovementStatus + '\'' +
                ", highRiskColor='" + highRiskColor + '\'' +
                ", fetalMovementCount='" + fetalMovementCount + '\'' +
                ", hospitalInOut=" + hospitalInOut +
                ", autoFetalMovementCount=" + autoFetalMovementCount +
                ", recordTime='" + recordTime + '\'' +
                '}';
    }
}
