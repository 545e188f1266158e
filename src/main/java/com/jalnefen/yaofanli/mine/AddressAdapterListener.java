/*
 * Declares callbacks keyed by item position for deleting, editing, checking and sending an
 * address, plus one with no position for adding an address.
 */
package com.jalnefen.yaofanli.mine;

public interface AddressAdapterListener {

    public void setDelete(int pos);

    public void setOnEditAddress(int pos);

    public void setaddAddress();

    public void setOnCheckAddress(int pos,boolean ischeck);

    public void setSendToOrderSure(int pos);
}
