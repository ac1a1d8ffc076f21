/*
 * Service subclass whose only job is to report HappySundayActivity as its activity class.
 */
package com.bririlor.lwp.happysunday;

import com.xw.wallpaper.free.ElephantService;

public class HappySundayEtService extends ElephantService {
	@Override
	protected Class getActivityClass() {
		return HappySundayActivity.class;
	}
}
