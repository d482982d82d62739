/*
 * Holds one direction string together with a total amount and a total count, as plain public
 * fields with direct accessors.
 */
package com.dalrario.apilibrary.bean;

public class StatisticsBean {
    public String direction;
    public int totalAmount;
    /**
     * Kept as a String while totalAmount is an int, so arithmetic on it needs parsing, and
     * Integer.parseInt throws on non-numeric text.
     */
    public String totalCount;

    public String getDirection() {
        return direction;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
