package com.talsaza.yudoandroidapp.network.model;

/**
 * Envelope of every main-API response. status "0000" means success (see HttpResultFunction),
 * message carries the server's text and result the payload of type T.
 */
public class BaseResult<T> {

    private String status;
    private String message;
    private T result;

    public BaseResult() {
    }

    public BaseResult(T result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
