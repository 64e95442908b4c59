/*
 * Holds one daily task row in public fields that are set only through the constructor. The
 * constructor copies each argument into the field of the same name.
 */
package com.selrivel.mwbox.bean.task;

/**
 * One daily task row: icon, type, done, claimed, progress of total, reward, title and the page
 * that does the task.
 */
public class TaskInfoBaseBean {
    public int mIcon;
    public int taskType;
    public boolean done;
    public boolean received;
    public String taskTotal;
    public String taskTotalNum;
    public String taskScore;
    public String taskTitle;
    public String taskUrl;

    /**
     * Arguments are matched to fields by position, and several of them are Strings. Swapping
     * taskTotal and taskTotalNum, or taskScore and taskTitle, still compiles but fills the wrong
     * fields.
     */
    public TaskInfoBaseBean(int mIcon, int taskType, boolean done, boolean received, String taskTotal,
                            String taskTotalNum, String taskScore, String taskTitle, String taskUrl) {
        this.mIcon = mIcon;
        this.taskType = taskType;
        this.done = done;
        this.received = received;
        this.taskTotal = taskTotal;
        this.taskTotalNum = taskTotalNum;
        this.taskScore = taskScore;
        this.taskTitle = taskTitle;
        this.taskUrl = taskUrl;
    }
}
