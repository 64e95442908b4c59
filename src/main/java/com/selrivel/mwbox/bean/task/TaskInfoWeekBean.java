/*
 * Holds one weekly task in public fields. The progress counts arrive as Strings, so any arithmetic
 * on them needs parsing first.
 */
package com.selrivel.mwbox.bean.task;

/**
 * One weekly task from the server: progress finishNum of finishQuota, done and claimed.
 */
public class TaskInfoWeekBean {
    public int taskType;
    public String name;
    public String score;
    public String finishNum;
    public String finishQuota;
    public int mIcon;
    public boolean finish;
    public boolean finishReceive;
    public String taskUrl;
}
