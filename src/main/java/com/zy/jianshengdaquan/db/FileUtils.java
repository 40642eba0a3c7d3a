/*
 * Empty class with no fields or methods.
 */
package com.zy.jianshengdaquan.db;

public class FileUtils {
}
