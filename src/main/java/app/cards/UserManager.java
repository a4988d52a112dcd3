/*
 * Holds the players keyed by seat. The LinkedHashMap iterates in insertion order, and userCount
 * only sets the starting capacity, not a limit on players.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserManager implements Serializable
{
    @SerializedName("UserDataMap")
    public Map<UserSeat,PlayerData> userDataMap;


	public UserManager(int userCount)
    {
        userDataMap=new LinkedHashMap<>(userCount);
    }


    @Override
    public String toString()
    {
        return "UserManager{" +
                "mUserList=" + userDataMap.toString() +
                '}';
    }
}
