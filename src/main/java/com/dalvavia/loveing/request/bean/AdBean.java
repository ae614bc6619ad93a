package com.dalvavia.loveing.request.bean;

/**
 * Reply of the first-page advertisement request.
 */
public class AdBean {

}
