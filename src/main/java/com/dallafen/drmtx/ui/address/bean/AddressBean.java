package com.dallafen.drmtx.ui.address.bean;

import java.io.Serializable;

/**
 * One delivery address of the user; passed between screens as a Serializable extra.
 */
public class AddressBean implements Serializable {

    private int id;
    private String consignee;
    private String phone;
    private String region;
    private String address;
    /** 0 for the default address, 1 otherwise (AddAddressActivity's switch, AddressAdapter). */
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
