/*
 * Callback interface with a single close() method.
 */
package com.ht.ivsel.bigiv.view;

public interface BigPicShowCloseListener {
	public void close();
}
