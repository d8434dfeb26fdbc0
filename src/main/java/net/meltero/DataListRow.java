/*
 * Holds the three values one list row shows: two texts and an image resource id, which the list
 * adapter reads through the getters.
 */
package net.meltero;

public class DataListRow {
	private String wineName;
	private String readTime;
	private int imageResource;
	
	
	/**
	 * Starts with empty strings and id 0, so a row bound before any setter call shows blank text.
	 */
	public DataListRow()
	{
		wineName = "";
		readTime = "";
		imageResource = 0; 
	}
	
	public int getImageResource()
    {
    	return this.imageResource;
    }

    public void setImageResource(int imageResource)
    {
    	this.imageResource = imageResource;
    }
	
	public String getWineName()
    {
    	return this.wineName;
    }

    public void setWineName(String wineName)
    {
    	this.wineName = wineName;
    }
    
	public String getReadTime()
    {
    	return this.readTime;
    }

    public void setReadTime(String readTime)
    {
    	this.readTime = readTime;
    }
}
