/*
 * Holds one list row: a bitmap with a title and description, each readable and replaceable, and
 * joins title and description with a newline in toString.
 */
package calranex.softech.superautomatic.callrecorder;

import android.graphics.Bitmap;

public class MyRowItem 
{
	private String title;
	private String desc;
	private Bitmap  image;
 
	public MyRowItem(Bitmap image,String title,String desc)
	{
		this.image = image;
		this.title = title;
		this.desc = desc;
	}
	public String getDesc(){
		return desc;
	}
	public Bitmap getImage(){
		return image;
	}
	public String getTitle(){
		return title;
	}
 
	public void setDesc(String desc)
	{
		this.desc = desc;
	}
	public void setImage(Bitmap  image){
		this.image = image;
	}
	public void setTitle(String title){
		this.title = title;
	}
 
	@Override
	public String toString() {
		return title + "\n" + desc;
	}
}
