package com.aliyun.player.source;

/** Stand-in for the Aliyun player SDK's stream address. */
public class UrlSource {
    public String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
