package com.peltabex.truck.util;

/**
 *  获取权限 监听
 */
public interface PermissionListener {
    /**
     * 检查
     */
    void onCheck();
}
