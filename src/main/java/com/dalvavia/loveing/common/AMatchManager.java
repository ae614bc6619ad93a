/*
 * Lazy singleton: the nested holder class creates the one instance on the first getInstance call,
 * and class initialisation keeps concurrent callers from creating a second instance.
 */
package com.dalvavia.loveing.common;

/**
 * 匹配数据管理
 */

public class AMatchManager {

    private AMatchManager() {
    }


    public static final AMatchManager getInstance() {
        return AMatchManager.InnerHolder.INSTANCE;
    }

    private static class InnerHolder {
        private static final AMatchManager INSTANCE = new AMatchManager();
    }


}
