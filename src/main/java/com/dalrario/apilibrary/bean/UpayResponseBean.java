/*
 * Wraps one UpayInfoBean in object alongside a PAY_STATUS string, both public fields with plain
 * accessors.
 */
package com.dalrario.apilibrary.bean;

public class UpayResponseBean extends BaseBean {
    public UpayInfoBean object;
    public String PAY_STATUS;

    public UpayInfoBean getObject() {
        return object;
    }

    public void setObject(UpayInfoBean object) {
        this.object = object;
    }

    /**
     * Under JavaBeans naming, getPAY_STATUS maps to a property named PAY_STATUS, because the first
     * two letters are capitals, which matches the field.
     */
    public String getPAY_STATUS() {
        return PAY_STATUS;
    }

    public void setPAY_STATUS(String PAY_STATUS) {
        this.PAY_STATUS = PAY_STATUS;
    }
}
