package com.dalvavia.loveing.request.bean;

/**
 * Reply of publishing a post.
 */
public class CommunityBean {

}
