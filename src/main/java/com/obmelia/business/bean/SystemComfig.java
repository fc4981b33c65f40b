package com.obmelia.business.bean;

/**
 * Type of MyApplication.systemComfig. MainActivity.getSystemComfig requests nothing yet, so no
 * field of it is read.
 */
public class SystemComfig {
}
