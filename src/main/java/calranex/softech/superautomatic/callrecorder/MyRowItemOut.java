/*
 * Same shape as MyRowItem under its own type and "o"-suffixed members: a bitmap, title and
 * description with getters and setters, and title and description joined by a newline in toString.
 */
package calranex.softech.superautomatic.callrecorder;

import android.graphics.Bitmap;

public class MyRowItemOut 
{
	private String titleo;
	private String desco;
	private Bitmap  imageo;
 
	public MyRowItemOut(Bitmap image,String title,String desc)
	{
		this.imageo = image;
		this.titleo = title;
		this.desco = desc;
	}
	public String getDesco(){
		return desco;
	}
	public Bitmap getImageo(){
		return imageo;
	}
	public String getTitleo(){
		return titleo;
	}
 
	public void setDesco(String desc)
	{
		this.desco = desc;
	}
	public void setImageo(Bitmap  image){
		this.imageo = image;
	}
	public void setTitleo(String title){
		this.titleo = title;
	}
 
	@Override
	public String toString() {
		return titleo + "\n" + desco;
	}
}
