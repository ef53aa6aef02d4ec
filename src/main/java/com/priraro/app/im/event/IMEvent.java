/*
 * Event object that carries one flag telling whether an IM session is a customer one; the
 * no-argument constructor leaves it false.
 */
package com.priraro.app.im.event;

public class IMEvent {
    public boolean isCustomerIM;

    public boolean isCustomerIM() {
        return isCustomerIM;
    }

    public void setCustomerIM(boolean customerIM) {
        isCustomerIM = customerIM;
    }

    public IMEvent() {
    }

    public IMEvent(boolean isCustomerIM) {
        this.isCustomerIM = isCustomerIM;
    }
}
