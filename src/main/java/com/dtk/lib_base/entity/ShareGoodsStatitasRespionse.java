package com.dtk.lib_base.entity;

/**
 * Reply to the share statistics call. No caller reads a field of it yet.
 */
public class ShareGoodsStatitasRespionse {
}
