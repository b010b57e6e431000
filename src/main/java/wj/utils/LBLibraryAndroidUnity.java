/*
 * Forwards Unity's calls, each a mode and a parameter string, to WJUtils, and returns native
 * results to the Unity object "_LBLibraryUnity_" through UnitySendMessage.
 */
package wj.utils;

import com.unity3d.player.UnityPlayer;

/*
This class is used to interface with Unity
 */
public class LBLibraryAndroidUnity
{
    public static String android_callaction_retstring(int mode, String params){
        return WJUtils.cpp_action_retstring(mode, params);
    }
    public static void android_callaction_void(int mode, String params) {
        WJUtils.cpp_actionvoid(mode, params);
    }
    public static void android_callaction_void_callback(int mode, int inCorrelationId, String params) {
        WJUtils.cpp_actionvoid_callback(mode, inCorrelationId, params);
    }
    public static void android_callback(int inCorrelationId, String inMessage, int inType){
        // Types -1000 and -1001 become lifecycle messages carrying the current epoch milliseconds,
        // and inMessage is ignored.
        if(inType == -1000){
            UnityPlayer.UnitySendMessage("_LBLibraryUnity_", "ApplicationDidEnterBackground", "" + System.currentTimeMillis());
        } else if(inType == -1001){
            UnityPlayer.UnitySendMessage("_LBLibraryUnity_", "ApplicationWillEnterForeground", "" + System.currentTimeMillis());
        } else {
            // Joins the fields with "#$#", so id 7, message "ok" and type 0 give "7#$#ok#$#0".
            UnityPlayer.UnitySendMessage("_LBLibraryUnity_", "Native_Callback", inCorrelationId + "#$#" + inMessage + "#$#" + inType);
        }
    }
}
