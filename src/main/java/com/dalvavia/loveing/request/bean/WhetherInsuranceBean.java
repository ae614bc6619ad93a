package com.dalvavia.loveing.request.bean;

/**
 * Reply of the insurance purchase check: whether the couple has paid for the period insurance.
 */
public class WhetherInsuranceBean {

    /**
     * False also while nothing was bought; the screen then offers joining.
     */
    private boolean insured;

    public boolean isInsured() {
        return insured;
    }
}
