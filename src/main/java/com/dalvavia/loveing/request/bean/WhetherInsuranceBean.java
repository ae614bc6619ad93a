package com.dalvavia.loveing.request.bean;

/**
 * Reply of the insurance purchase check.
 */
public class WhetherInsuranceBean {

}
