/*
 * Holds the audio and fetal file paths returned after an upload, through plain getters and
 * setters; toString prints both in quotes.
 */
package com.dallafen.drmtx.net.response;

public class UploadSuccessResponse {
    private String audioFile;
    private String fetalFile;

    public String getAudioFile() {
        return this.audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getFetalFile() {
        return this.fetalFile;
    }

    public void setFetalFile(String fetalFile) {
        this.fetalFile = fetalFile;
    }

    public String toString() {
        return "UploadSuccessResponse{audioFile='" + this.audioFile + '\'' + ", fetalFile='" + this.fetalFile + '\'' + '}';
    }
}
