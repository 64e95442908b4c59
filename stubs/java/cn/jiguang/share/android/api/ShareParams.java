package cn.jiguang.share.android.api;

/** Stand-in for JShare's share content. */
public class ShareParams {
    public int shareType;
    public String title;
    public String text;
    public String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
