/*
 * Outcome of an operation: a success flag with a message. success() builds a successful result
 * whose message is "success". A Result made with new starts with success false and a null message
 * until its setters are called.
 */
package com.melnelor.common.util.data;

/**
 * 操作结果。
 */
public class Result {

    private boolean success;

    private String message;

    public static Result success() {
        Result result = new Result();
        result.setSuccess(true);
        result.setMessage("success");
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
