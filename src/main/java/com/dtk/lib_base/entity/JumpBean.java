package com.dtk.lib_base.entity;

/**
 * The jump target of a list entry as the server sends it.
 */
public class JumpBean {
}
