/*
 * Maps one payment method code to its display name, as a row of the paymentmethodlist table
 * managed through xUtils DbUtils annotations.
 */
package com.renritra.tsutils.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "paymentmethodlist", execAfterTableCreated = "CREATE UNIQUE INDEX index_name ON paymentmethodlist(onlinePayMethod)")
public class Paymentmethodlist implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id(column = "onlinePayMethod")
    private String onlinePayMethod;// 支付方式代码
    @Column(column = "onlinePayName")
    private String onlinePayName;// 支付方式名称

    public Paymentmethodlist() {

    }

    public String getOnlinePayMethod() {
        return onlinePayMethod;
    }

    public void setOnlinePayMethod(String onlinePayMethod) {
        this.onlinePayMethod = onlinePayMethod;
    }

    public String getOnlinePayName() {
        return onlinePayName;
    }

    public void setOnlinePayName(String onlinePayName) {
        this.onlinePayName = onlinePayName;
    }

}
