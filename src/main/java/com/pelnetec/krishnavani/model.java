/*
 * Holds the six text fields of one list entry. They are set all at once through the full
 * constructor or one at a time through setters. They are read through getters or, within the
 * package, directly from the fields.
 */
package com.pelnetec.krishnavani;

public class model {
    String videoid,videotext,videothu,videoimage,url,gtext;

    public String getUrl() {
        return url;
    }

    public String getVideoimage() {
        return videoimage;
    }

    public void setVideoimage(String videoimage) {
        this.videoimage = videoimage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGtext() {
        return gtext;
    }

    public void setGtext(String gtext) {
        this.gtext = gtext;
    }


    /**
     * Takes the values in the same order as the fields are declared.
     */
    public model(String videoid, String videotext, String videothu,String videoimage,String url, String gtext) {
        this.videoid = videoid;
        this.videotext = videotext;
        this.videothu = videothu;
        this.videoimage = videoimage;
        this.url = url;
        this.gtext = gtext;

    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideotext() {
        return videotext;
    }

    public void setVideotext(String videotext) {
        this.videotext = videotext;
    }

    public String getVideothu() {
        return videothu;
    }

    public void setVideothu(String videothu) {
        this.videothu = videothu;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public model() {
    }

}
