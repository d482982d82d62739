/*
 * Wraps every backend reply. data and rows stay as plain Object, so each caller converts them into
 * its own bean type.
 */
package com.dalrario.apilibrary.bean;

/**
 * Every reply of the backend: code ("0" or "200" is success, see HttpClient), msg, data, and rows for list pages.
 */
public class BaseResponseData {
    /**
     * code is text, so success checks compare strings, not numbers.
     */
    public String code;
    public String msg;
    /**
     * Either field is null when the reply leaves it out, so callers must check before converting.
     */
    public Object data;
    public Object rows;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }
}
