package calranex.softech.superautomatic.callrecorder;

import android.graphics.Bitmap;

/**
 * Same fields as MyRowItem, kept as a separate type for the rowItemso list.
 */
public class MyRowItemOut 
{
	private String titleo;
	private String desco;
	private Bitmap  imageIdo;
 
	public MyRowItemOut(Bitmap imageId,String title,String desc)
	{
		this.imageIdo = imageId;
		this.titleo = title;
		this.desco = desc;
	}
	public String getDesco(){
		return desco;
	}
	public Bitmap getImageIdo(){
		return imageIdo;
	}
	public String getTitleo(){
		return titleo;
	}
 
	public void setDesco(String desc)
	{
		this.desco = desc;
	}
	public void setImageIdo(Bitmap  imageId){
		this.imageIdo = imageId;
	}
	public void setTitleo(String title){
		this.titleo = title;
	}
 
	@Override
	public String toString() {
		return titleo + "\n" + desco;
	}
}
