/*
 * Serializable note record whose natural order sorts by nameId ascending, then by addTime with
 * earlier additions first.
 */
package com.zenvivel.dtclock.bean;

import java.io.Serializable;

public class NoteBean  implements Serializable, Comparable<NoteBean>{

	public String src;
	public String name;
	public int nameId = 0;
	public int time;
	public  long addTime = 0;
	public int defultId;
	public boolean isDefult;
	@Override
	public int compareTo(NoteBean bean) {
		// Equal nameId values fall through to the addTime comparison.
		if(bean.nameId - nameId == 0){
			return Long.compare(addTime, bean.addTime);
		}else{
			return nameId - bean.nameId;
		}
	}
}
