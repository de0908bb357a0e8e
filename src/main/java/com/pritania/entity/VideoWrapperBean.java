/*
 * Wraps a read-only list of VideoBean under the field video.
 */
package com.pritania.entity;

import java.util.List;

public class VideoWrapperBean {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }
}
