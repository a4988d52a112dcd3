/*
 * Immutable named session with a start and an end time. It sorts by end time, so sorted
 * collections list sessions from earliest end to latest, and toString shows only the name.
 */
package session;

import app.util.CommonUtils;

public class SessionInfo  implements Comparable {
	public final String sessionName;
	public final long startTime;
	public final long endTime;

	@Override
	public int compareTo(Object obj){
		SessionInfo other = (SessionInfo)obj;
		// Compares instead of subtracting, which avoids long overflow and truncation to int. For
		// example, end times 5 and 9 give -1, and equal ends give 0 even when the names differ.
		return endTime < other.endTime ? -1 : (endTime > other.endTime ? 1 : 0);
	}

	public SessionInfo(String sessionName, long startTime, long endTime){
		// Only a null name is rejected; any times are accepted, including an end before the start.
		if(sessionName == null){
			throw new IllegalArgumentException();
		}
		this.sessionName = sessionName;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public String toString(){
		return CommonUtils.appendAndToString(CommonUtils.startBuilder("SessionInfo["), sessionName, "]");
	}

}
