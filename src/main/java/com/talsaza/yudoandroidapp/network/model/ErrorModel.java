package com.talsaza.yudoandroidapp.network.model;

/**
 * Body of a failed HTTP call, parsed with Gson by ApiExceptionHandler and the subscribers. status
 * is compared with the codes of ApiException.ApiExceptionType.
 */
public class ErrorModel {

    private String status;
    private String message;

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
}
