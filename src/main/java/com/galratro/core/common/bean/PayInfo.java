/*
 * Carries one order's product, price, role and callback fields between the game, UnionSDK.pay and
 * OrderDao. Only order_no, product_name, product_id, product_amount, pay_type, currency_code and
 * total_charge have table columns, so the other fields are not kept in the table. The shown code
 * reads those other fields back only through toString.
 */
package com.galratro.core.common.bean;

/**
 * One pay order, as the game places it and as the order table keeps it.
 */
public class PayInfo {

    /**
     * Issued by the union server in UnionSDK.pay, which overwrites any caller value; OrderDao
     * finds and deletes rows by it, and init's recheck asks the server about it.
     */
    private String order_no;
    private String out_trade_no;
    private String product_name;
    private String product_id;
    private int product_amount;
    private String product_desc;
    private int pay_type;
    private String currency_code;
    /**
     * Like the other int fields it round-trips through an INTEGER column; OrderDaoTest reads back
     * 2 for product_amount, 3 for pay_type and 1200 here.
     */
    private int total_charge;
    private String access_token;
    private String async_callback_url;
    private int rate;
    private String role_id;
    private String role_name;
    private String server_id;
    private String extend;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(int product_amount) {
        this.product_amount = product_amount;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public int getTotal_charge() {
        return total_charge;
    }

    public void setTotal_charge(int total_charge) {
        this.total_charge = total_charge;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAsync_callback_url(String async_callback_url) {
        this.async_callback_url = async_callback_url;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Writes every field in declaration order, including those without a getter; a null field
     * appears as the word null.
     */
    @Override
    public String toString() {
        return "PayInfo{order_no=" + order_no
                + ", out_trade_no=" + out_trade_no
                + ", product_name=" + product_name
                + ", product_id=" + product_id
                + ", product_amount=" + product_amount
                + ", product_desc=" + product_desc
                + ", pay_type=" + pay_type
                + ", currency_code=" + currency_code
                + ", total_charge=" + total_charge
                + ", access_token=" + access_token
                + ", async_callback_url=" + async_callback_url
                + ", rate=" + rate
                + ", role_id=" + role_id
                + ", role_name=" + role_name
                + ", server_id=" + server_id
                + ", extend=" + extend
                + "}";
    }
}
