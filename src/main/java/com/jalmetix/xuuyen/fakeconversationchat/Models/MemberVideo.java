package com.jalmetix.xuuyen.fakeconversationchat.Models;

/**
 * A member of a group video call with the video picked for them ("" while none is picked).
 */
public class MemberVideo {
    String name;
    String avt;
    /**
     * setVideo replaces this once a video is chosen for the member; name and avt stay as
     * constructed.
     */
    String video;

    public MemberVideo(String name, String avt, String video) {
        this.name = name;
        this.avt = avt;
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
