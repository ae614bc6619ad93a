package com.dalvavia.loveing.request.bean;

/**
 * Reply of the period setting and come/out requests.
 */
public class PeriodBean {

}
