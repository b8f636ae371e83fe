/*
 * Plain holder for one gallery image: its storage path, date and selection flag.
 */
package com.eltatia.lotte.app;

public class CustomGallery {

	public String sdcardPath;
	public String Date;
	public boolean isSeleted = false;
}
