/*
 * Holds the sign-in state in public fields, with a getter for checkSign. A nested type holds each
 * day's score and its signed flag.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;

/**
 * The sign-in state: days signed in a row, whether today is signed, and the reward of each day.
 */
public class TaskSignBaseBean {
    public String signDay;
    public boolean checkSign;
    public List<SignScore> score;

    public boolean isCheckSign() {
        return checkSign;
    }

    /** One day of the sign grid. */
    public static class SignScore {
        public String score;
        public boolean sign;
    }
}
