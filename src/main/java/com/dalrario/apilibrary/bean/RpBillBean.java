/*
 * Models a bill as two lists. In rows, each RowsDTO carries one double amount plus its id, time
 * and status strings. In totalStatistics, each TotalStatisticsDTO carries a direction string with
 * an int count and int amount figures. The nested classes are plain holders with direct accessors.
 * Nothing here computes the totals from the rows, so the two lists can disagree without any check.
 */
package com.dalrario.apilibrary.bean;

import java.util.List;

public class RpBillBean {

    public List<RowsDTO> rows;
    public List<TotalStatisticsDTO> totalStatistics;

    /**
     * Returns the stored list reference, not a copy, and returns null until setRows or a direct
     * field write supplies one.
     */
    public List<RowsDTO> getRows() {
        return rows;
    }

    public List<TotalStatisticsDTO> getTotalStatistics() {
        return totalStatistics;
    }

    /**
     * Keeps the given list by reference, and a null argument leaves the field null.
     */
    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public void setTotalStatistics(List<TotalStatisticsDTO> totalStatistics) {
        this.totalStatistics = totalStatistics;
    }

    /**
     * Static nested, so an instance needs no enclosing RpBillBean and can be created on its own.
     */
    public static class RowsDTO {

        /**
         * Held as a double, while the amount figures in TotalStatisticsDTO are ints, so any code
         * comparing the two must convert one side first.
         */
        public double amount;
        /**
         * Both date-times are kept as raw strings, with no parsing here and no check that
         * completion comes after creation.
         */
        public String completeDateTime;
        public String createDateTime;
        public String currency;
        /**
         * Free text rather than an enum, so any value supplied is kept as is; TotalStatisticsDTO
         * has a field with the same name.
         */
        public String direction;
        public String orderStatus;
        public String requestId;
        public String serialNumber;
        public String summary;
        public String tradeRecordId;
        public String tradeType;

        public double getAmount() {
            return amount;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDirection() {
            return direction;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getSummary() {
            return summary;
        }

        public String getTradeRecordId() {
            return tradeRecordId;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTradeRecordId(String tradeRecordId) {
            this.tradeRecordId = tradeRecordId;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }

    /**
     * Static nested holder for one set of totals, with all amount fields typed int.
     */
    public static class TotalStatisticsDTO {

        /**
         * Stored as given rather than computed from sumAmount and count. For a sumAmount of 10 and
         * a count of 4, this int field can hold 2 but not 2.5.
         */
        public int averageAmount;
        public int count;
        public String direction;
        /**
         * Nothing here keeps minAmount at or below averageAmount, or averageAmount at or below
         * maxAmount, because the setters accept any ints.
         */
        public int maxAmount;
        public int minAmount;
        public int sumAmount;

        public int getAverageAmount() {
            return averageAmount;
        }

        public int getCount() {
            return count;
        }

        public String getDirection() {
            return direction;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setAverageAmount(int averageAmount) {
            this.averageAmount = averageAmount;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }
    }
}
