package com.beltetec.reader.domain.user;

/**
 * Parameters of an SMS payment code request (funid 51). phoneNumber is optional and left out of
 * the request when null.
 */
public class PaySmsRequest {

    private String phoneNumber;
    private String goodsId;
    private String goodsInf;
    private int amount;
    private int payType;

    public PaySmsRequest() {

    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsInf() {
        return goodsInf;
    }

    public void setGoodsInf(String goodsInf) {
        this.goodsInf = goodsInf;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
